/*
 * Positive handler of the comment options sheet. Index 0 deletes the comment. Index 1 loads its
 * text into the input, sets the shared flag so the close handler opens the keyboard, and puts the
 * view model into edit mode for that comment.
 */
package commentui

import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.fragment.home.EpisodeCommentDialogue
import kotlin.jvm.internal.Ref
import common.SpanUtils
import com.maxkeppeler.sheets.options.Option

class CommentOptionSelected(
    private val dialogue: EpisodeCommentDialogue,
    private val comment: EpComment,
    private val showIme: Ref.BooleanRef,
) : Function2<Int?, Option, Unit> {

    override fun invoke(index: Int?, option: Option) {
        // A null index throws, and any index other than 0 or 1 does nothing.
        when (index!!) {
            0 -> {
                dialogue.viewModel.deleteComment(comment)
            }

            1 -> {
                comment.message?.let {
                    dialogue.binding.emojiInput.setText(SpanUtils.format(it).toString())
                }
                showIme.element = true
                dialogue.viewModel.editComment(comment)
            }
        }
    }

}
