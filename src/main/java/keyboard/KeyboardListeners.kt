/*
 * Each interface turns one emoji-library callback into the input's own method, so an implementer
 * writes only that method and the library's callback forwards to it.
 */
package keyboard

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener

// The emoji popup's listeners (vanniktech emoji) under the names the message input uses: EmojiPopup.Builder takes
// them as they are.

interface OnKeyboardHeightListener : OnSoftKeyboardOpenListener {
    fun onKeyboardHeightChanged(height: Int)

    /**
     * The height the library reports is passed on unchanged.
     */
    override fun onKeyboardOpen(keyBoardHeight: Int) = onKeyboardHeightChanged(keyBoardHeight)
}

interface OnKeyboardHiddenListener : OnSoftKeyboardCloseListener {
    fun onKeyboardHidden()

    /**
     * The close callback carries no height, so the hidden event takes no argument.
     */
    override fun onKeyboardClose() = onKeyboardHidden()
}

interface OnEmojiPanelShownListener : OnEmojiPopupShownListener {
    fun onEmojiPanelShown()

    override fun onEmojiPopupShown() = onEmojiPanelShown()
}

interface OnEmojiPanelHiddenListener : OnEmojiPopupDismissListener {
    fun onEmojiPanelHidden()

    override fun onEmojiPopupDismiss() = onEmojiPanelHidden()
}
