/*
 * Represents one VerticalMenu entry as an inflated row with a title, an optional rotating icon and
 * a content area holding child rows. The constructor chosen makes it a leaf, a parent with text
 * subitems, or a row wrapping a caller's view. Subitems are leaf ItemViews that share the parent's
 * menu and click listener and point back through parent. Clicks are not acted on here; they become
 * an ActionType for the listener, which decides whether to call expand, contract or the highlight
 * and alpha helpers. isOpen records whether the content area is shown and keeps an animation from
 * repeating.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ItemView {
    private Context context;
    private LinearLayout parentView;
    private LinearLayout contentView;
    private ImageView icon;
    private TextView title;
    private ArrayList<ItemView> subItem;
    private VerticalMenu menu;
    /**
     * Set true by the show paths and false by the hide paths as soon as they start, not when the
     * animation ends.
     */
    private boolean isOpen = false;
    private ItemViewClickListener itemViewClickListener;
    private ItemView parent;


    /**
     * Leaf row: the content area is detached and the icon holder hidden, so clicks always report
     * OPEN.
     */
    public ItemView(Context context, VerticalMenu menu, String titletext, ItemViewClickListener itemViewClickListener) {
        create(context, menu, titletext, itemViewClickListener);
        removeUnusedViews();
        setListener();
    }

    /**
     * Parent row: keeps the content area and fills it with one leaf per string.
     */
    public ItemView(Context context, VerticalMenu menu, String titletext, ArrayList<String> sub, ItemViewClickListener itemViewClickListener) {
        create(context, menu, titletext, itemViewClickListener);
        setContent(sub);
        setListener();
    }

    /**
     * Wrapping row: the title is hidden and the view is appended to the item_view layout. The view
     * must not already have a parent, or addView throws.
     */
    public ItemView(Context context, VerticalMenu menu, String titletext, View view, ItemViewClickListener itemViewClickListener) {
        create(context, menu, titletext, itemViewClickListener);
        title.setVisibility(View.GONE);
        removeUnusedViews();
        LinearLayout layout = (LinearLayout) parentView.findViewById(R.id.item_view);
        layout.addView(view);
        setListener();
    }

    private void removeUnusedViews() {
        parentView.removeView(contentView);
        parentView.findViewById(R.id.icon_parent).setVisibility(View.GONE);
    }


    /**
     * Each subitem is indented, linked back to this row, recorded and attached, so isSubItem and
     * indexOfSubitem see the children in insertion order. With an empty list the icon still shows,
     * but clicks report OPEN.
     */
    public void setContent(ArrayList<String> subItens) {
        for (int i = 0; i < subItens.size(); i++) {
            ItemView sub = new ItemView(context, menu, subItens.get(i), itemViewClickListener);
            sub.setParent(this);
            sub.setMargin();
            subItem.add(sub);
            contentView.addView(sub.getView());
        }
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by every constructor and must run first, because the other steps use the views and
     * listener it stores.
     */
    private void create(Context context, VerticalMenu menu, String titletext, ItemViewClickListener itemViewClickListener) {
        this.context = context;
        this.parentView = getInflatedItem();
        this.title = (TextView) parentView.findViewById(R.id.item_title);
        contentView = (LinearLayout) parentView.findViewById(R.id.content);
        icon = (ImageView) parentView.findViewById(R.id.icon);
        this.menu = menu;
        subItem = new ArrayList<>();
        this.itemViewClickListener = itemViewClickListener;
        title.setText(titletext);
    }

    private void setMargin() {
        int sides = (int) context.getResources().getDimension(R.dimen.subitem_view_padding);
        this.title.setPadding(sides, 0, 0, 0);
    }
    public void removeBold(){
        // Each call builds a new Typeface from the asset path held in the string resource.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.font_menu));
        title.setTypeface(tf, Typeface.NORMAL);

    }
    public void setBold(){
        Typeface tf = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.font_menu_selecionado));
        title.setTypeface(tf, Typeface.BOLD);
    }

    /**
     * With no listener the click is ignored. A row with subitems reports CONTRACT while open and
     * EXPAND while closed; any other row reports OPEN.
     */
    private void setListener() {
        parentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    if (subItem.size() > 0) {

                        if (isOpen) {
                            itemViewClickListener.itemClick(ItemView.this, ActionType.CONTRACT);
                        } else {
                            itemViewClickListener.itemClick(ItemView.this, ActionType.EXPAND);
                        }
                    } else {
                        itemViewClickListener.itemClick(ItemView.this, ActionType.OPEN);
                    }
                }
            }
        });

    }

    public View getView() {
        return parentView;
    }

    private LinearLayout getInflatedItem() {
        return (LinearLayout) View.inflate(context, R.layout.item_view, null);
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
        this.icon.setVisibility(View.VISIBLE);
    }

    private void rotateInIcon() {
        icon.animate().rotation(180).setDuration(Constants.ICON_ROTATE_ANIMATION_TIME).start();
    }

    private void rotateOutIcon() {
        icon.animate().rotation(0).setDuration(Constants.ICON_ROTATE_ANIMATION_TIME).start();
    }

    private void animatedHide() {
        isOpen = false;
        rotateOutIcon();

        // Scales the content area's height from 1 to 0 around a pivot at its top edge over
        // REVEAL_SUBITENS_ANIMATION_TIME. The area is set GONE only in onAnimationEnd, so the
        // collapse stays visible.
        ScaleAnimation mAnimation = new ScaleAnimation(1, 1, 1, 0, 1, 0);
        mAnimation.setDuration(Constants.REVEAL_SUBITENS_ANIMATION_TIME);
        mAnimation.setFillBefore(true);
        contentView.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);

            }
        });

    }

    private void hide() {
        isOpen = false;
        rotateOutIcon();
        contentView.setVisibility(View.GONE);
    }

    private void animatedShow() {
        isOpen = true;
        rotateInIcon();
        // Grows the height from 0 to 1 from the top edge. The area is made VISIBLE at once so the
        // growth can be seen.
        ScaleAnimation mAnimation = new ScaleAnimation(1, 1, 0, 1, 1, 0);
        mAnimation.setDuration(Constants.REVEAL_SUBITENS_ANIMATION_TIME);
        mAnimation.setFillBefore(true);
        contentView.startAnimation(mAnimation);
        contentView.setVisibility(View.VISIBLE);
    }

    private void show() {
        isOpen = true;
        rotateInIcon();
        contentView.setVisibility(View.VISIBLE);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    /**
     * Returns the first child whose title matches exactly, case included, or null.
     */
    public ItemView isSubItem(String title) {
        for (int i = 0; i < subItem.size(); i++) {
            if (subItem.get(i).getTitle().equals(title)) {
                return subItem.get(i);
            }
        }
        return null;
    }

    public boolean isSubItem(ItemView item) {
        return subItem.contains(item);
    }

    public boolean isSubItem() {
        return parent != null;
    }

    public ItemView getParent() {
        return parent;
    }

    public void setParent(ItemView parent) {
        this.parent = parent;
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setHighLight() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            parentView.setBackground(context.getResources().getDrawable(R.drawable.item_view_highlight));
        } else {
            parentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_view_highlight));
        }
    }

    public void expand() {
        if (!isOpen) {
            animatedShow();
        }
    }

    public void contract() {
        if (isOpen) {
            animatedHide();
        }
    }

    public void expandAnimationless() {
        if (!isOpen) {
            show();
        }
    }

    public void contractAnimationless() {
        if (isOpen) {
            hide();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void removeHighLight() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Clearing the background removes any background the layout gave the row, not just the
            // highlight.
            parentView.setBackground(null);

        } else {
            parentView.setBackgroundDrawable(null);
        }
    }

    public void setAlpha() {
        // Animates the row to half opacity; VerticalMenu uses this to dim rows.
        parentView.animate().alpha(0.5f).start();
    }

    public void removeAlpha() {
        parentView.animate().alpha(1f).start();
    }

    public boolean hasSubItens() {
        return subItem.size() > 0;
    }

    public int indexOfSubitem(ItemView item) {
        return subItem.indexOf(item);
    }
}
