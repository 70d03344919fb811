package app.download.api;

import android.content.ContentValues;
import android.content.Context;

import com.briridor.virtuososdk.client.ISegment;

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
}
