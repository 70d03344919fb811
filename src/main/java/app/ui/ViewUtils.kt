package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.ui.common.SafeClickListener
import com.bumptech.glide.Glide

/**
 * The view helpers the screens call: a click that ignores repeats within a second, loading an
 * image address into a view, hiding the keyboard, opening an address in the browser, and whether
 * the screen is upright.
 */
object ViewUtils {

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) {
        view.setOnClickListener(SafeClickListener(1000, action, 0))
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        activity.currentFocus?.let { hideKeyboard(activity, it) }
    }

    @JvmStatic
    fun openUrl(url: String?, context: Context) {
        if (url != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * The same click that ignores repeats within a second, set on the view it is called on.
 */
fun View.setSafeClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
