package commentui

import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.fragment.home.EpisodeCommentDialogue

/** Likes the comment, or takes the like back when it is already liked (like == 1), as the detail page does. */
suspend fun dialogueLikeCoroutine(dialogue: EpisodeCommentDialogue, comment: EpComment) {
    dialogue.viewModel.likeComment(comment.id, if (comment.like == 1) 0 else 1)
}
