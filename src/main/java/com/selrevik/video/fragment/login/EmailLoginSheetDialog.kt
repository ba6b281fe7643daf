/*
 * Collects an email, a password and, for registration, a code, checks them on the spot, then sends
 * them. The login layout shows first. Its register link swaps in the registration layout and wires
 * that layout's buttons. Each button checks its fields and the agreement box, then hands its
 * request to send. Send disables that button and shows the login layout's loading overlay until
 * the answer comes.
 */
package com.selrevik.video.fragment.login

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import account.UserManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.databinding.DialogEmailLoginBinding
import com.selrevik.video.databinding.DialogEmailRegisterBinding
import com.selrevik.video.delightful.R
import common.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.ServiceHolder

/**
 * The email login sheet; its register link switches the sheet to registration (a code sent to the email).
 * Input is checked before anything is sent; a login or registration that succeeds logs in through
 * UserManager and closes the sheet.
 */
class EmailLoginSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Inflated at once as the first content; its dataLoading overlay is the one send shows for
     * registration requests too.
     */
    private val login = DialogEmailLoginBinding.inflate(layoutInflater)
    /**
     * Built only on the first tap on the register link.
     */
    private val register by lazy { DialogEmailRegisterBinding.inflate(layoutInflater) }

    init {
        setContentView(login.root)
        login.tvLogin.setOnClickListener {
            val email = checkedEmail(login.editEmail, login.editEmailLayout) ?: return@setOnClickListener
            val password = checkedText(login.editPassword, login.editPasswordLayout, R.string.login_password_empty)
                ?: return@setOnClickListener
            if (agreed(login.cbRead.isChecked)) {
                send(login.tvLogin) { UserManager.login(email, password) }
            }
        }
        login.tvRegister.setOnClickListener {
            setContentView(register.root)
            register.tvGetCode.setOnClickListener {
                val email = checkedEmail(register.editEmail, register.editEmailLayout) ?: return@setOnClickListener
                send(register.tvGetCode) { ServiceHolder.userApi.sendCode(email) }
            }
            register.tvRegister.setOnClickListener {
                // All three fields are checked before any null test, so every empty field shows
                // its error at once; at login a bad email stops the click before the password is
                // looked at.
                val email = checkedEmail(register.editEmail, register.editEmailLayout)
                val code = checkedText(register.editVcode, register.editVcodeLayout, R.string.login_code_empty)
                val password = checkedText(register.editPassword, register.editPasswordLayout, R.string.login_password_empty)
                // The agreement is checked last, so its toast shows only once every field is
                // filled.
                if (email != null && code != null && password != null && agreed(register.cbRead.isChecked)) {
                    send(register.tvRegister) { UserManager.register(email, code, password) }
                }
            }
        }
    }

    private fun checkedText(edit: EditText, layout: TextInputLayout, emptyMessage: Int): String? {
        val text = edit.text?.toString()?.trim().orEmpty()
        // A filled field clears the error left by an earlier try.
        layout.error = if (text.isEmpty()) context.getString(emptyMessage) else null
        // Input of spaces only trims to nothing and counts as empty.
        return text.ifEmpty { null }
    }

    private fun checkedEmail(edit: EditText, layout: TextInputLayout): String? {
        val email = checkedText(edit, layout, R.string.login_email_empty) ?: return null
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Replaces the error that checkedText just cleared, so a filled but malformed address
            // still shows one.
            layout.error = context.getString(R.string.login_email_invalid)
            return null
        }
        return email
    }

    private fun agreed(checked: Boolean): Boolean {
        if (!checked) ToastUtil.show(R.string.login_agree_first)
        return checked
    }

    /** Sends one request with its button disabled; a login or registration that succeeds is kept by UserManager, so the sheet closes. */
    private fun send(button: View, request: suspend () -> BaseResponse) {
        // The button stays disabled until the finally block, so a second tap cannot send the same
        // request while the first runs.
        button.isEnabled = false
        login.dataLoading.root.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val response = request()
                when {
                    !response.isSucceed -> ToastUtil.show(response.msg ?: context.getString(R.string.login_failed))
                    // A successful DataResponse closes the sheet; any other success is taken as
                    // the code having been sent.
                    response is DataResponse<*> -> dismiss()
                    else -> ToastUtil.show(R.string.login_code_sent)
                }
            } catch (e: Exception) {
                // closing the sheet cancels the request: nothing to tell then
                if (e !is CancellationException) ToastUtil.show(R.string.login_failed)
            } finally {
                // Runs on failure and cancellation too.
                button.isEnabled = true
                login.dataLoading.root.visibility = View.GONE
            }
        }
    }
}
