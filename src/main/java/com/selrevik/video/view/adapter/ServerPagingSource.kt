package com.selrevik.video.view.adapter

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selrevik.video.bean.netapi.response.DataResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The pages of a server list, numbered from 1, [PAGE_SIZE] a page: the next page is asked for while the last answer
 * was a full page. A refresh loads from the first page again; a failed or refused page is an error the list retries.
 */
class ServerPagingSource<T : Any>(private val load: suspend (page: Int) -> DataResponse<List<T>>) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val answer = load(page)
            val items = answer.entity?.takeIf { answer.isSucceed } ?: throw IOException(answer.msg ?: "code ${answer.code}")
            LoadResult.Page(items, null, (page + 1).takeIf { items.size >= PAGE_SIZE })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        val config = PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE)
    }
}
