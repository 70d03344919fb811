/*
 * Chooses which HLS playlists of an asset to fetch and queues them for a subclass to load.
 * selectStreams picks one variant stream by codec support and status, and loads it at once. It
 * also queues the subtitle and audio renditions tied to that stream and, in fast play, extra
 * variants. Callers then call parseNext (also reached through isDone) until it returns false, each
 * call handing queue heads to addPlaylist. All steps share one ParseState, whose URL sets carry
 * earlier choices into later selectStreams calls.
 */
package app.hls.playlist2;

import android.text.TextUtils;

import ads.cue.AdBreakPackage;
import app.download.model.AssetInfo;
import app.download.model.AssetSummary;
import app.download.model.ContentLocator;
import app.download.model.DownloadCallback;
import app.hls.playlist.MediaPlaylist;

import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HlsPlaylistParser implements DownloadCallback
{
	/**
	 * Mutable state shared by every step of one parse: selectStreams fills its queues and URL
	 * sets, and parseNext drains the queues.
	 */
	public static class ParseState 
	{
		public final HLSAssetBuilder.HLSAssetParams params;
		public boolean forceReload;
		public boolean finished;
		public IEngVSegmentedFile segmentedFile;
		public String baseUrl;
		/**
		 * URLs queued while tracking was on; a playlist uri found here keeps tracking on for
		 * whatever selectStreams picks from it.
		 */
		public Set<String> selectedUris;
		/**
		 * URLs queued in fast play; a uri found here while params.k is set makes selectStreams add
		 * the renditions it picks as well.
		 */
		public Set<String> addedUrls;
		public String[] preferredCodecs;
		/**
		 * Compared with attribute keys in recordAttribute and with the playlist uri in
		 * selectStreams.
		 */
		public String currentAttributeKey;
		public Map<String, String> attributes;
		public List<AssetInfo> pendingMedia;
		public List<ContentLocator> pendingIframes;
		public List<AssetSummary> pendingPlaylists;
		public AdBreakPackage fileHandler;
		public PermissionResult result;

		public ParseState(HLSAssetBuilder.HLSAssetParams params, String baseUrl)
		{
			this.forceReload = false;
			this.result = null;
			this.finished = false;
			this.params = params;
			this.baseUrl = baseUrl;
			this.pendingMedia = new ArrayList();
			this.pendingIframes = new ArrayList();
			this.attributes = new HashMap();
			this.pendingPlaylists = new ArrayList();
			this.selectedUris = new HashSet();
			this.addedUrls = new HashSet();
			this.preferredCodecs = null;
			this.segmentedFile = null;
			this.fileHandler = null;
		}
	}

	public ParseState state;

	public HlsPlaylistParser(ParseState state) {
		this.state = state;
	}

	/**
	 * Takes at most one entry from each queue per call, in the order media, iframe, playlist.
	 * Returns false only when all three were empty on entry. A malformed URL is logged and that
	 * entry dropped, yet the call still returns true.
	 */
	public boolean parseNext()
	{
		if(this.state.pendingMedia.isEmpty() && this.state.pendingIframes.isEmpty() && this.state.pendingPlaylists.isEmpty()) {
			return false;
		}
		if(!this.state.pendingMedia.isEmpty()) {
			AssetInfo media = this.state.pendingMedia.get(0);
			this.state.pendingMedia.remove(0);
			try {
				URL url = null;
				// A rendition with a null or empty URI is still passed on, with a null url.
				if(media.getUri() != null && !TextUtils.isEmpty(media.getUri().toString())) {
					url = media.getUri().toURL();
				}

				this.addPlaylist(this.state, url, media.getStatus(), media.getId(), media);
			} catch (MalformedURLException ex) {
				CnCLogger.Log.e("Invalid ext-x-media URL", ex);
			}
		}

		if(!this.state.pendingIframes.isEmpty()) {
			ContentLocator iframe = this.state.pendingIframes.get(0);
			this.state.pendingIframes.remove(0);

			try {
				URL url = null;
				if (!TextUtils.isEmpty(iframe.getUri().toString())) {
					url = iframe.getUri().toURL();
				}

				this.addPlaylist(this.state, url, 8, iframe.getId(), iframe);
			} catch (MalformedURLException ex) {
				CnCLogger.Log.e("Invalid ext-x-iframe-stream-inf URL", ex);
			}
		}

		if(!this.state.pendingPlaylists.isEmpty()) {
			AssetSummary playlist = this.state.pendingPlaylists.get(0);
			this.state.pendingPlaylists.remove(0);
			try {
				URL url = null;
				if (!TextUtils.isEmpty(playlist.getUri().toString())) {
					url = playlist.getUri().toURL();
				}

				// Recording the URL first means a later selectStreams for this uri, with params.k
				// set, also adds the renditions it picks to addedUrls.
				if (url != null) {
					this.state.addedUrls.add(url.toString());
				}
				this.addPlaylist(this.state, url, 2, null, playlist);
			} catch (MalformedURLException ex) {
				CnCLogger.Log.e("Invalid playlist for fastplay at line: " + playlist.getUuid(), ex);
			}
		}
		return true;
	}

	public abstract void addPlaylist(HlsPlaylistParser.ParseState parseState, URL url, int type, String id, Object tag);

	public abstract void reportError(ISegmentedAssetFromParserObserver observer, IEngVSegmentedFile segmentedFile, int errorCode, String message, boolean retryable, boolean fastPlayEnabled);

	/**
	 * Stores the value only for the key equal to currentAttributeKey, overwriting any earlier
	 * value. Every key is ignored while currentAttributeKey is null.
	 */
	public void recordAttribute(String key, String value)
	{
		if(this.state.currentAttributeKey != null && this.state.currentAttributeKey.equals(key.toString())) {
			this.state.attributes.put(this.state.currentAttributeKey, value);
		}

	}

	/**
	 * Replaces the queued media with the renditions of the variant it picks, so it runs before
	 * parseNext drains them. Tracking is on when uri equals currentAttributeKey or is already in
	 * selectedUris. Fast play needs params.k and the first of these.
	 */
	public void selectStreams(AssetInfo[] tags, AssetSummary[] streams, ContentLocator[] iframes, MediaPlaylist info, String uri) 
	{
		this.state.pendingMedia.clear();
		boolean selectedInInitial = this.state.currentAttributeKey!=null && this.state.currentAttributeKey.equals(uri);
		boolean usesFastPlay = this.state.params.k && selectedInInitial;
		boolean offlineIsAfterExpiry = this.state.params.k && this.state.addedUrls.contains(uri);
		boolean shouldTrack = selectedInInitial || this.state.selectedUris.contains(uri);
		AssetSummary highestPriority = null;
		AssetSummary lastMatch = null;
		AssetSummary firstAlt = null;
		AssetSummary firstMatch = null;
		AssetSummary alt2 = null;
		AssetSummary alt3 = null;
		AssetSummary[] allStreams = streams;
		int streamCount = streams.length;
		// Only streams with supported codecs count. A status equal to params.i wins and ends the
		// scan unless fast play is on; otherwise the highest status below params.i is kept, else
		// the lowest. Example with params.i 2000: statuses 800, 1500, 3000 pick 1500; statuses
		// 2500, 3000 pick 2500.
		for(int streamIndex = 0; streamIndex < streamCount; ++streamIndex) {
			AssetSummary stream = allStreams[streamIndex];
			if(this.isCodecSupported(stream.getFilePath())) {
				if(highestPriority == null) {
					if(stream.getStatus() == this.state.params.i) {
						highestPriority = stream;
						if(!usesFastPlay) {
							break;
						}
					}

					if((firstMatch == null || stream.getStatus() > firstMatch.getStatus()) && stream.getStatus() < this.state.params.i) {
						firstMatch = stream;
					}

					if(lastMatch == null || stream.getStatus() < lastMatch.getStatus()) {
						lastMatch = stream;
					}
				}

				// In fast play every supported stream is seen, keeping the first one, the highest
				// status and the lowest status.
				if(usesFastPlay) {
					if(firstAlt == null) {
						firstAlt = stream;
					}

					if(alt2 == null || stream.getStatus() > alt2.getStatus()) {
						alt2 = stream;
					}

					if(alt3 == null || stream.getStatus() < alt3.getStatus()) {
						alt3 = stream;
					}
				}
			}
		}
		if(highestPriority == null) {
			highestPriority = firstMatch != null ? firstMatch : lastMatch;
		}

		// With no supported stream, error 3 is reported and nothing is queued.
		if(highestPriority == null) {
			if(this.state.preferredCodecs != null && this.state.preferredCodecs.length > 0) {
				this.onError(3,"no streams match desirec codecs: " + TextUtils.join(",",(Object[])this.state.preferredCodecs));
			} else {
				this.onError(3, "manifest contains no playlists");
			}
		} else {
			highestPriority.getStatus();
			// Extra variants are queued once each and never the chosen one. If the chosen stream
			// is among them, its URL goes into addedUrls here, since it is loaded below rather
			// than through parseNext.
			if(usesFastPlay) {
				if(firstAlt != null && firstAlt != highestPriority) {
					this.state.pendingPlaylists.add(firstAlt);
				}

				if(alt2 != null && alt2 != highestPriority && alt2 != firstAlt) {
					this.state.pendingPlaylists.add(alt2);
				}

				if(alt3 != null && alt3 != highestPriority && alt3 != firstAlt && alt3 != alt2) {
					this.state.pendingPlaylists.add(alt3);
				}

				if(firstAlt == highestPriority || alt2 == highestPriority || alt3 == highestPriority) {
					this.state.addedUrls.add(highestPriority.getUri().toString());
				}
			}

			AssetInfo[] allTags = tags;
			int tagCount = tags.length;

			nextTag:
			for(int tagIndex = 0; tagIndex < tagCount; ++tagIndex) {
				AssetInfo tag = allTags[tagIndex];
				// Queued when the chosen stream's id matches the tag's getFilePath() and its group
				// passes with the flag true. Tags of other types are never queued.
				if("subtitles".equalsIgnoreCase(tag.getType())) {
					if (!TextUtils.isEmpty(highestPriority.getId()) && highestPriority.getId().equalsIgnoreCase(tag.getFilePath())) {
						if(this.isGroupSupported(tag.getUuid(), true)) {
							this.state.pendingMedia.add(tag);
							if(tag.getUri() != null) {
								String url = tag.getUri().toString();
								if(shouldTrack) {
									this.state.selectedUris.add(url);
								}

								if(offlineIsAfterExpiry) {
									this.state.addedUrls.add(url);
								}
							}
						}
					}
				} else if("audio".equalsIgnoreCase(tag.getType())) {
					// Queued when any supported stream, not only the chosen one, names the tag's
					// getFilePath() as its asset id. continue nextTag stops at the first match, so
					// a tag shared by several streams is queued once.
					if (this.isGroupSupported(tag.getUuid(), false)) {
						AssetSummary[] audioStreams = streams;
						int audioStreamCount = streams.length;

						for (int audioIndex = 0; audioIndex < audioStreamCount; ++audioIndex) {
							AssetSummary stream = audioStreams[audioIndex];
							if (this.isCodecSupported(stream.getFilePath()) && !TextUtils.isEmpty(stream.getAssetId()) && stream.getAssetId().equalsIgnoreCase(tag.getFilePath())) {
								this.state.pendingMedia.add(tag);
								if (tag.getUri() != null) {
									String url = tag.getUri().toString();
									if (shouldTrack) {
										this.state.selectedUris.add(url);
									}

									if (offlineIsAfterExpiry) {
										this.state.addedUrls.add(url);
									}
								}
								continue nextTag;
							}
						}
					}
				}
			}

			// A malformed URL is reported as non-retryable error 5, with params.k passed as the
			// fast play flag.
			try {
				if(shouldTrack) {
					this.state.selectedUris.add(highestPriority.getUri().toString());
				}

				this.addPlaylist(this.state, highestPriority.getUri().toURL(), 2, null, highestPriority);
			} catch (MalformedURLException ex) {
				this.reportError(this.state.params.o, (IEngVSegmentedFile)null, 5, "Malformed URL: " + ex.getMessage(), false, this.state.params.k);
			}

		}
	}

	/**
	 * Subclasses supply the filters by overriding isCodecAllowed and isGroupAllowed, which these
	 * forward to.
	 */
	public boolean isCodecSupported(String codecStr) { return isCodecAllowed(codecStr); }

	public boolean isGroupSupported(String groupId, boolean subtitles) { return isGroupAllowed(groupId, subtitles); }


	/** Whether the playlist's codecs are wanted. */
	public abstract boolean isCodecAllowed(String codecStr);

	/** Whether a rendition group (audio, or else subtitles) is wanted. */
	public abstract boolean isGroupAllowed(String groupId, boolean audio);

	/** The parse ended; reported as reportError reports it. */
	public void onParseFinished(ISegmentedAssetFromParserObserver observer, IEngVSegmentedFile segmentedFile, int errorCode,
			String message, boolean retryable, boolean fastPlayEnabled) {
		reportError(observer, segmentedFile, errorCode, message, retryable, fastPlayEnabled);
	}

	/**
	 * Starts on the next pending playlist, if any (see parseNext): true while playlists of the
	 * asset remain to be parsed, so the one just parsed is not the last.
	 */
	public boolean isDone() {
		return parseNext();
	}
}
