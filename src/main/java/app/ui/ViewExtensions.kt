package app.ui

import android.view.View

/**
 * ViewUtils.setClickListener set on the view it is called on: one click at a time.
 */
fun View.setSafeClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)
