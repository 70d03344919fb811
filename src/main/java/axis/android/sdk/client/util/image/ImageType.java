/*
 * Lists image types, each keyed by a lowercase template string. A static map filled from every
 * constant lets fromString resolve a key, and it returns null for an unknown one. Each type also
 * carries a width-to-height aspect ratio, a transparency flag and a scaling preference.
 * getAspectHeight turns a width into a matching height from the ratio.
 */
package axis.android.sdk.client.util.image;

import java.util.HashMap;
import java.util.Map;

/**
 * Image types with their aspect ratios.
 * Template value is the key used to look a type up.
 */
public enum ImageType {

    wallpaper("wallpaper"),
    tile("tile"),
    hero3x1("hero3x1"),
    hero4x3("hero4x3"),
    block("block"),
    hero7x1("hero7x1"),
    poster("poster"),
    tall("tall"),
    square("square"),
    brand("brand"),
    badge("badge"),
    icon("icon"),
    iconBlack("iconblack"),
    iconWhite("iconwhite"),
    custom("custom");
    private static final String TAG = "ImageType";

    /**
     * Filled in the static block after all constants exist. The lookup is case-sensitive, so
     * "iconblack" matches but "iconBlack" does not.
     */
    private static final Map<String, ImageType> lookup = new HashMap<>();

    private String value;

    static {
        for (ImageType s : ImageType.values()) {
            lookup.put(s.getTemplateValue(), s);
        }
    }

    ImageType(String value) {
        this.value = value;
    }

    /**
     * Returns null for a key that is not a template value, including null itself.
     */
    public static ImageType fromString(String value) {
        return lookup.get(value);
    }

    /**
     * Aspect ratio for image and video scaling
     *
     * @return actual aspect ratio for provided image
     */
    public float getAspectRatio() {
        // The ratio is width divided by height. For example, tall is 1/2, meaning twice as tall as
        // wide, and poster is 2/3.
        float aspectRatio;
        switch (this) {
            case brand:
                aspectRatio = 1.0f;
                break;
            case hero3x1:
                aspectRatio = 3.0f;
                break;
            case tile:
                aspectRatio = 16.0f / 9.0f;
                break;
            case block:
                aspectRatio = 4.0f / 3.0f;
                break;
            case tall:
                aspectRatio = 1.0f / 2.0f;
                break;
            case wallpaper:
                aspectRatio = 16.0f / 9.0f;
                break;
            case hero7x1:
                aspectRatio = 7.0f;
                break;
            case icon:
            case iconWhite:
            case iconBlack:
                aspectRatio = 1.0f;
                break;
            case poster:
                aspectRatio = 2.0f / 3.0f;
                break;
            case square:
                aspectRatio = 1.0f;
                break;
            case badge:
                aspectRatio = 1.0f;
                break;
            case hero4x3:
                aspectRatio = 4.0f / 3.0f;
                break;
            case custom:
                aspectRatio = 1.0f;
                break;
            default:
                aspectRatio = 1.0f;
                break;
        }
        return aspectRatio;
    }

    /**
     * ImageLoader uses this to clear the forced jpg format, so these types are requested without a
     * Format parameter.
     */
    public boolean isTransparent(){
        switch (this) {
            case tall:
            case square:
            case brand:
            case badge:
            case icon:
            case iconBlack:
            case iconWhite:
            case custom:
                return true;
            default:
                return false;
        }
    }

    // Scaling mode for this type: 0, 1 or 2
    public int getScalingPreference() {
        // Wallpaper and the 3x1 and 4x3 heroes return 1, the square-like and icon types return 0,
        // and tile, block, hero7x1, poster and tall return 2.
        switch (this) {
            case wallpaper:
            case hero3x1:
            case hero4x3:
                return 1;
            case square:
            case brand:
            case badge:
            case icon:
            case iconBlack:
            case iconWhite:
            case custom:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Dividing the int width by the float ratio gives a float, which is then rounded. For example,
     * tile at width 1600 gives 1600 / (16/9) = 900, and poster at 300 gives 300 / (2/3) = 450.
     */
    public static int getAspectHeight(ImageType imageType, int width) {
        return Math.round(width / imageType.getAspectRatio());
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public String getTemplateValue() {
        return this.value;
    }
}
