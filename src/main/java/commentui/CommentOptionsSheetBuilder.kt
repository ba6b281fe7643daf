/*
 * Sets up one comment's options sheet as a list with a do-nothing cancel button and two options.
 * The positive handler and the close handler get the same flag reference, so a choice made in one
 * is seen by the other.
 */
package commentui

import com.maxkeppeler.sheets.options.Option
import com.maxkeppeler.sheets.options.OptionsSheet
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.EpisodeCommentDialogue
import kotlin.jvm.internal.Ref

class CommentOptionsSheetBuilder(
    private val dialogue: EpisodeCommentDialogue,
    private val comment: EpComment,
    private val showIme: Ref.BooleanRef,
) : Function1<OptionsSheet, Unit> {

    override fun invoke(sheet: OptionsSheet) {
        sheet.displayMode(com.maxkeppeler.sheets.options.DisplayMode.LIST)
        sheet.displayButtons(true)
        sheet.onNegative(
            dialogue.getString(R.string.cancel),
            NoOpCallback.instance
        )
        // Keep this order: the selection handler expects delete at index 0 and edit at index 1.
        sheet.with(
            *arrayOf(
                Option(dialogue.getString(R.string.delete)),
                Option(dialogue.getString(R.string.edit)),
            )
        )
        sheet.onPositive(CommentOptionSelected(dialogue, comment, showIme))
        sheet.onClose(CommentEditFocusAction(showIme, dialogue, sheet))
    }

}
