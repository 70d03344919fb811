/*
 * Holds one variant stream's URI and attributes and exposes them through the AssetSummary getters
 * that HlsPlaylistParser.selectStreams reads. Status is the bandwidth, which is compared with the
 * target when picking a stream. The file path is the codecs string given to the codec check. The
 * id and asset id are the subtitles and audio group ids, which are matched against rendition tags.
 */
package app.hls.playlist2;

import app.download.model.AssetSummary;
import app.hls.playlist.StreamInfo;
import app.hls.playlist.attributes.VariantAttributes;

import java.net.URI;

public final class VariantStream implements AssetSummary
{
	public final URI uri;
	public final int bandwidth;
	public final String codecs;
	public final String closedCaptionsGroupId;
	public final String audioGroupId;
	public final String subtitlesGroupId;

	public final String resolution;

	public VariantStream(URI uri, StreamInfo info) {
		this.uri = uri;
		this.bandwidth = ((VariantAttributes)info).bandwidth;
		this.codecs = ((VariantAttributes)info).codecs;
		this.closedCaptionsGroupId = ((VariantAttributes)info).closedCaptionsGroupId;
		this.audioGroupId = ((VariantAttributes)info).audioGroupId;
		this.subtitlesGroupId = ((VariantAttributes)info).subtitlesGroupId;
		this.resolution = ((VariantAttributes)info).resolution;
	}

	@Override
	public String getId() {
		return this.subtitlesGroupId;
	}

	@Override
	public URI getUri() {
		return this.uri;
	}

	@Override
	public String getFilePath() {
		return this.codecs;
	}

	@Override
	public String getUuid() {
		return this.closedCaptionsGroupId;
	}

	@Override
	public int getStatus() {
		return this.bandwidth;
	}

	@Override
	public String getAssetId() {
		return this.audioGroupId;
	}
}
