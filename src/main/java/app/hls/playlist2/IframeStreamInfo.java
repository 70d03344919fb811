/*
 * Wraps an I-frame playlist URI with the codecs from its attributes. getId returns those codecs
 * with spaces removed, or IFRAME when none are set, and parseNext passes that id on with the
 * playlist.
 */
package app.hls.playlist2;

import android.text.TextUtils;

import app.download.model.ContentLocator;
import app.hls.playlist.Variant;
import app.hls.playlist.attributes.IframeAttributes;

import java.net.URI;

public class IframeStreamInfo implements ContentLocator {
    public final URI uri;
    public final String codecs;

    public IframeStreamInfo(URI uri, Variant variant) {
        this.uri = uri;
        int bandwidth = ((IframeAttributes)variant).bandwidth;
        this.codecs = ((IframeAttributes)variant).codecs;
    }

    @Override
    public String getId() {
        return TextUtils.isEmpty(this.codecs) ? "IFRAME" : this.codecs.replace(" ", "");
    }

    @Override
    public URI getUri() {
        return this.uri;
    }
}
