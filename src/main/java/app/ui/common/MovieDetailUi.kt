package app.ui.common

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import app.analytics.EventTracker
import br.com.jalvenex.components.dialog.DialogCustom

/** Shows the dialog on this activity; handleClick runs on its positive button. */
fun Activity.showDialog(dialog: DialogCustom, handleClick: (() -> Unit)? = null) =
    showCustomDialog(this, dialog, positiveClickAction = handleClick)

/** The toolbar's navigation button goes back through the screen's navigation graph. */
fun setupNavigationToolbar(navController: NavController, toolbar: Toolbar, eventTracker: EventTracker) {
    toolbar.setNavigationOnClickListener { navController.navigateUp() }
}
