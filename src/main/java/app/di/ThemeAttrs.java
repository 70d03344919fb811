package app.di;

/**
 * The array is public and static, so any caller can change its elements for all users.
 */
public final class ThemeAttrs {
    // Theme attribute resource ids.
    public static final int[] ATTRS = new int[]{2130969604, 2130969607};

    public ThemeAttrs() {
    }
}
