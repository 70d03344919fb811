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
