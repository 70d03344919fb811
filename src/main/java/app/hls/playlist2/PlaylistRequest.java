/*
 * Keeps a Presentation for a playlist request; the file URL isn't stored.
 */
package app.hls.playlist2;

import app.smooth.manifest.Presentation;

import java.net.URL;

public final class PlaylistRequest
{
	public final Presentation request;

	public PlaylistRequest(Presentation request, URL fileURL)
	{ 
		this.request = request;
	}
}
