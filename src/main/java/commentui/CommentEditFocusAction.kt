/*
 * Close handler for the comment options sheet; it acts only when the shared flag was set by
 * choosing edit.
 */
package commentui

import com.maxkeppeler.sheets.options.OptionsSheet
import com.selrevik.video.fragment.home.EpisodeCommentDialogue
import kotlin.jvm.internal.Ref
import ui.KeyboardUtils

class CommentEditFocusAction(
    private val showIme: Ref.BooleanRef,
    private val dialogue: EpisodeCommentDialogue,
    private val sheet: OptionsSheet,
) : Function0<Unit> {

    override fun invoke() {
        if (showIme.element) {
            // Puts the cursor after the prefilled text (position 0 when the text is null), then
            // asks for the keyboard with a delay argument of 300.
            dialogue.binding.emojiInput.setSelection(dialogue.binding.emojiInput.text?.length ?: 0)
            KeyboardUtils.showKeyboardDelayed(
                dialogue.safeContext(), sheet.requireActivity(), dialogue.binding.emojiInput, 300
            )
        }
    }

}
