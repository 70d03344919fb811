package axis.android.sdk.client.util.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Map;

/**
 * Image loader backed by Glide.
 */

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    // Set the decode format for all images loaded with Glide
    public static final DecodeFormat IMAGE_DECODE_FORMAT = DecodeFormat.PREFER_ARGB_8888;

    // Set the disk cache strategy for all images
    public static final DiskCacheStrategy DISK_CACHE_STRATEGY = DiskCacheStrategy.RESULT;

    /**
     * Only one of fragment and context is set, depending on the constructor.
     */
    private Fragment fragment;

    private Context context;

    private RequestManager requestManager;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a Glide request for the given uri, skipping the memory cache.
     */
    public DrawableRequestBuilder<Uri> createRequestBuilder(Uri uri) {
        // A fresh request manager is fetched on every call. With the memory cache skipped, each
        // load comes from the RESULT disk cache or the network.
        return getRequestManager().fromUri()
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .skipMemoryCache(true)
                .crossFade()
                .load(uri);
    }

    /**
     * Create Image from cms parameters
     *
     * @param uris      image urls keyed by image type
     * @param imageType expected image type
     * @return {@link Image} object or null if not found
     */
    @Nullable
    public Image getImage(@NonNull Map<String, String> uris, @NonNull ImageType imageType) {
        // The first entry whose key maps to imageType wins. Unknown keys give no type and are
        // skipped. Concatenating with "" turns a null key or value into "null".
        Image img;

        for (Map.Entry<String, String> entry : uris.entrySet()) {
            ImageType type = ImageType.fromString("" + entry.getKey());
            if (type == imageType) {

                img = new Image(imageType, "" + entry.getValue());
                // The quotes are part of the value. Transparent types end up with no Format
                // parameter at all.
                img.setFormat("'jpg'");
                if (imageType.isTransparent()) {
                    img.setFormat(null);
                }
                img.buildUri();

                return img;
            }
        }
        return null;
    }

    public RequestManager getRequestManager() {
        RequestManager requestManager;

        // A context takes precedence over a fragment.
        if (context != null) {
            requestManager = Glide.with(context);
        } else {
            requestManager = Glide.with(fragment);
        }

        this.requestManager = requestManager;

        return requestManager;
    }
}
