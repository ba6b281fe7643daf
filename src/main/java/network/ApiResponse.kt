package network

/** The outcome of a request as the UI reads it: the answer, the server's refusal, or a failure. */
sealed class ApiResponse<T>

class ApiSuccessResponse<T>(val data: T) : ApiResponse<T>()

class ApiErrorResponse<T>(val code: Int, val msg: String?) : ApiResponse<T>()

class ApiExceptionResponse<T>(val code: Int, val throwable: Throwable, val message: String) : ApiResponse<T>()
