/*
 * Reads a thumbnail track in the background from a network URL, an app asset or a local file. It
 * parses the track with ThumbnailTrackParser and delivers the list and an error code to a Listener
 * in onPostExecute. errorCode is written during the background work and read afterwards. Zero
 * means success. Every failure path yields an empty list, never null.
 */
package com.bitmovin.player.service.thumbnail;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import com.bitmovin.player.config.Thumbnail;
import com.bitmovin.player.offline.parser.ThumbnailTrackParser;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThumbnailLoader extends AsyncTask<String, Void, List<Thumbnail>> {

    private static Logger logger = LoggerFactory.getLogger(ThumbnailLoader.class);

    private AssetManager assetManager;
    private Listener callback;
    /**
     * Stays 0 unless loading or parsing fails. Each failure path sets a non-zero code before
     * returning.
     */
    private int errorCode = 0;

    public ThumbnailLoader(AssetManager assetManager, WebvttDecoder decoder, Listener callback) {
        this.assetManager = assetManager;
        this.callback = callback;
    }

    @Override
    public List<Thumbnail> doInBackground(String... params) {
        // Only the first argument of execute is used.
        String uri = params[0];
        ArrayList<Thumbnail> result = new ArrayList<>();

        // A null uri gives an empty list plus an error code, without any I/O.
        if (uri == null) {
            errorCode = 4006;
            return result;
        }

        InputStream stream = null;

        try {


            // The three kinds of source are tried in this order. A uri that matches none of them
            // goes to the load-failure path through the IOException below.
            if (URLUtil.isNetworkUrl(uri)) {
                URL url = new URL(uri);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Waits at most 10 seconds to connect. The connection is wrapped for performance
                // instrumentation.
                urlConnection.setConnectTimeout(10 * 1000);
                stream = urlConnection.getInputStream();
            } else if (URLUtil.isAssetUrl(uri)) {
                // AssetManager expects a path relative to the asset folder
                stream = assetManager.open(uri.substring("file:///android_asset/".length()));
            } else if (Util.isLocalFileUri(Uri.parse(uri))) {
                Uri localUri = Uri.parse(uri);
                String path = localUri.getPath();
                stream = new FileInputStream("file".equals(localUri.getScheme()) && path != null ? path : uri);
            } else {
                throw new IOException("Unable to categorize uri scheme");
            }

            // The parser's list is returned directly. The finally block still closes the stream
            // afterwards.
            return new ThumbnailTrackParser().parse(Uri.parse(uri), stream);
        } catch (IOException ex) {
            // Parse failures arrive wrapped as the cause of an IOException. They get their own
            // code so they are reported apart from load failures.
            if (ex.getCause() instanceof SubtitleDecoderException) {
                errorCode = 5002;
                logger.error("Could not parse thumbnail track", ex);
                return result;
            }

            logger.error("Could not load thumbnail track", ex);
            errorCode = 4006;
        } finally {
            // Closing happens in finally, so the stream is released on success, on a parse failure
            // and on a load failure alike.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger.error("Could not close input stream", e);
                }
            }
        }

        return result;
    }

    @Override
    public void onPostExecute(List<Thumbnail> result) {
        // Replaces a null result with an empty list, so the listener never receives null.
        if (result == null) {
            result = new ArrayList<>();
        }

        this.callback.onThumbnailsLoaded(result, errorCode);
    }

    /**
     * Called once per completed task with the list and the final error code.
     */
    public interface Listener {
        void onThumbnailsLoaded(List<Thumbnail> thumbnails, int errorCode);
    }
}
