package scheme

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.mars.xlog.Log

/** Opens the links of the app's texts. */
object SchemeLauncher {

    /**
     * An http(s) link opens in whatever shows web pages; any other scheme is a route inside this app. A text with
     * no scheme opens nothing.
     */
    fun launch(context: Context, uri: String) {
        val data = Uri.parse(uri.trim())
        val scheme = data.scheme?.lowercase() ?: return
        val intent = Intent(Intent.ACTION_VIEW, data)
        if (scheme != "http" && scheme != "https") intent.setPackage(context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("SchemeLauncher", "nothing opens $uri")
        }
    }
}
