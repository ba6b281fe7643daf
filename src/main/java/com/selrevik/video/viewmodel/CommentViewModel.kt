package com.selrevik.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.delightful.R
import common.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.ServiceHolder

/**
 * The comment sheet over the player (its state and navigation, shared by MainActivity and the comment pages)
 * and the comment work of those pages, done on the server.
 */
class CommentViewModel : ViewModel() {

    /** The sheet's state as the sheet reports it (BottomSheetBehavior states). */
    val sheetState = MutableStateFlow(BottomSheetBehavior.STATE_HIDDEN)

    /** The state the comment pages ask the sheet for; MainActivity's player layout follows it. */
    val bottomNavState = MutableStateFlow(BottomSheetBehavior.STATE_HIDDEN)
    val transitionFlow: Flow<Int> = bottomNavState

    /** The sheet's state for the home screen; -1 while a video opens, until the sheet moves. */
    val commentState = MutableStateFlow(-1)

    val popupState: Flow<Boolean> = sheetState.map { it != BottomSheetBehavior.STATE_HIDDEN }.distinctUntilChanged()
    val isPopupShown: Boolean get() = sheetState.value != BottomSheetBehavior.STATE_HIDDEN

    val currentDestination = MutableStateFlow<Int?>(null)
    val sheetTopOffset = MutableStateFlow(0)

    /** Whether the player is in fullscreen; each change takes the sheet back to the comment list. */
    val imaxFlow = MutableStateFlow(false)
    val isFullscreen: Boolean get() = imaxFlow.value

    val displayMode = MutableStateFlow(DisplayMode.IN_POPUP)
    val inProfile: Boolean get() = displayMode.value == DisplayMode.IN_PROFILE
    val navigateToDestination = MutableSharedFlow<Pair<Int, DisplayMode>>(extraBufferCapacity = 1)

    /** The user whose page opens next. */
    var profileUserId = 0
        private set

    /** The comment whose reply thread opens. */
    val openDialogue = MutableSharedFlow<EpComment>(extraBufferCapacity = 1)

    val replyTarget = MutableLiveData<EpComment>()

    /** The own comment being edited: the next sendComment replaces its text. */
    var editTarget: EpComment? = null
        private set

    /** Each change made here: the comment's id and its new state, null once deleted. */
    val commentUpdates = MutableSharedFlow<Pair<Int, EpComment?>>(extraBufferCapacity = 16)

    fun interface Remover {
        fun remove(comment: EpComment)
    }

    val commentRemover = Remover { deleteComment(it) }

    init {
        viewModelScope.launch { sheetState.collect { commentState.value = it } }
    }

    fun showUserProfile(userId: Int, mode: DisplayMode) {
        profileUserId = userId
        displayMode.value = mode
        navigateToDestination.tryEmit(R.id.userStory to mode)
    }

    fun deleteComment(comment: EpComment) {
        viewModelScope.launch {
            if (check { ServiceHolder.commentApi.delete(comment.id) } != null) {
                if (editTarget?.id == comment.id) editTarget = null
                commentUpdates.emit(comment.id to null)
            }
        }
    }

    fun editComment(comment: EpComment) {
        editTarget = comment
    }

    /** like 1 likes the comment, 0 takes the like back. */
    suspend fun likeComment(id: Int, like: Int) {
        check { ServiceHolder.commentApi.like(id, like) }?.entity?.let { commentUpdates.emit(id to it) }
    }

    /**
     * Sends the input: the new text of the comment being edited, else a reply to [replyTarget], else a comment on
     * the episode. The stored comment, or null when the server refused.
     */
    suspend fun sendComment(episodeId: Int, message: String): EpComment? {
        val edited = editTarget
        val response = check {
            if (edited != null) ServiceHolder.commentApi.edit(edited.id, message)
            else ServiceHolder.commentApi.add(episodeId, replyTarget.value?.id ?: 0, message)
        } ?: return null
        editTarget = null
        replyTarget.value = null
        return response.entity?.also { commentUpdates.emit(it.id to it) }
    }

    /** The server's answer when it succeeded; otherwise its message (or the failure) is shown and null returned. */
    private suspend fun <T : BaseResponse> check(call: suspend () -> T): T? {
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ToastUtil.show(e.message ?: e.toString())
            return null
        }
        if (!response.isSucceed) ToastUtil.show(response.msg ?: "error ${response.code}")
        return response.takeIf { it.isSucceed }
    }
}
