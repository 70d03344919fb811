/*
 * Shared UI helpers for Android screens. They set up the toolbar and Cast controls, build dialogs,
 * route a view model's result state to error dialogs, format dates and clickable item lists, bind
 * the account banner, and probe image headers for Glide. The error and forgot-PIN dialogs are
 * built as a DialogCustom and shown through showCustomDialog. For image probing, the stream is
 * first made markable and marked. Each header parser is then tried in list order, and the stream
 * is reset after every attempt so the next parser starts from the same byte. The first known
 * result wins.
 */
package app.ui.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.account.di.ErrorDialogHandler
import app.moviedetail.delayed.PathLinkSpan
import app.navigation.ToolbarBackClickListener
import app.ui.banner.AccountErrorLinkAction
import app.ui.banner.AccountErrorSecondaryLinkAction
import app.ui.banner.BannerDismissAction
import app.ui.dialog.AvatarAdapter
import app.ui.dialog.NegativeDialogClickListener
import app.ui.dialog.PositiveDialogClickListener
import br.com.jalvenex.components.banner.Banner
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.AccountError
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.Avatar
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.Item
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as fragmentViewBinding
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.Calendar
import java.util.Locale

/**
 * Read limit passed to mark() (5 × 1024 × 1024 bytes). A parser may read up to this far and
 * reset() still returns to the mark.
 */
private const val MARK_POSITION = 5242880
/**
 * Sentinel meaning "no orientation found". It is returned for a null stream and skipped by
 * runOrientationParsers.
 */
private const val UNKNOWN_ORIENTATION = -1
/**
 * Upper bounds used by isWithinImageLimit: 512×384 passes, while 513 wide or 385 high fails.
 */
private const val DESIRED_WIDTH = 512
private const val DESIRED_HEIGHT = 384

/**
 * Forwards unchanged to the library helper. The helper is imported under an alias so this call
 * resolves to the library and not back to this function.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> {
    return fragmentViewBinding(viewBinder)
}

/**
 * Does nothing unless the activity is a MainActivity. showMenuIcon chooses the hamburger icon over
 * the back arrow.
 */
fun setupMainToolbar(activity: FragmentActivity, toolbar: Toolbar, showMenuIcon: Boolean, showCastButton: Boolean) {
    if (activity is MainActivity) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeButtonEnabled(true)

        if (showMenuIcon) {
            // Menu (hamburger) icon
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
        } else {
            // Back arrow icon
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        }

        if (showCastButton) {
            // The mini controller fragment is found by its tag. Its view is made visible only when
            // the remote media client has a current item; otherwise visibility is left as it was.
            CastButtonFactory.setUpMediaRouteButton(activity, toolbar.findViewById(R.id.media_route_button))
            val fragment = activity.supportFragmentManager.fragments.firstOrNull { fragment ->
                fragment.tag == activity.getString(R.string.tag_mini_controller)
            }
            if (fragment is MiniControllerFragment) {
                if (fragment.uiMediaController?.remoteMediaClient?.currentItem != null) {
                    activity.findViewById<View>(R.id.cast_mini_controller)?.visibility = View.VISIBLE
                }
            }
        } else {
            // Without Cast, both the route button and the mini controller are hidden. The safe
            // calls skip views the layout does not contain.
            toolbar.findViewById<MediaRouteButton>(R.id.media_route_button)?.visibility = View.GONE
            activity.findViewById<View>(R.id.cast_mini_controller)?.visibility = View.GONE
        }
    }
}

/**
 * Accepts any AppCompatActivity and sends navigation clicks to ToolbarBackClickListener. When
 * showBackArrow is false, a close icon is shown instead.
 */
fun setupToolbar(activity: FragmentActivity, toolbar: Toolbar, showBackArrow: Boolean) {
    if (activity is AppCompatActivity) {
        activity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ToolbarBackClickListener(activity))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeButtonEnabled(true)

        if (showBackArrow) {
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        } else {
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }
}

fun showCustomDialog(
    activity: Activity,
    customDialog: DialogCustom,
    isCancelable: Boolean = true,
    positiveClickAction: (() -> Unit)? = null,
    negativeClickAction: (() -> Unit)? = null
) {
    // Each DialogCustom field is applied only when it is non-null, so a dialog with no button
    // names has no buttons. Null click actions are still wrapped by the listener classes.
    MaterialAlertDialogBuilder(activity).apply {
        customDialog.title?.run {
            setTitle(this)
        }

        customDialog.description?.run {
            setMessage(this)
        }

        customDialog.positiveButtonName?.run {
            setPositiveButton(this, PositiveDialogClickListener(positiveClickAction))
        }

        customDialog.negativeButtonName?.run {
            setNegativeButton(this, NegativeDialogClickListener(negativeClickAction))
        }

        setCancelable(isCancelable)

    }.show()
}

fun showAvatarPicker(
    activity: Activity,
    avatars: List<Avatar>,
    selectedAvatarId: String?,
    clickAction: (avatar: Avatar) -> Unit
) {

    val builder = AlertDialog.Builder(activity)
    val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
    val dialogView =
        LayoutInflater.from(activity).inflate(R.layout.layout_dialog_avatars, viewGroup, false)

    // Declared lateinit because the adapter's click lambda must dismiss a dialog that is created
    // only after the adapter is built. Clicks can only arrive after show(), by which point the
    // dialog is assigned.
    lateinit var alertDialog: AlertDialog
    val adapter = AvatarAdapter { avatar ->
        clickAction.invoke(avatar)
        alertDialog.dismiss()
    }

    // Replaces the adapter's whole list and sets the selected id before the adapter is attached to
    // the list.
    with(adapter) {
        this.selectedAvatarId = selectedAvatarId
        this.avatars.clear()
        this.avatars.addAll(avatars)
        notifyDataSetChanged()
    }

    val avatarListRV: RecyclerView = dialogView.findViewById<RecyclerView>(R.id.avatars_list)!!
    avatarListRV.adapter = adapter
    avatarListRV.addItemDecoration(
        GridSpacingDecoration(
            3,
            activity.resources.getDimension(R.dimen.margin_large).toInt(),
            false
        )
    )
    avatarListRV.setHasFixedSize(true)
    avatarListRV.isNestedScrollingEnabled = false

    builder.setView(dialogView)
    // Assigned before show() so the lambda's dismiss() refers to this dialog.
    alertDialog = builder.create()
    alertDialog.show()
}

fun ErrorDialogHandler.observeResultState(fragment: Fragment, onLoading: (() -> Unit)? = null, onComplete: (() -> Unit)? = null) {
    // Observed with the fragment's view lifecycle owner. Loading only calls onLoading; every other
    // state calls onComplete first and then shows an error or calls hideLoading2.
    viewModel().resultState.observe(fragment.viewLifecycleOwner, EventObserver<ResultState<Unit>> { state ->
        when (state) {
            is ResultState.Loading -> onLoading?.invoke()
            is ResultState.NetworkError -> {
                // Network errors ignore any payload and show fixed localized title and message
                // strings.
                onComplete?.invoke()
                showError(
                    fragment,
                    ErrorModel(
                        fragment.getString(R.string.network_error_title),
                        fragment.getString(R.string.network_error_dialog_message)
                    )
                )
            }
            is ResultState.Error -> {
                onComplete?.invoke()
                showError(fragment, state.error)
            }
            is ResultState.Success<*> -> {
                onComplete?.invoke()
                hideLoading2(fragment)
            }
        }
    })
}

fun ErrorDialogHandler.showErrorDialog(fragment: Fragment, errorModel: ErrorModel?) {
    // With a null errorModel, the title and message are null and therefore skipped, leaving a
    // dialog with only an OK button.
    val customDialog = DialogCustom(
        title = errorModel?.title,
        description = errorModel?.message,
        positiveButtonName = fragment.getString(android.R.string.ok)
    )
    showCustomDialog(fragment.requireActivity(), customDialog)
}

fun ErrorDialogHandler.showForgotPinDialog(fragment: Fragment) {
    val customDialog = DialogCustom(
        title = fragment.getString(R.string.forgot_pin_dialog_title),
        description = fragment.getString(R.string.forgot_pin_dialog_success_message),
        positiveButtonName = fragment.getString(android.R.string.ok)
    )
    showCustomDialog(fragment.requireActivity(), customDialog)
}

/**
 * `seconds` is converted to milliseconds, and the Calendar uses the pt-BR locale with the device's
 * default time zone. For example, 86400 with "dd/MM/yyyy" gives 02/01/1970 in UTC.
 */
fun formatDate(seconds: Long, dateFormat: String): String {
    val calendar: Calendar = Calendar.getInstance(Locale("PT", "BR"))
    calendar.timeInMillis = seconds * 1000
    return DateFormat.format(dateFormat, calendar).toString()
}

fun setClassificationIcon(imageView: ImageView, classificationCode: ClassificationCode?) {

    classificationCode?.run {
        // The drawable is looked up by name: the code value is lowercased and hyphens become
        // underscores, so "A-12" becomes "a_12". A null code does nothing.
        val classificationIconId =
            imageView.context.resources.getIdentifier(
                value.lowercase(Locale.ROOT).replace("-", "_"), "drawable",
                imageView.context.packageName
            )

        // If no resource matches, getIdentifier returns 0 and getDrawable throws. The error is
        // logged, and the function returns without changing the image.
        val drawable: Drawable? = try {
            imageView.context.getDrawable(classificationIconId)
        } catch (e: Exception) {
            Timber.e(e, "Unable to get drawable with id $classificationIconId")
            return
        }

        imageView.setImageDrawable(drawable)
    }
}

fun bindAccountBanner(banner: Banner?, accountStatus: AccountStatus?, accountError: AccountError?, showEndIcon: Boolean, onAction: (() -> Unit)?) {
    // A null banner is ignored. The three statuses share the message text and icon but use their
    // own colours. Only SCHEDULED_CANCELLATION honours showEndIcon and uses a dismiss action; the
    // other two use link actions. Any other status, including null, hides the banner.
    banner?.run {
        when (accountStatus) {
            AccountStatus.SUSPENDED -> {
                contentText = accountError?.message
                iconDrawableRes = banner.context.getDrawable(R.drawable.ic_banner)
                backgroundColorRes = ContextCompat.getColor(banner.context, R.color.red_suspension)
                this.showEndIcon = false
                setDefaultBannerAction(
                    AccountErrorSecondaryLinkAction(
                        accountError, onAction, banner
                    )
                )
                visibility = View.VISIBLE
            }
            AccountStatus.SCHEDULED_CANCELLATION -> {
                contentText = accountError?.message
                iconDrawableRes = banner.context.getDrawable(R.drawable.ic_banner)
                backgroundColorRes =
                    ContextCompat.getColor(banner.context, R.color.blue_cancelled)
                this.showEndIcon = showEndIcon
                setDefaultBannerAction(
                    BannerDismissAction(
                        showEndIcon, onAction, banner
                    )
                )
                visibility = View.VISIBLE
            }
            AccountStatus.PAYMENT_ISSUES -> {
                contentText = accountError?.message
                iconDrawableRes = banner.context.getDrawable(R.drawable.ic_banner)
                backgroundColorRes = ContextCompat.getColor(
                    banner.context,
                    R.color.brown_payment_issues
                )
                this.showEndIcon = false
                setDefaultBannerAction(
                    AccountErrorLinkAction(
                        accountError, onAction, banner
                    )
                )
                visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }
}

fun setItemsText(
    textView: TextView,
    items: List<Item>?
) {
    // Cleared first so a reused view does not keep old names; a null or empty list leaves the text
    // empty.
    textView.text = ""
    items?.forEach {
        // Each pass joins the current text, a ", " separator (only when text already exists) and
        // the new linked name. For items A and B this yields "A, B".
        val itemNames = arrayOf(
            textView.text,
            if (textView.text.isEmpty()) "" else ", ",
            getUrlSpannable(it, textView.context)
        )

        textView.text = TextUtils.concat(*itemNames).trim()
    }
    // Required so the link spans receive clicks.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun getUrlSpannable(item: Item, context: Context): SpannableString {
    // All three spans cover the whole name: a link to item.path, an underline and a white colour.
    // An empty name produces zero-length spans.
    return SpannableString(item.name).apply {
        setSpan(PathLinkSpan(item.path), 0, item.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            UnderlineSpan(),
            0,
            item.name.length,
            0
        )
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
            0,
            item.name.length,
            0
        )
    }

}

/**
 * True for any non-null string with at least one character, including whitespace-only strings.
 */
val String?.isNonEmpty: Boolean
    get() = !isNullOrEmpty()

fun checkArgument(condition: Boolean, message: String?) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun isMediaStoreUri(imageUri: Uri?): Boolean {
    return imageUri != null && ContentResolver.SCHEME_CONTENT == imageUri.scheme && MediaStore.AUTHORITY == imageUri.authority
}

fun getImageType(
    parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool
): ImageType {
    return if (`is` == null) {
        ImageType.UNKNOWN
    } else {
        // Wrapped in a pooled buffered stream when the input cannot be marked, because every
        // parser attempt must reset to the same start.
        val markableStream: InputStream = if (`is`.markSupported()) {
            `is`
        } else {
            RecyclableBufferedInputStream(`is`, byteArrayPool)
        }
        markableStream.mark(MARK_POSITION)

        runImageTypeParsers(
            parsers, ImageTypeParser { parser ->
                try {
                    parser.getType(markableStream)
                } finally {
                    // Runs in finally, so the stream is rewound even when a parser throws.
                    markableStream.reset()
                }
            })
    }
}

/**
 * Returns the first result that is not UNKNOWN, so list order decides priority; an empty list
 * yields UNKNOWN.
 */
fun runImageTypeParsers(
    parsers: List<ImageHeaderParser>, parser: ImageTypeParser
): ImageType {
    for (i in parsers.indices) {
        val type = parser.parse(parsers[i])
        if (ImageType.UNKNOWN != type) {
            return type
        }
    }

    return ImageType.UNKNOWN
}

fun getOrientation(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?,
    byteArrayPool: ArrayPool
): Int {
    // Mirrors getImageType but collects an orientation; a null stream yields UNKNOWN_ORIENTATION.
    return `is`?.let {
        var markableStream: InputStream
        markableStream = if (`is`.markSupported()) {
            `is`
        } else {
            RecyclableBufferedInputStream(`is`, byteArrayPool)
        }
        markableStream.mark(MARK_POSITION)

        runOrientationParsers(parsers, OrientationParser { parser ->
            try {
                parser.getOrientation(markableStream, byteArrayPool)
            } finally {
               markableStream.reset()
            }
        })
    } ?: UNKNOWN_ORIENTATION
}

fun runOrientationParsers(
    parsers: List<ImageHeaderParser>,
    parser: OrientationParser
): Int {
    // The first parser reporting anything other than -1 wins; an empty list yields -1.
    for (i in parsers.indices) {
        val orientation = parser.parse(parsers[i])
        if (UNKNOWN_ORIENTATION != orientation) {
            return orientation
        }
    }

    return UNKNOWN_ORIENTATION
}

fun isWithinImageLimit(width: Int, height: Int): Boolean {
    // Int.MIN_VALUE in either dimension is treated as unknown and fails the check, as does any
    // value over the bounds.
    return width != Int.MIN_VALUE && height != Int.MIN_VALUE &&
            width <= DESIRED_WIDTH && height <= DESIRED_HEIGHT
}

/**
 * Declared as fun interfaces so getImageType and getOrientation can pass lambdas that bind the
 * shared marked stream.
 */
fun interface ImageTypeParser {
    fun parse(
        parser: ImageHeaderParser
    ): ImageType
}

fun interface OrientationParser {
    fun parse(
        parser: ImageHeaderParser
    ): Int
}

fun getSystemProperty(propertyName: String?): String {
    val classType = "android.os.SystemProperties"
    // Calls the static get(String) of android.os.SystemProperties by reflection, so the receiver
    // passed to invoke is null.
    try {
        val c = Class.forName(classType)
        val get = c.getDeclaredMethod("get", String::class.java)
        return get.invoke(null, *arrayOf(propertyName)) as String
    } catch (e1: ClassNotFoundException) {
        e1.printStackTrace()
    } catch (e1: NoSuchMethodException) {
        e1.printStackTrace()
    } catch (e1: IllegalAccessException) {
        e1.printStackTrace()
    } catch (e1: InvocationTargetException) {
        e1.printStackTrace()
    }
    // Reached only after one of the four caught reflection exceptions, whose stack trace has been
    // printed; other exceptions propagate.
    return ""
}
