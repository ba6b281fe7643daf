package inject

/** Hands out a value that may be built lazily or arrive later. */
fun interface Provider {
    fun get(): Any?
}
