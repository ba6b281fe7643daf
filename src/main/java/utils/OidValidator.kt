package utils

import android.net.Uri

/** Checks on the strings the app gets from storage and the server: ids and links. */
object OidValidator {

    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    /** A value that holds more than blanks. */
    fun isValid(s: String?): Boolean = !s.isNullOrBlank()

    /** An http(s) link with a host. */
    fun isValidUrl(s: String?): Boolean {
        if (!isValid(s)) return false
        val uri = Uri.parse(s!!.trim())
        val scheme = uri.scheme?.lowercase()
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
