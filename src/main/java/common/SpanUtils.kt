package common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.text.HtmlCompat

object SpanUtils {

    private val LINK = Regex("""[a-zA-Z][a-zA-Z0-9+.-]*://[^\s<>"]+""")

    /** Markup of the server's texts (tags, entities) becomes styled text; line breaks stay. */
    fun format(s: String): CharSequence = HtmlCompat.fromHtml(s.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Makes each link in [text] (http(s) or an app route) clickable: a click hands the link to [onClick]. */
    fun linkify(text: String, onClick: (url: String) -> Unit): CharSequence {
        val spannable = SpannableString(text)
        for (match in LINK.findAll(text)) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(match.value)
            }
            spannable.setSpan(span, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
