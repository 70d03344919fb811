package app.hls.playlist2;

import android.text.TextUtils;

import app.download.model.AssetInfo;
import app.hls.playlist.InitSegment;
import app.hls.playlist.attributes.MediaAttributes;

import java.net.URI;

public class MediaRendition implements AssetInfo
{
	public final URI uri;
	public final String type;
	public final String language;
	public final String groupId;
	public final String associatedLanguage;
	public final String isDefault;
	public final String name;
	public final String instreamId;

	public MediaRendition(URI uri, InitSegment segment) {
		this.uri = uri;
		this.type = ((MediaAttributes)segment).type;
		this.language = ((MediaAttributes)segment).language;
		this.groupId = ((MediaAttributes)segment).groupId;
		this.associatedLanguage = ((MediaAttributes)segment).associatedLanguage;
		this.isDefault = ((MediaAttributes)segment).isDefault;
		this.name = ((MediaAttributes)segment).name;
		this.instreamId = ((MediaAttributes)segment).instreamId;
	}

	@Override
	public String getId() {
		// Builds a composite key. Spaces are removed from groupId, and path separators from the
		// whole key, which names the rendition's folder; groupId must be non-null. For example,
		// group "aud 1", language "en" and name "English" give "aud1-GIDen-LANGEnglish-A-D".
		return ((this.groupId.replace("/","").replace(" ","") + "-GID" + (TextUtils.isEmpty(this.language) ? "" : this.language) + "-LANG" + (TextUtils.isEmpty(this.name) ? "" : this.name)) + "-A" + (TextUtils.isEmpty(this.associatedLanguage) ? "" : this.associatedLanguage) + "-D" + (TextUtils.isEmpty(this.isDefault) ? "" : this.isDefault)).replace("/","").replace("\\","");
	}

	@Override
	public URI getUri() {
		return this.uri;
	}

	/**
	 * Returns the language, which selectStreams compares with the chosen stream's getId.
	 */
	@Override
	public String getFilePath() {
		return this.language;
	}

	@Override
	public String getUuid() {
		return this.name;
	}

	@Override
	public int getStatus() {
		// Matched case-insensitively: subtitles 4, closed-captions 5, audio 3, anything else 2.
		// parseNext passes this to addPlaylist as the type.
		return "subtitles".equalsIgnoreCase(this.type) ? 4 : ("closed-captions".equalsIgnoreCase(this.type) ? 5 : ("audio".equalsIgnoreCase(this.type) ? 3 : 2));
	}

	@Override
	public String getType() {
		return this.type;
	}

	/** The type of playlist the rendition is: 3 audio, 4 subtitles, 5 closed captions. */
	public int getRenditionType() {
		return getStatus();
	}

	/** The folder the rendition's segments are kept in. */
	public String getSubFolder() {
		return getId();
	}
}
