/*
 * A FrameLayout that shows one remote image, picked from a map of image entries by image type and
 * sized to the view's measured size. Setters, visibility changes and size changes all lead into
 * update(). update() cancels any request in flight, and it starts a new one only when the size is
 * nonzero, images and a type are set and the user-visible hint is true. A resolved image takes the
 * view's width and height, is corrected for its type's aspect ratio, then loads through Glide into
 * the child ImageView. A placeholder is shown when nothing resolves or the request throws.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import axis.android.sdk.client.R;
import axis.android.sdk.client.base.network.ApiUtils;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageRequestListener;
import axis.android.sdk.client.util.image.ImageType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.Map;

public class ImageContainer extends FrameLayout {
    /**
     * Last width and height seen by invalidatePoint. While it is 0,0, update() loads nothing.
     */
    private final Point point = new Point();
    /**
     * Reused scratch point for the aspect-ratio correction in aspectRatio().
     */
    private final AspectRatioPoint aspectRatioPoint = new AspectRatioPoint();
    private final ImageView imageView;
    private final View gradientView;

    private ImageLoader imageLoader;

    /**
     * Starts false, so nothing loads until setUserVisibleHint(true) is called.
     */
    private boolean userVisibleHint;
    private boolean keepAspectRatio;
    private boolean usePlaceHolder = true;
    private ImageRequestListener imageRequestListener;
    @Nullable
    private Map<String, String> images;
    @Nullable
    private ImageType imageType;
    /**
     * When nonzero together with imageType, onMeasure forces this width and a height derived from
     * the ratio.
     */
    private int containerWidth;

    public ImageContainer(@NonNull Context context) {
        this(context, null);
    }

    public ImageContainer(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImageContainer(@NonNull Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        // The loader is created only outside the layout-editor preview, and resolveImage depends
        // on it.
        if (!isInEditMode()) {
            imageLoader = new ImageLoader(context);
        }

        setForegroundGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.axis_image_container, this, true);

        // Relies on the inflated layout's child order: the image first, the gradient overlay
        // second.
        imageView = (ImageView) getChildAt(0);

        gradientView = getChildAt(1);
    }

    /**
     * @return ImageView
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only stores the values; they take effect at the next measure pass.
     */
    public void requestAspectSizing(ImageType imageType, int containerWidth) {
        this.imageType = imageType;
        this.containerWidth = containerWidth;
    }

    /**
     * Release the imageview stored bitmap
     */
    public void release() {
        // Clears the resource, drawable and URI sources so the view no longer holds the previous
        // image.
        if (imageView != null) {
            imageView.setImageResource(0);
            imageView.setImageDrawable(null);
            imageView.setImageURI(null);
        }
    }

    public View getGradientView() {
        return gradientView;
    }

    /**
     * Set value
     */
    public void setImages(@Nullable Map<String, String> images) {
        // Cancels the pending request before swapping the map, so a late result for the old map
        // cannot land in the view.
        clearLoading();
        this.images = images;

        update();
    }

    /**
     * Set value
     */
    public void setImageType(@Nullable ImageType imageType) {
        // A null type keeps the previous one, but update still runs.
        if (imageType != null) {
            this.imageType = imageType;
        }
        update();
    }

    /**
     * Load the imageView with the image specified by the component
     */
    public void load(@Nullable ImageType imageType,
                     @Nullable Map<String, String> images) {
        // Images are set first so the type change reloads with the new map; each setter runs
        // update, so update runs twice.
        setImages(images);
        setImageType(imageType);
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    private void invalidatePoint() {
        // Reloads only when the container's size differs from the last size seen. Measure, layout
        // and attach all run this check.
        if (!point.equals(getWidth(), getHeight())) {
            clearLoading();
            point.set(getWidth(), getHeight());
            update();
        }
    }

    public void onDestroy() {
        release();
    }

    public void setImageRequestListener(ImageRequestListener requestListener) {
        imageRequestListener = requestListener;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding cancels and clears any request straight away; showing only takes effect through
        // update.
        if (!isVisibleToUser) {
            clearLoading();
        }
        userVisibleHint = isVisibleToUser;
        update();
    }

    /**
     * trigger default image place holder
     */
    public void displayPlaceHolder() {
        imageView.setImageResource(R.drawable.image_placeholder);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(VISIBLE);
    }

    public void setUsePlaceHolder(boolean usePlaceHolder) {
        this.usePlaceHolder = usePlaceHolder;
    }

    /**
     * Update the imageView with the result of requesting the image
     */
    protected void update() {
        // Every update first drops the current request and bitmap, so a call that returns early
        // leaves the view empty.
        clearLoading();

        if (point.equals(0, 0) || images == null || imageType == null || !userVisibleHint) {
            return;
        }

        // the resolved Image from the given parameters on the setImage method call.
        Image image = resolveImage();

        if (image == null) {
            if (usePlaceHolder) {
                displayPlaceHolder();
            }
            return;
        }

        // Must run before loadImage, because it rewrites the width and height that buildUri puts
        // into the request.
        fixAspectRatio(image);
        loadImage(image);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: containerWidth 1080 fixes the width at exactly 1080, and the height comes from
        // the type's aspect height for that width.
        if (imageType != null && containerWidth != 0) {
            int height = ImageType.getAspectHeight(imageType, containerWidth);
            super.onMeasure
                (MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Runs after measuring, so point sees the new size and reloads if it changed.
        invalidatePoint();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        invalidatePoint();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidatePoint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting to zero makes the next attach or measure count as a size change, which
        // triggers a reload.
        point.x = point.y = 0;
        release();
    }

    /**
     * Resolved image from the given parameters on the setImage method call.
     *
     * @return image
     */
    @Nullable
    private Image resolveImage() {
        // Returns null when the map holds no entry for the type; update then shows the placeholder
        // if one is enabled.
        Image image = imageLoader.getImage(images, imageType);
        if (image == null) {
            return null;
        }
        // Requests the image at the container's current pixel size.
        image.setWidth(point.x);
        image.setHeight(point.y);
        return image;
    }

    private void fixAspectRatio(@NonNull Image image) {
        aspectRatio(image);
        // With keepAspectRatio set, the ImageView wraps the loaded drawable instead of filling the
        // container.
        if (keepAspectRatio) {
            imageViewLayoutWidth();
        }
    }

    private void loadImage(@NonNull Image image) {
        try {

            // Made visible before the request, since displayPlaceHolder and the request both
            // expect a shown view.
            imageView.setVisibility(VISIBLE);

            image.setDevice(ApiUtils.getDeviceToken());

            imageLoader
                .createRequestBuilder(image.buildUri())
                .listener(imageRequestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new GlideDrawableImageViewTarget(imageView, 0));
        } catch (Exception e) {
            Log.e("ImageContainer", "Image request failed", e);
            if (usePlaceHolder) {
                displayPlaceHolder();
            }
        }
    }

    private void aspectRatio(@Nullable Image image) {
        if (image == null) {
            return;
        }

        // set defaults
        aspectRatioPoint.x = image.getWidth();
        aspectRatioPoint.y = image.getHeight();

        aspectRatioPoint.compute(image.getType().getAspectRatio(),
            image.getType().getScalingPreference(),
            image.getOriginWidth(),
            image.getOriginHeight());

        image.setWidth(aspectRatioPoint.x);
        image.setHeight(aspectRatioPoint.y);
    }

    private void imageViewLayoutWidth() {
        // Changes the existing params in place and reapplies them so the new size takes effect.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(lp);
    }

    private void clearLoading() {
        if (imageView != null) {
            // Cancels the Glide request bound to this view before its bitmap is released.
            Glide.clear(imageView);
        }
        release();
    }
}
