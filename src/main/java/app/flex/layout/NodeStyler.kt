/*
 * Styles a rendered view for a ViewNode inside a FlexboxLayout parent, then attaches it.
 * applyNodeStyle reads margins, paddings and a background from the style resource node.width and
 * lets node values override them. It builds Flexbox layout params from the parent's own params,
 * applies text settings to text views, and routes clicks to node.clickCallback. addChildView then
 * adds the view using the params already set on it, so applyNodeStyle must run first, and it keeps
 * a weak reference to the view on the node.
 */
package app.flex.layout

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import io.formulary.elements.ColoredTextItem
import io.formulary.elements.TextNode
import io.formulary.elements.ViewNode
import com.google.android.flexbox.FlexboxLayout
import java.lang.ref.WeakReference
import kotlin.math.max

class NodeStyler {
    fun applyNodeStyle(parent: ViewGroup, node: ViewNode, renderedView: View) {
        val context = parent.context

        // Each index read from attrs below follows the position in this array (0 is marginTop, 13
        // is background). Reordering or inserting entries shifts every read.
        val attrs = context.obtainStyledAttributes(
            node.width ?: 0, intArrayOf(
                android.R.attr.layout_marginTop,
                android.R.attr.layout_marginBottom,
                android.R.attr.layout_marginRight,
                android.R.attr.layout_marginLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingBottom,
                android.R.attr.paddingRight,
                android.R.attr.paddingLeft,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.fontFamily,
                android.R.attr.width,
                android.R.attr.height,
                android.R.attr.background
            )
        )

        // A margin the style lacks becomes 0.
        var marginTop = attrs.getDimensionPixelOffset(0, 0)
        var marginBottom = attrs.getDimensionPixelOffset(1, 0)
        var marginRight = attrs.getDimensionPixelOffset(2, 0)
        var marginLeft = attrs.getDimensionPixelOffset(3, 0)

        // Here -1 marks "absent", and max keeps the larger value. A style of 8px with a node of
        // 12px gives 12. An absent style with a node of 0px gives 0, which still sets a zero
        // padding below.
        val paddingTop = max(attrs.getDimensionPixelOffset(4, -1), node.paddings.top.toPx())
        val paddingBottom = max(attrs.getDimensionPixelOffset(5, -1), node.paddings.bottom.toPx())
        val paddingRight = max(attrs.getDimensionPixelOffset(6, -1), node.paddings.right.toPx())
        val paddingLeft = max(attrs.getDimensionPixelOffset(7, -1), node.paddings.left.toPx())

        // A zero node margin means "keep the style margin", so a node cannot force a margin to
        // zero.
        if (node.margins.top.toPx() != 0)
            marginTop = node.margins.top.toPx()
        if (node.margins.bottom.toPx() != 0)
            marginBottom = node.margins.bottom.toPx()
        if (node.margins.left.toPx() != 0)
            marginLeft = node.margins.left.toPx()
        if (node.margins.right.toPx() != 0)
            marginRight = node.margins.right.toPx()

        attrs.getColor(8, -1)
        attrs.getColor(9, -1)

        // The background resource is read from index 13; the font is read first on API 26+
        var backgroundIndex = 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            attrs.getFont(10)
            backgroundIndex = 13
        }

        // Resource id 0 means none. A non-null node.height replaces it on the next line.
        var background = attrs.getResourceId(backgroundIndex, 0)

        node.height?.let { background = it }

        // Every TypedArray read happens before this, because attrs must not be used after recycle.
        attrs.recycle()

        // The cast throws ClassCastException unless parent is a FlexboxLayout. The child's params
        // start as a copy of the parent's params.
        val layoutParams = FlexboxLayout.LayoutParams((parent as FlexboxLayout).layoutParams)
        // Flexbox sorts children by order, so deeper nodes are placed later. With flexGrow 0,
        // children do not stretch into spare space.
        layoutParams.order = node.depth
        layoutParams.alignSelf = node.alignSelf.value
        layoutParams.flexGrow = 0f
        layoutParams.leftMargin = marginLeft
        layoutParams.rightMargin = marginRight
        layoutParams.topMargin = marginTop
        layoutParams.bottomMargin = marginBottom

        // Values of 0 or below pass through raw, which lets MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) reach the params. Only positive sizes are converted to pixels.
        var width = node.widthLayout.value
        var height = node.heightLayout.value

        if (node.widthLayout.value > 0)
            width = node.widthLayout.toPx()

        if (node.heightLayout.value > 0)
            height = node.heightLayout.toPx()

        // Each side is set on its own and the other three are read back from the view. A side left
        // at -1 therefore keeps the view's existing padding.
        if (paddingTop > -1)
            renderedView.setPadding(
                renderedView.paddingLeft,
                paddingTop,
                renderedView.paddingRight,
                renderedView.paddingBottom
            )

        if (paddingBottom > -1)
            renderedView.setPadding(
                renderedView.paddingLeft,
                renderedView.paddingTop,
                renderedView.paddingRight,
                paddingBottom
            )

        if (paddingLeft > -1)
            renderedView.setPadding(
                paddingLeft,
                renderedView.paddingTop,
                renderedView.paddingRight,
                renderedView.paddingBottom
            )

        if (paddingRight > -1)
            renderedView.setPadding(
                renderedView.paddingLeft,
                renderedView.paddingTop,
                paddingRight,
                renderedView.paddingBottom
            )

        renderedView.isEnabled = node.enabled

        if (background > 0)
            renderedView.background = context.getDrawable(background)


        if (renderedView is EditText && node is ColoredTextItem) {
            renderedView.gravity = node.gravity
        }

        // EditText extends TextView, so an EditText with a TextNode also takes this branch.
        if (renderedView is TextView && node is TextNode) {
            renderedView.gravity = node.gravity

            // The size is applied in raw pixels, after converting node.style to pixels.
            if (node.style.value > 0)
                renderedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, node.style.toPx().toFloat())

            // The value must be an Int, or the cast throws. A positive value is treated as a color
            // resource id.
            if (node.textColorState.value as Int > 0)
                renderedView.setTextColor(ContextCompat.getColor(context, node.textColorState.value as Int))

            // Any value of 0 or above is used as a font resource id.
            if (node.lines > -1) {
                renderedView.typeface = ResourcesCompat.getFont(context, node.lines)
            }
        }

        // This runs after the TextView block. When both blocks apply, this text color replaces the
        // one set above.
        if (renderedView is EditText && node is ColoredTextItem) {
            if (node.`textColorResState$delegate`.value as Int > -1) {
                renderedView.setTextColor(ContextCompat.getColor(context, node.`textColorResState$delegate`.value as Int))
            }
        }


        // AdapterView throws if setOnClickListener is called on it, so such views get no click
        // handler.
        if (renderedView !is AdapterView<*>) {
            renderedView.setOnClickListener(ClickHandler(node))
        }

        // Width and height are set last, and then the whole params object is assigned to the view.
        layoutParams.width = width
        layoutParams.height = height

        renderedView.layoutParams = layoutParams
    }

    /**
     * The view holds this listener, and the listener holds the node. As a result, the view keeps
     * the node reachable.
     */
    private class ClickHandler(private val node: ViewNode) : View.OnClickListener {
        override fun onClick(v: View?) {
            node.clickCallback.invoke()
        }
    }

    fun addChildView(
        node: ViewNode,
        view: FlexboxLayout,
        originalView: View
    ) {
        // originalView must already carry layout params, or this cast fails.
        var layoutParams = originalView.layoutParams as ViewGroup.LayoutParams

        // Finds the last sibling whose weak reference still points to a view, which can include
        // this node if it is already attached.
        val lastChild = node.parent?.children?.findLast { it.viewRef.get() != null }

        // Both branches append the view at the end. Only the live-sibling branch first refreshes
        // order, alignSelf and flexGrow on Flexbox params.
        if (lastChild != null) {
            if (layoutParams is FlexboxLayout.LayoutParams) {
                layoutParams.order = node.depth
                layoutParams.alignSelf = node.alignSelf.value
                layoutParams.flexGrow = 0f
            }

            view.addView(
                originalView,
                view.childCount,
                layoutParams
            )
        } else
            view.addView(originalView, layoutParams)

        // A weak reference does not keep the view alive. Later addChildView calls for siblings
        // test it through viewRef.get().
        node.viewRef = WeakReference(originalView)
    }
}
