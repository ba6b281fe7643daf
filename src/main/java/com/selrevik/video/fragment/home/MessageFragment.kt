package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.databinding.FragmentMessageBinding
import com.selrevik.video.delightful.R
import com.vanniktech.emoji.EmojiPopup
import commentui.MessageEmojiPanelCallback
import commentui.MessageKeyboardLayoutListener
import commentui.refreshMessagePopupLayout

/**
 * The message page's input bar with the emoji panel: the bar moves up by the keyboard's (or the panel's) height
 * while either is open, and the activity's keyboard_helper shows under it.
 */
class MessageFragment : FSBaseFragment<FragmentMessageBinding>(R.layout.fragment_message, FragmentMessageBinding::bind) {

    var keyboardHeight = 0
    var keyboardVisible = false
    var emojiVisible = false

    /** While the page is not on screen the state is kept and the layout left alone. */
    val suppressLayout: Boolean get() = !isShowing

    private var emojiPopup: EmojiPopup? = null
    private val keyboardLayoutListener = MessageKeyboardLayoutListener(this)

    fun binding() = binding

    /** The part above the input bar: it ends where the bar starts. */
    fun inputView(): View? = binding.refreshLayout.parent as? View

    /** Where the page starts on the screen. */
    fun bottomOffset() = IntArray(2).also { binding.root.getLocationOnScreen(it) }[1]

    fun updateLayout() {
        binding.root.requestLayout()
        refreshMessagePopupLayout(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panel = MessageEmojiPanelCallback(this, 0)
        emojiPopup = EmojiPopup.Builder.fromRootView(view)
            .setOnSoftKeyboardOpenListener(panel)
            .setOnSoftKeyboardCloseListener(panel)
            .setOnEmojiPopupShownListener(panel)
            .setOnEmojiPopupDismissListener(panel)
            .build(binding.emojiInput)
        binding.toggleEmoji.setOnClickListener { emojiPopup?.toggle() }
        binding.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onDestroyView() {
        emojiPopup?.dismiss()
        emojiPopup = null
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroyView()
    }
}
