package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

/**
 * Durations in milliseconds: ItemView's icon rotation and subitem reveal, and the delay before
 * VerticalMenuBehavior reports a click.
 */
public class Constants {
    public static final long ICON_ROTATE_ANIMATION_TIME = 500;
    public static final long REVEAL_SUBITENS_ANIMATION_TIME = 200;
    public static final long DELAY_TIME = 400;
}
