@file:JvmName("ViewExtensions")

package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.ui.common.SafeClickListener
import com.bumptech.glide.Glide

/**
 * The program's view helpers (called from Java as ViewExtensions.*).
 */

/** A click listener that drops repeated taps within a second. */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(0, onClick, 1))
}

/** Loads the image at url into the view. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Hides the soft keyboard that the view holds. */
fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the activity's window. */
fun Activity.hideKeyboard() = hideKeyboard(window.decorView)

/** Opens the link in the browser. */
fun String.openBrowser(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
}
