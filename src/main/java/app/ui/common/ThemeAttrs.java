/*
 * Holds a fixed array of eight integer values as a shared static constant.
 */
package app.ui.common;

public final class ThemeAttrs {
    public static final int[] themeAttrs = {16842927, 2130968662, 2130968724, 2130968882, 2130968883, 2130969152, 2130969299,
            2130969553};
}
