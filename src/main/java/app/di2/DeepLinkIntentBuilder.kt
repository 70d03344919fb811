package app.di2

import android.content.Context
import android.content.Intent

/**
 * The intent a push notification opens: the program's main screen (its launcher), carrying the
 * message's data as extras, where MainActivity reads the link (ck_urldeeplink) and the campaign.
 */
object DeepLinkIntentBuilder {

    @JvmStatic
    fun buildDeepLinkIntent(context: Context, data: Map<String, String>): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        return intent
    }
}
