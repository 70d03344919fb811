package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

/**
 * Durations in milliseconds, the same values ItemView uses for icon rotation and the subitem
 * reveal.
 */
public class Constants {
    public static final long ICON_ROTATE_ANIMATION_TIME = 500;
    public static final long REVEAL_SUBITENS_ANIMATION_TIME = 200;
    public static final long DELAY_TIME = 400;
}
