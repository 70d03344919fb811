/*
 * Parses an image URL's query parameters (ids, entity type, original size, quality, format,
 * device) into fields when constructed, then lets callers set a requested width and height and
 * override the format before calling buildUri. buildUri rebuilds the URL from the original scheme,
 * authority and path plus the current field values, capping requested sizes at the original size.
 * The rebuilt Uri replaces the stored one, so getUri returns the sized request URL afterwards.
 */
package axis.android.sdk.client.util.image;

import android.net.Uri;
import android.support.annotation.Nullable;

import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.system.services.log.AxisLogger;

/**
 * Image parameters parsed from an image url, used to build a sized request url.
 */
public class Image {
    private static final String TAG = "Image";

    private ImageType type;
    private Uri uri;
    private String imageId;
    private String entityId;
    private String entityType;
    /**
     * Requested size set by the caller; 0 means no size parameter is added to the built URL.
     */
    private int width;
    private int height;
    /**
     * Original size read from the URL's Width and Height parameters; it is the upper bound for the
     * requested size.
     */
    private int originWidth;
    private int originHeight;
    private int quality;
    private String format;
    private String device;

    public Image(ImageType imageType, String innerUri) {
        setType(imageType);
        processUrl(innerUri);
    }

    /**
     * Each numeric parameter is parsed in its own try block, so a missing or malformed one does
     * not stop the others. Integer.parseInt throws NumberFormatException on null, so the failure
     * is logged and the field keeps its previous value, which is 0 on a fresh object.
     */
    public void processUrl(String innerUri) {
        if (!StringUtils.isNull(innerUri)) {

            setUri(Uri.parse(innerUri));

            setImageId(getUri().getQueryParameter("ImageId"));
            setEntityId(getUri().getQueryParameter("EntityId"));
            setEntityType(getUri().getQueryParameter("EntityType"));
            try {
                setOriginWidth(Integer.parseInt(getUri().getQueryParameter("Width")));
            } catch (NumberFormatException e) {
                AxisLogger.instance().e(TAG, e.getMessage());
            }
            try {
                setOriginHeight(Integer.parseInt(getUri().getQueryParameter("Height")));
            } catch (NumberFormatException e) {
                AxisLogger.instance().e(TAG, e.getMessage());
            }
            try {
                setQuality(Integer.parseInt(getUri().getQueryParameter("Quality")));
            } catch (NumberFormatException e) {
                AxisLogger.instance().e(TAG, e.getMessage());
            }
            setFormat(getUri().getQueryParameter("Format"));
            setDevice(getUri().getQueryParameter("Device"));
        }
    }


    /**
     * Returns null when no URI was parsed. The query is rebuilt only from the listed fields, so
     * any other parameters in the source URL are dropped. Quality is always added, even as 0 when
     * it was never parsed.
     */
    @Nullable
    public Uri buildUri() {
        Uri.Builder builder = new Uri.Builder();
        if (getUri() != null) {
            builder.scheme(getUri().getScheme())
                    .encodedAuthority(getUri().getEncodedAuthority())
                    .path(getUri().getPath());

            builder.appendQueryParameter("ImageId", getImageId())
            .appendQueryParameter("EntityId", getEntityId())
            .appendQueryParameter("EntityType", getEntityType())
            .appendQueryParameter("Quality", getQuality() + "");

            if (getDevice() != null) {
                builder.appendQueryParameter("Device", getDevice());
            }

            if (getFormat() != null) {
                builder.appendQueryParameter("Format", getFormat());
            }

            if (getWidth() != 0 ) {
                final int requestedWidth = getWidth();
                // Fall back to the original width when the requested size exceeds the original size.
                if (requestedWidth > getOriginWidth() || height > getOriginHeight()) {
                    builder.appendQueryParameter("Width", "" + getOriginWidth());
                } else {
                    builder.appendQueryParameter("Width", "" + requestedWidth);
                }
            }

            // Example: with a requested height of 600 and an original height of 400, Height=400 is
            // written; a requested 300 writes 300.
            if (getHeight() != 0) {
                final int requestedHeight = getHeight();
                if (requestedHeight > getOriginHeight()) {
                    builder.appendQueryParameter("Height", getOriginHeight() + "");
                } else {
                    builder.appendQueryParameter("Height", requestedHeight + "");
                }

            }

            // The stored URI is replaced by the built one. A later call still keeps the same
            // scheme, authority and path, but it overwrites the size parameters again.
            setUri(builder.build());
            return getUri();

        }
        return null;
    }

    public String getImageId() {
        return imageId;
    }

    private void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getEntityId() {
        return entityId;
    }

    private void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    private void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public ImageType getType() {
        return type;
    }

    private void setType(ImageType type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    private void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }
}
