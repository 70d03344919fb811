/*
 * Builds a banner view from an inflated layout with a leading icon, a text, an end icon and two
 * buttons. It reads its XML attributes once in init, and its properties push each new value
 * straight into the child views. The child views are only looked up in init, so the setters work
 * only after that point. A Kotlin property initializer writes the backing field without calling
 * the setter, so a default such as contentText's never reaches the view. Click actions are
 * attached to each target through separate methods.
 */
package br.com.jalvenex.components.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.quarerio.android.R
import com.google.android.material.button.MaterialButton

/**
 * attrs is non-null, so this view can only be built from XML inflation or with an explicit
 * AttributeSet.
 */
class Banner(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {

    private val bannerContainer: ConstraintLayout

    private val iconView: ImageView

    private val endIconView: ImageView

    private val contentTextView: TextView

    private val leftButton: MaterialButton

    private val rightButton: MaterialButton

    var contentText: String? = "Please fill me in"
        set(value) {
            field = value
            // A null value clears the text without building a span.
            contentTextView.text = value?.let {
                val contentTextSpannable = SpannableString(value)

                // substringBeforeLast uses the last match: for value "Go XY now" and resource text
                // "XY", the start is 3 and the end is 9, so " now" is underlined too.
                val textToUnderline = context.getString(R.string.verify_your_subscription)
                // Underline from the subscription text to the end; empty span when it is missing
                val underlineStart = value.substringBeforeLast(textToUnderline).length
                val underlineEnd = value.length
                contentTextSpannable.setSpan(
                    UnderlineSpan(),
                    underlineStart,
                    underlineEnd,
                    0
                )
                contentTextSpannable
            }
        }

    var leftButtonText: String? = null
        set(value) {
            field = value
            leftButton.text = value
        }

    var rightButtonText: String? = null
        set(value) {
            field = value
            rightButton.text = value
        }

    var iconDrawableRes: Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
            // The icon becomes visible even when the value is null.
            iconView.visibility = View.VISIBLE
        }

    var backgroundColorRes: Int? = null
        set(value) {
            field = value
            // The value goes straight to setBackgroundColor, so it must be a colour int; null
            // falls back to colorPrimary.
            bannerContainer.setBackgroundColor(value ?: ContextCompat.getColor(context, R.color.colorPrimary))
        }

    var showEndIcon: Boolean? = false
        set(value) {
            field = value
            endIconView.visibility = if (value == true) View.VISIBLE else View.GONE
            // The close drawable is set on every assignment, including false.
            endIconView.setImageDrawable(context.getDrawable(R.drawable.ic_close))
        }

    init {
        // inflate attaches the layout to this view, so the lookups below find its children;
        // requireViewById throws if an id is missing.
        inflate(context, R.layout.component_banner, this)
        bannerContainer = requireViewById(R.id.banner_container)

        iconView = requireViewById(R.id.contentIconView)

        endIconView = requireViewById(R.id.contentEndIconView)

        contentTextView = requireViewById(R.id.contentTextView)

        leftButton = requireViewById(R.id.leftButton)

        rightButton = requireViewById(R.id.rightButton)

        // The indexes are positions in R.styleable.Banner and must match its order; a missing
        // attribute gives null or the default passed in.
        context.obtainStyledAttributes(attrs, R.styleable.Banner, 0, 0).apply {

            contentText = getString(3)

            leftButtonText = getString(6)

            rightButtonText = getString(7)

            // This runs the setter, so the icon is shown even when no drawable attribute is set.
            iconDrawableRes = getDrawable(5)

            // The colour is written directly, so backgroundColorRes stays null after inflation.
            bannerContainer.setBackgroundColor(
                getColor(
                    1,
                    ContextCompat.getColor(context, R.color.colorPrimary)
                )
            )

            contentTextView.setTextColor(
                getColor(
                    4,
                    ContextCompat.getColor(context, R.color.white)
                )
            )

            contentTextView.gravity = getInt(0, Gravity.START)

            // Both buttons read index 2, so they always share one text colour.
            leftButton.setTextColor(
                getColor(
                    2,
                    ContextCompat.getColor(context, R.color.red_default)
                )
            )
            rightButton.setTextColor(
                getColor(
                    2,
                    ContextCompat.getColor(context, R.color.red_default)
                )
            )
            // The TypedArray is released here and must not be read after this.
            recycle()
        }
    }

    fun setDefaultBannerAction(action: () -> Unit) {
        app.ui.ViewUtils.setClickListener(bannerContainer) {
            action()
        }
    }

    fun setLeftButtonAction(action: () -> Unit) {
        app.ui.ViewUtils.setClickListener(leftButton) {
            action()
        }
    }

    fun setRightButtonAction(action: () -> Unit) {
        app.ui.ViewUtils.setClickListener(rightButton) {
            action()
        }
    }
}
