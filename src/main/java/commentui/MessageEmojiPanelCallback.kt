/*
 * Keeps the message fragment's keyboard and emoji panel flags in step with keyboard and panel
 * events. Each event updates the flags, then lays the fragment out again unless suppressLayout is
 * set. The toggle button shows a smiley icon while the panel is hidden and a keyboard icon while
 * it is shown.
 */
package commentui

import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.MessageFragment
import keyboard.OnEmojiPanelHiddenListener
import keyboard.OnEmojiPanelShownListener
import keyboard.OnKeyboardHeightListener
import keyboard.OnKeyboardHiddenListener

class MessageEmojiPanelCallback(private val fragment: MessageFragment, private val index: Int) :
    OnKeyboardHeightListener, OnEmojiPanelHiddenListener, OnEmojiPanelShownListener, OnKeyboardHiddenListener {

    override fun onKeyboardHeightChanged(height: Int) {
        // A height report is also taken as proof that the keyboard is visible.
        fragment.keyboardHeight = height
        fragment.keyboardVisible = true
        if ( ! fragment.suppressLayout) {
            fragment.updateLayout()
        }
    }

    override fun onEmojiPanelHidden() {
        fragment.binding().toggleEmoji.setImageResource(R.drawable.emoji_googlecompat_category_smileysandpeople)
        fragment.emojiVisible = false
        if ( ! fragment.suppressLayout) {
            fragment.updateLayout()
        }
    }

    override fun onEmojiPanelShown() {
        fragment.emojiVisible = true
        if ( ! fragment.suppressLayout) {
            fragment.updateLayout()
            // Unlike the hidden case, the keyboard icon is set only when layout is not suppressed.
            fragment.binding().toggleEmoji.setImageResource(R.drawable.ic_keyboard)
        }
    }

    override fun onKeyboardHidden() {
        fragment.keyboardVisible = false
        if ( ! fragment.suppressLayout) {
            fragment.updateLayout()
        }
    }

}
