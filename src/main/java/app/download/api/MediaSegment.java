package app.download.api;

import android.content.ContentValues;
import android.content.Context;

import com.briridor.virtuososdk.client.ISegment;

import app.engine.core.data.model.SegmentEntry;
import app.hls.playlist.MediaPlaylist;

/**
 * Extends the SDK ISegment. Size, offset and bitrate are set as doubles, while duration is read
 * back as a long.
 */
public interface MediaSegment extends ISegment {
    boolean isStored();
    boolean isValid();
    boolean isFinished();
    int getType();
    String getKey();
    String getFileName();
    void setFilePath(String path);
    long getDuration();
    void setSize(double size);
    void setOffset(double offset);
    int getStatus();
    void reset();
    void markComplete();
    void setRetries(int retries);
    String getUrl();
    void setUrl(String url);
    int getRetryCount();
    void setActive(boolean active);
    void setStatus(int status);
    boolean isLive();
    void setRequired(boolean required);
    void setName(String name);
    String getMimeType();
    void setMimeType(String mimeType);
    void setHidden(boolean hidden);
    String getId2();
    String getAssetId();
    int getIndex();
    String getName();
    void setBitrate(double bitrate);
    MediaPlaylist getPlaylist();
    /**
     * The row data comes back as Android ContentValues, and the caller picks whether the id is
     * included.
     */
    ContentValues toContentValues(boolean includeId);
    void copyFrom(Context context, MediaSegment other);
    String getLocalPath();
    boolean isEncrypted();
    boolean isPlayable();
    void setDownloaded(boolean downloaded);
    boolean isDownloaded();
    boolean deleteFile(Context context, boolean notify);

    // Row values of a stored segment. A raw row is a manifest element or tag line kept so that
    // the manifest can be written again for local playback; a key row (enc_fragment) holds an
    // HLS key; the other rows are the files to download.
    void setUri(String uri);
    void setErrorType(int type);
    void setHttpStatusCode(int code);
    void resetFilePath(String path);
    boolean isFastPlay();
    boolean hasKey();
    void setPending(boolean pending);
    void setAssetKey(String assetKey);
    SegmentRecord toSegmentRecord();
    /** The local file, null until reset() has built it. */
    String getTitle();
    /** The element or tag name of a raw row. */
    String getTag();
    String getTagName();
    /** The id of a raw row in the manifest tree. */
    int getNodeId();
    String getAttributes();
    String getRemoteUrl();
    String getContents();
    boolean isElement();
    boolean isRaw();
    String getRawTag();
    String getRawData();
    String getRawAttribs();
    int getRawId();
    int getRawParent();
    String getParentUuid();
    String getEncryptionData();
    String getEncryptionMethod();
    int getErrorType();
    /** The download status of the row (10 downloaded). */
    int getDownloadStatus();
    /** Whether this is an HLS key row. */
    boolean isKey();
    String getKeyMethod();
    /** A fast-play only row, left out of the regular playlist. */
    boolean isExcluded();
    /** A raw row with nothing to write. */
    boolean isIgnored();
    SegmentEntry toEntry();
    /** Stores the row's download state in the provider. */
    boolean persist(Context context, boolean terminate);
    void setDownloadStatus(int status);
}
