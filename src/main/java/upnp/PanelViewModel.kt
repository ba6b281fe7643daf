package upnp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series

/**
 * What the cast panel reads and drives. Times are in milliseconds.
 */
interface PanelViewModel {
    fun duration(): Int
    fun fallbackDuration(): Int
    fun playState(): LiveData<UpnpService.Controller.PlayState>
    fun progress(): LiveData<Int>
    fun devices(): LiveData<List<RemoteDevice>>
    fun selectedDevice(): MutableLiveData<RemoteDevice>
    /** How many cast dialogs are started. */
    fun panelOpen(): LiveData<Int>
    fun seekTo(position: Int)
    fun pause()
    fun resume()
    /** Moves the volume up or down by `amount` of its range. */
    fun adjustVolume(up: Boolean, amount: Float)
    fun onDialogStart()
    fun onDialogStop()
    fun playingEpisode(): Pair<Series?, Episode?>
    fun currentPosition(): Int
    fun start()
    fun search()
}
