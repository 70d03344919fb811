// Stand-in for the Cast side of Google Play services: the cast module that the served framework loads from the
// device (com.google.android.gms.internal.cast.zzae), here its bitmap fetch task, which the media controls (the
// mini controller's image of the current item) ask for: it fetches the image over HTTP and decodes it.
package castdevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;

import com.google.android.gms.cast.framework.media.internal.zzh;
import com.google.android.gms.cast.framework.media.internal.zzi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Implements(className = "com.google.android.gms.internal.cast.zzae", isInAndroidSdk = false)
public class ShadowCastModule {

    /** The module's fetch task: the image at the URI, within the timeout and the size limit, or none. */
    @Implementation
    protected static zzh zza(Context context, AsyncTask<Uri, Long, Bitmap> task, zzi progress, int width, int height,
            boolean scale, long maxBytes, int retries, int retryDelay, int timeout) {
        return new zzh() {
            @Override
            public Bitmap zzb(Uri uri) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    try (InputStream in = connection.getInputStream()) {
                        byte[] image = in.readNBytes((int) maxBytes);
                        return BitmapFactory.decodeByteArray(image, 0, image.length);
                    }
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }
}
