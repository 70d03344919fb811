/*
 * Gives Java callers static entry points to top-level UI functions of this package. Each
 * @JvmStatic member of the UiUtils object passes its arguments unchanged to a package function and
 * returns that function's result. Two members have names different from their targets:
 * showClassification calls setClassificationIcon, and toLinkText calls getUrlSpannable.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import br.com.jalvenex.components.banner.Banner
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.AccountError
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.Item

/**
 * The UI helpers of UiUtils.kt as Java and Kotlin callers name them: UiUtils.showCustomDialog(…)
 * and so on.
 */
object UiUtils {

    /**
     * This forwarder declares no default values, so callers pass all five arguments, with null for
     * a button action they do not need.
     */
    @JvmStatic
    fun showCustomDialog(
        activity: Activity,
        customDialog: DialogCustom,
        isCancelable: Boolean,
        positiveClickAction: (() -> Unit)?,
        negativeClickAction: (() -> Unit)?
    ) = app.ui.common.showCustomDialog(activity, customDialog, isCancelable, positiveClickAction, negativeClickAction)

    @JvmStatic
    fun bindAccountBanner(banner: Banner?, accountStatus: AccountStatus?, accountError: AccountError?, showEndIcon: Boolean, onAction: (() -> Unit)?) =
        app.ui.common.bindAccountBanner(banner, accountStatus, accountError, showEndIcon, onAction)

    /**
     * Same target as showClassification below, so either name gives the same icon.
     */
    @JvmStatic
    fun setClassificationIcon(imageView: ImageView, classificationCode: ClassificationCode?) =
        app.ui.common.setClassificationIcon(imageView, classificationCode)

    /** The classification icon of an item (same as setClassificationIcon). */
    @JvmStatic
    fun showClassification(imageView: ImageView, classificationCode: ClassificationCode?) =
        app.ui.common.setClassificationIcon(imageView, classificationCode)

    @JvmStatic
    fun formatDate(seconds: Long, dateFormat: String): String = app.ui.common.formatDate(seconds, dateFormat)

    @JvmStatic
    fun setItemsText(textView: TextView, items: List<Item>?) = app.ui.common.setItemsText(textView, items)

    /** An item's name as a link to its path (see getUrlSpannable). */
    @JvmStatic
    fun toLinkText(item: Item, context: Context): SpannableString = getUrlSpannable(item, context)

    /**
     * Avatar is written fully qualified because this file does not import it.
     */
    @JvmStatic
    fun showAvatarPicker(activity: Activity, avatars: List<br.com.jalvenex.data.model.Avatar>, selectedAvatarId: String?, clickAction: (avatar: br.com.jalvenex.data.model.Avatar) -> Unit) =
        app.ui.common.showAvatarPicker(activity, avatars, selectedAvatarId, clickAction)
}
