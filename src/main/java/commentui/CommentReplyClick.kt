/*
 * Handles a reply click on a list item by focusing the input, opening the keyboard and storing the
 * clicked comment as the reply target.
 */
package commentui

import app.util.IndexedConsumer
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.fragment.home.EpisodeCommentDetail
import ui.KeyboardUtils

class CommentReplyClick(private val detail: EpisodeCommentDetail) : IndexedConsumer<Any> {

    override fun accept(item: Any?, position: Int) {
        // The cast is unchecked, so a null item or one of another type throws.
        val comment = item as EpComment
        detail.binding.emojiInput.requestFocus()
        KeyboardUtils.showKeyboard(detail.requireActivity(), detail.binding.emojiInput)
        detail.viewModel.replyTarget.setValue(comment)
    }

}
