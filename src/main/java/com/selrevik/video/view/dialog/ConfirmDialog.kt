/*
 * Shows a confirmation dialog with a message, a confirm button, and optional cancel, center and
 * checkbox controls, each wired to a caller-supplied callback. The secondary constructors fill the
 * public properties, and onCreateDialog reads them to build the view. onSaveInstanceState writes
 * the texts, two colours, autoDismiss and the checkbox tip to the bundle, and onCreate reads them
 * back after recreation. The callbacks and the checked-change listener live only in memory and are
 * never written to the bundle.
 */
package com.selrevik.video.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.selrevik.video.delightful.R
import framework.Framework
import utils.OidValidator
import utils.ResUtils
import scheme.SchemeLauncher
import common.LinkTouchMovementMethod
import common.SpanUtils

class ConfirmDialog() : DialogFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Delegates to the five-argument constructor with a no-op onCancel, so the cancel label can be
     * shown without any callback of its own.
     */
    constructor(
        message: String,
        confirmText: String = Framework.context.getString(R.string.confirm),
        cancelText: String? = Framework.context.getString(R.string.cancel),
        onConfirm: (() -> Unit)?
    ) : this(message, confirmText, cancelText, onConfirm, {})

    constructor(
        @StringRes message: Int,
        confirmText: Int,
        cancelText: Int,
        onConfirm: (() -> Unit)?
    ) : this(
        Framework.context.getString(message),
        Framework.context.getString(confirmText),
        Framework.context.getString(cancelText),
        onConfirm,
        {}
    )

    /**
     * Passes an empty cancel text, so this form sets no cancel label.
     */
    constructor(
        @StringRes message: Int,
        confirmText: Int,
        onConfirm: (() -> Unit)?
    ) : this(
        Framework.context.getString(message),
        Framework.context.getString(confirmText),
        "",
        onConfirm,
        {}
    )

    var message: String = ""
    var confirmText: String = ResUtils.getString(R.string.confirm)
    var cancelText: String? = null
    private var centerText: String? = null
    private var confirmTextColor: Int = ResUtils.getColor(R.color.colorAccent)
    private var cancelTextColor: Int = ResUtils.getColor(R.color.textSecond)
    private var centerTextColor: Int = ResUtils.getColor(R.color.textSecond)
    /**
     * When true, each of the three buttons dismisses the dialog after running its callback; when
     * false, the callback must dismiss it.
     */
    var autoDismiss = true
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onCenter: (() -> Unit)? = null
    /**
     * Receives every change of the checkbox state, including the one made by the initial check in
     * onCreateDialog.
     */
    var checkedChangeListener: (CompoundButton.OnCheckedChangeListener)? = null
    var checkBoxTips: String? = null
    /**
     * Every other constructor funnels into this one; it calls the no-argument constructor first,
     * so the property defaults apply before these values overwrite them.
     */
    constructor(
        message: String,
        confirmText: String,
        cancelText: String?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) : this() {
        this.message = message
        this.confirmText = confirmText
        this.cancelText = cancelText
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the values set by the constructors stay in
        // place; after recreation the bundle values replace them.
        savedInstanceState?.apply {
            message = getString("message") ?: ""
            confirmText = getString("confirmText") ?: Framework.context.getString(R.string.confirm)
            cancelText = getString("cancelText")
            centerText = getString("centerText")

            confirmTextColor = getInt("confirmTextColor")
            cancelTextColor = getInt("cancelTextColor")

            // autoDismiss is stored as an int: 1 means true, and DEFAULT_STATE (0) means false.
            autoDismiss = getInt("autoDismiss") == 1
            checkBoxTips = getString("checkBoxTips")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = View.inflate(requireContext(), R.layout.dialog_confirm, null)
        val tvMsg = v.findViewById<TextView>(R.id.tv_msg)
        val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tvCenter = v.findViewById<TextView>(R.id.tv_center)
        val checkBox = v.findViewById<CheckBox>(R.id.remind)

        // Links in the message are opened through the scheme launcher when clicked
        tvMsg.setText(
            SpanUtils.linkify(SpanUtils.format(message.trim()).toString()) {
                SchemeLauncher.launch(requireContext(), it)
            },
            TextView.BufferType.SPANNABLE
        )
        // Without this movement method, the link spans would show but would not react to touches.
        tvMsg.movementMethod = LinkTouchMovementMethod.getInstance()
        tvConfirm.text = confirmText
        // An empty or null cancel text hides the button with GONE, so it takes no space in the
        // layout; the center button and the checkbox follow the same rule.
        if (OidValidator.isEmpty(cancelText)) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
            tvCancel.text = cancelText
        }
        if (OidValidator.isEmpty(centerText)) {
            tvCenter.visibility = View.GONE
        } else {
            tvCenter.visibility = View.VISIBLE
            tvCenter.text = centerText
        }
        if (OidValidator.isEmpty(checkBoxTips)) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            checkBox.text = checkBoxTips
        }
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
        // The listener is attached before this line, so checking the box here reaches
        // checkedChangeListener whenever the box was not already checked.
        checkBox.isChecked = true
        tvConfirm.setTextColor(confirmTextColor)
        tvCancel.setTextColor(cancelTextColor)
        tvCenter.setTextColor(centerTextColor)

        // The custom view replaces the AlertDialog's own buttons, so clicks are handled only by
        // the listeners below.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(v)
            .create()

        // The callback runs before the dismiss, so it still sees the dialog showing.
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            if (autoDismiss) dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            onCancel?.invoke()
            if (autoDismiss) dialog.dismiss()
        }
        tvCenter.setOnClickListener {
            onCenter?.invoke()
            if (autoDismiss) dialog.dismiss()
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("message", message)
            putString("confirmText", confirmText)
            putString("cancelText", cancelText)
            putString("centerText", centerText)

            putInt("confirmTextColor", confirmTextColor)
            putInt("cancelTextColor", cancelTextColor)

            // Writes 1 for true and DEFAULT_STATE for false, matching the `== 1` test in onCreate.
            putInt("autoDismiss", if (autoDismiss) 1 else DEFAULT_STATE)
            putString("checkBoxTips", checkBoxTips)
        }
    }
}
