package app.selretra

import com.selrevik.video.viewmodel.SplashViewModel
import com.tencent.mars.xlog.Log
import common.SharedPrefsHolder
import network.GeneralRepository
import utils.OidValidator
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a device id (oid) from the server, saves it so that [SharedPrefsHolder.lastOid] returns it on the next
 * start, and posts it. On failure it posts "", which is no valid id, so the splash shows its error dialog.
 */
class OidFetchJob(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val oid = try {
            GeneralRepository.api.fetchOid().let { if (it.isSucceed) it.entity else null }
        } catch (e: Exception) {
            Log.w("OidFetchJob", "fetch oid: $e")
            null
        }
        if (OidValidator.isValid(oid)) {
            SharedPrefsHolder.editor.putString(SharedPrefsHolder.KEY_OID, oid).apply()
        }
        viewModel.oid.postValue(oid.orEmpty())
    }
}
