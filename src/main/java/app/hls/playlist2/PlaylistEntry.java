package app.hls.playlist2;

import app.download.model.DownloadMarker;
import app.hls.playlist.MediaPlaylist;

import java.net.URL;

public final class PlaylistEntry implements DownloadMarker
{
	public final MediaPlaylist sourceInfo;
	public final URL url;
	public final String label;
	public final int kind;
	public final Object tag;

	/**
	 * The status is stored as kind and the id as label.
	 */
	public PlaylistEntry(MediaPlaylist sourceInfo, URL resourceUrl, int status, String id, Object tag) {
		this.sourceInfo = sourceInfo;
		this.url = resourceUrl;
		this.label = id;
		this.kind = status;
		this.tag = tag;
		this.playlist = sourceInfo;
		this.fileType = status;
		this.playType = status;
		this.fileSubtype = id;
		this.streamInfo = tag;
		this.groupId = tag instanceof MediaRendition ? ((MediaRendition) tag).groupId : null;
	}

	// The names the segmented file reads these values by: the parsed playlist, the type of the
	// playlist (2 video, 3 audio, 4 subtitles, 5 closed captions) as file and play type, its id as
	// file subtype, and the variant stream or rendition it was loaded for.
	public final MediaPlaylist playlist;
	public final int fileType;
	public final int playType;
	public final String fileSubtype;
	public final Object streamInfo;
	/** The rendition group, null for a variant stream. */
	public final String groupId;

	/** The playlist text. */
	public String getName()
	{
		return getContent();
	}

	public int getDuration()
	{
		return getTargetDuration();
	}

	public String getContent()
	{
		// Without source info, content is empty and the target duration is 0, so callers need no
		// null check.
		return this.sourceInfo != null ? this.sourceInfo.content : "";
	}

	public int getTargetDuration()
	{
		return this.sourceInfo == null ? 0 : this.sourceInfo.targetDuration;
	}
}
