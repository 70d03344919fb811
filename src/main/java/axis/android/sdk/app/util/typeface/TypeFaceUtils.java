/*
 * Applies a typeface and an optional black text shadow to a TextView from its XML attributes.
 * initView reads the FontStyleableTextView attributes. An explicit typeface asset name wins;
 * otherwise a font weight selects one of three fonts named by string resources, and the shadow
 * radius is read separately. Both results go to setUp, which also turns on anti-aliasing and
 * subpixel text. Without any attributes, the regular font and no shadow are used.
 */
package axis.android.sdk.app.util.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import axis.android.sdk.app.R;

public class TypeFaceUtils {

    private TypeFaceUtils() {
    }

    public static void initView(@NonNull TextView textView, @NonNull Context context, @Nullable AttributeSet attrs) {
        Typeface typeface;
        int shadowWeight;
        if (attrs != null) {
            // The TypedArray must be recycled after use, which happens only once both the typeface
            // and the shadow value have been read from it.
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.FontStyleableTextView);
            typeface = typefaceFromAttrs(context, attributeArray);
            if (typeface == null) {
                int typefaceWeight = typefaceWeightFromAttrs(attributeArray);
                // Weight 0, which is also the value when the attribute is absent, selects regular,
                // 1 selects light and 2 selects bold. Any other value throws.
                switch (typefaceWeight) {
                    case 0:
                        typeface = TypeFaceManager.obtainTypeface(context, R.string.font_weight_regular);
                        break;
                    case 1:
                        typeface = TypeFaceManager.obtainTypeface(context, R.string.font_weight_light);
                        break;
                    case 2:
                        typeface = TypeFaceManager.obtainTypeface(context, R.string.font_weight_bold);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown `fontWeight` attribute value " + typefaceWeight);
                }
            }
            shadowWeight = shadowWeightFromAttrs(attributeArray);
            attributeArray.recycle();
        } else {
            typeface = TypeFaceManager.obtainTypeface(context, R.string.font_weight_regular);
            shadowWeight = 0;
        }
        setUp(textView, typeface, shadowWeight);
    }

    @Nullable
    protected static Typeface typefaceFromAttrs(@NonNull Context context, @NonNull TypedArray attributeArray) {

        return attributeArray.hasValue(R.styleable.FontStyleableTextView_typeface)
                ? TypeFaceManager.obtainTypeface(context, attributeArray.getString(R.styleable.FontStyleableTextView_typeface))
                : null;
    }

    protected static int typefaceWeightFromAttrs(@NonNull TypedArray attributeArray) {
        return attributeArray.hasValue(R.styleable.FontStyleableTextView_stylableFontWeight)
                ? attributeArray.getInt(R.styleable.FontStyleableTextView_stylableFontWeight, 0)
                : 0;
    }

    protected static int shadowWeightFromAttrs(@NonNull TypedArray attributeArray) {
        // The shadowWeight value is used only when shadow is present and true and shadowWeight is
        // also set. Otherwise the result is 0; for example, shadow set to true without
        // shadowWeight gives 0.
        return attributeArray.hasValue(R.styleable.FontStyleableTextView_shadow) &&
                attributeArray.getBoolean(R.styleable.FontStyleableTextView_shadow, false) &&
                attributeArray.hasValue(R.styleable.FontStyleableTextView_shadowWeight)
                ? attributeArray.getInt(R.styleable.FontStyleableTextView_shadowWeight, 0)
                : 0;
    }

    public static void setUp(@NonNull TextView textView, @NonNull Typeface typeface, int shadowWeight) {
        textView.setPaintFlags(textView.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
        textView.setTypeface(typeface);
        // The shadow weight serves as the blur radius with zero offset, and a radius of 0 removes
        // the shadow layer.
        textView.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
    }
}
