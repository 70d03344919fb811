package app.player

import android.app.Activity
import android.view.View

import com.bitmovin.player.ui.FullscreenHandler

/**
 * The player's fullscreen handler: in fullscreen the system bars, the action bar container and the
 * player view's siblings are hidden and the screen follows the landscape side the device is held in.
 */
class VisibilityTarget(activity: Activity, @JvmField val view: View) : FullscreenHandler {

    @JvmField
    val container: View? = activity.findViewById(androidx.appcompat.R.id.action_bar_container)

    @JvmField
    var hidden = false

    private val orientationListener = FullscreenOrientationListener(activity)

    override fun onFullscreenRequested() = update(true)

    override fun onFullscreenExitRequested() = update(false)

    override fun onResume() {
        if (hidden) {
            update(true)
        }
    }

    override fun onPause() = orientationListener.disable()

    override fun onDestroy() = orientationListener.disable()

    override fun isFullScreen() = hidden

    private fun update(fullscreen: Boolean) {
        hidden = fullscreen
        if (fullscreen) orientationListener.enable() else orientationListener.disable()
        view.post(FullscreenRunnable(fullscreen, this))
        view.post(ViewVisibilityRunnable(this))
    }
}
