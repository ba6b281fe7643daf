// Stand-in for the options sheet of maxkeppeler Sheets (com.maxkeppeler.sheets:options, not served here): the
// members the app calls, as it calls them. A bottom sheet lists the options; a tap selects one, the positive
// button hands the selection to the positive listener, the negative button calls its listener; either closes the
// sheet, and every close (buttons, back, outside tap) calls the close listener.
package com.maxkeppeler.sheets.options

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

enum class DisplayMode { LIST }

class Option(val text: String)

typealias OptionListener = (index: Int, option: Option) -> Unit

class OptionsSheet : BottomSheetDialogFragment() {

    private var options = listOf<Option>()
    private var displayButtons = false
    private var negativeText: String? = null
    private var negativeListener: (() -> Unit)? = null
    private var positiveListener: OptionListener? = null
    private var closeListener: (() -> Unit)? = null
    private var selected = -1

    fun displayMode(mode: DisplayMode) = Unit

    /** With buttons, a tap only selects and the positive button confirms; without, a tap confirms. */
    fun displayButtons(display: Boolean) {
        displayButtons = display
    }

    fun onNegative(text: String, listener: (() -> Unit)? = null) {
        negativeText = text
        negativeListener = listener
    }

    fun with(vararg options: Option) {
        this.options = options.toList()
    }

    fun onPositive(listener: OptionListener) {
        positiveListener = listener
    }

    fun onClose(listener: () -> Unit) {
        closeListener = listener
    }

    fun show(ctx: Context, func: OptionsSheet.() -> Unit): OptionsSheet {
        func()
        show((ctx as FragmentActivity).supportFragmentManager, "OptionsSheet")
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val rows = options.mapIndexed { index, option ->
            TextView(ctx).apply {
                text = option.text
                setPadding(48, 36, 48, 36)
                setOnClickListener { select(index) }
                root.addView(this)
            }
        }
        fun mark() = rows.forEachIndexed { i, row -> row.setBackgroundColor(if (i == selected) Color.LTGRAY else 0) }
        rowsMarker = ::mark
        if (displayButtons) {
            val bar = LinearLayout(ctx).also { root.addView(it) }
            negativeText?.let { text ->
                bar.addView(Button(ctx).apply {
                    this.text = text
                    setOnClickListener { negativeListener?.invoke(); dismiss() }
                })
            }
            bar.addView(Button(ctx).apply {
                setText(android.R.string.ok)
                setOnClickListener { confirm() }
            })
        }
        return root
    }

    private var rowsMarker: () -> Unit = {}

    private fun select(index: Int) {
        selected = index
        if (displayButtons) rowsMarker() else confirm()
    }

    private fun confirm() {
        if (selected < 0) return
        positiveListener?.invoke(selected, options[selected])
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.invoke()
    }
}
