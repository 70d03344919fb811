/*
 * Routes Glide load callbacks to two overridable hooks: failures go to onError and loaded
 * drawables go to onSuccess.
 */
package axis.android.sdk.client.util.image;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageRequestListener implements RequestListener<Uri, GlideDrawable> {

    @Override
    public boolean onException(Exception e, Uri model,
                               Target<GlideDrawable> target,
                               boolean isFirstResource) {
        return onError(e);
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        return onSuccess(resource);
    }

    /**
     * Both hooks return true by default. Under Glide's RequestListener contract this means the
     * listener handled the event, so Glide does not set the result or error on the target itself.
     */
    public boolean onError(Exception e) {
        return true;
    }

    public boolean onSuccess(GlideDrawable resource) {
        return true;
    }

}
