package app.hls.playlist2;

import app.hls.request.RequestInfo;

import java.net.URL;

/**
 * Final class holding one immutable reference to the request info.
 */
public final class PlaylistRequest
{
	public final RequestInfo request;

	public PlaylistRequest(RequestInfo request, URL fileURL)
	{ 
		this.request = request;
	}
}
