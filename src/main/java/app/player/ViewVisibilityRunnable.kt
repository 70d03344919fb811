/*
 * Applies the target's hidden flag as GONE or VISIBLE to its optional container and to every
 * sibling of target.view in the same parent, leaving target.view itself unchanged.
 */
package app.player

import android.view.View
import android.view.ViewGroup

class ViewVisibilityRunnable(
    private val target: VisibilityTarget
) : Runnable {
    override fun run() {
        target.container?.visibility = if (target.hidden) View.GONE else View.VISIBLE
        val parent = target.view.parent
        if (parent is ViewGroup) {
            val count = parent.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val child = parent.getChildAt(i)
                    // The identity check skips the target view itself.
                    if (child !== target.view) {
                        child.visibility = if (target.hidden) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
