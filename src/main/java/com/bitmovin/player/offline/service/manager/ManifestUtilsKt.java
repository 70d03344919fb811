/*
 * Static helpers that read DRM init data and track metadata from parsed HLS, DASH and Smooth
 * Streaming manifests, plus Pair accessors that accept null and a LicenseDownloader factory. Each
 * public lookup forwards to a private implementation with the same arguments. DASH lookups walk
 * period, then adaptation set, then representation, using a StreamKey's periodIndex, groupIndex
 * and trackIndex. The Smooth Streaming lookup gathers the formats of every stream element and
 * returns the DRM data of the first format that has any.
 */
package com.bitmovin.player.offline.service.manager;

import android.util.Pair;

import com.bitmovin.player.offline.OfflineContent;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ManifestUtilsKt {
	private static final Logger logger = LoggerFactory.getLogger(LicenseDownloader.class);

	/**
	 * Yields null both for a null pair and for a pair whose first element is null, so callers
	 * cannot tell these cases apart; pairSecond below behaves the same way for the second element.
	 */
	public static final Object pairFirst(Pair pair) {
		Object first;
		if (pair != null) {
			first = pair.first;
		} else {
			first = null;
		}

		return first;
	}

	public static final Object pairSecond(Pair pair) {
		Object second;
		if (pair != null) {
			second = pair.second;
		} else {
			second = null;
		}

		return second;
	}

	/**
	 * A null playlist also fails the instanceof test, so null input and a non-media (master)
	 * playlist both yield null; only an HlsMediaPlaylist has its protectionSchemes read.
	 */
	private static final DrmInitData getHlsDrmInitData(HlsPlaylist playlist) {
		Object candidate = playlist;
		if (!(playlist instanceof HlsMediaPlaylist)) {
			candidate = null;
		}

		HlsMediaPlaylist mediaPlaylist = (HlsMediaPlaylist) candidate;
		DrmInitData drmInitData;
		if (mediaPlaylist != null) {
			drmInitData = mediaPlaylist.protectionSchemes;
		} else {
			drmInitData = null;
		}

		return drmInitData;
	}

	public static final DrmInitData getDrmInitData(HlsPlaylist playlist) {
		return getHlsDrmInitData(playlist);
	}

	private static final Representation readDashRepresentation(DashManifest manifest, StreamKey streamKey) {
		// Each index is used directly with List.get, so a StreamKey that does not match this
		// manifest throws IndexOutOfBoundsException rather than returning null.
		Representation representation = manifest.getPeriod(streamKey.periodIndex).adaptationSets.get(streamKey.groupIndex).representations.get(streamKey.trackIndex);
		return representation;
	}

	private static final int readDashAdaptationType(DashManifest manifest, StreamKey streamKey) {
		// Only periodIndex and groupIndex matter here; trackIndex is ignored because the type
		// belongs to the whole adaptation set.
		return manifest.getPeriod(streamKey.periodIndex).adaptationSets.get(streamKey.groupIndex).type;
	}

	public static final int getDashAdaptationType(DashManifest manifest, StreamKey streamKey) {
		return readDashAdaptationType(manifest, streamKey);
	}

	private static final DrmInitData findSmoothDrmInitData(SsManifest manifest) {
		SsManifest.StreamElement[] streamElements = manifest.streamElements;
		// Formats are added element by element, in array order, so the search below sees the first
		// element's formats before the second's.
		ArrayList formats = new ArrayList<>();

		for (SsManifest.StreamElement element : streamElements) {
			CollectionsKt.addAll(formats, ArraysKt.asList(element.formats));
		}

		Iterator iterator = formats.iterator();

		// First format that carries DRM init data
		Object found;
		// Stops at the first format whose drmInitData is non-null, or sets found to null when the
		// list runs out; for formats [A without DRM, B with DRM, C with DRM] the result is B's
		// data.
		do {
			if (!iterator.hasNext()) {
				found = null;
				break;
			}

			found = iterator.next();
		} while (((Format) found).drmInitData == null);

		Format format = (Format) found;
		return format != null ? format.drmInitData : null;
	}

	public static final DrmInitData getSmoothDrmInitData(SsManifest manifest) {
		return findSmoothDrmInitData(manifest);
	}

	public static final Logger getLogger() {
		return logger;
	}

	public static final Representation getDashRepresentation(DashManifest manifest, StreamKey streamKey) {
		return readDashRepresentation(manifest, streamKey);
	}

	public static final LicenseDownloader createLicenseDownloader(OfflineContent offlineContent, String userAgent, List<? extends StreamKey> streamKeys) {
		// The third argument is false, the slot where LicenseLoadTask passes its renew flag; the
		// stream keys are passed through, and 4 and null are passed unchanged.
		return new LicenseDownloader(offlineContent, userAgent, false, streamKeys, 4, null);
	}
}
