/*
 * Lists downloaded series. load reads the stored series id codes from DownloadStore on the
 * background dispatcher and asks the server for all of them in one comma-joined request. It
 * returns one Series per stored id, in the store's order, using a bare Series(id) where the server
 * gave no entry. A tap opens the episode list with the id as seriesIdCode.
 */
package com.selrevik.video.fragment.download

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ListPageFragment
import dispatch.AppDispatchers
import download.DownloadStore
import androidx.lifecycle.MutableLiveData
import app.selretra.showIdCodesLiveRequest
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import network.ApiResponse
import network.ApiSuccessResponse
import kotlinx.coroutines.withContext

/** All series with stored episodes (titled by the server when it answers); a tap opens the series' episodes. */
class DownloadFragment : ListPageFragment<Series>(R.string.title_download) {

    override suspend fun load(): List<Series> {
        val ids = withContext(AppDispatchers.background) { DownloadStore.instance.seriesIdCodes() }
        // With nothing stored, the server is not asked and the page shows an empty list.
        if (ids.isEmpty()) return emptyList()
        val answer = MutableLiveData<ApiResponse<BaseResponse>>()
        showIdCodesLiveRequest(answer, ids.joinToString(","))
        // The value is read from answer right after the call. A failed or differently shaped
        // response leaves shows null, so every row falls back to its idCode.
        val shows = ((answer.value as? ApiSuccessResponse)?.data as? DataResponse<*>)?.entity as? List<*>
        val titled = shows.orEmpty().filterIsInstance<Series>().associateBy { it.idCode }
        return ids.map { titled[it] ?: Series(it) }
    }

    override fun text(item: Series): CharSequence = item.showTitle ?: item.idCode

    override fun onItemClick(item: Series) =
        findNavController().navigate(R.id.action_global_epDownload, bundleOf("seriesIdCode" to item.idCode))
}
