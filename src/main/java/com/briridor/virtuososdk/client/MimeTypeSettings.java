package com.briridor.virtuososdk.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.vending.AssetConverter;

/**
 * Allowed mime types per manifest type and segment type, read from JSON such as
 * {"HLS":{"VIDEO":[...]}}.
 */
public class MimeTypeSettings {
	
	// Segment types which can be configured with a list of allowed mime types.
	public enum SegmentType {
		VIDEO,
		AUDIO,
		@Deprecated
		SUBTITLES,
		@Deprecated
		CC,
		INIT,
		LICENSE,
		IFRAME,
		ANCILLARY,
		TEXT
	}
	
	public enum ManifestType {
		HLS,
		@Deprecated
		HSS,
		DASH,
		ALL, // this refers to if marked as all, not that all types should match
	}
	
	public HashMap<String, HashMap<String, List<String>>> segmentMimeTypes;
	public JSONObject jsonObject;
	public String json;
	
	/**
	 * A null or unparseable json leaves segmentMimeTypes null, and then matchesSegment returns
	 * false for every input.
	 */
	public MimeTypeSettings(String json) {
		this.json = json;
		if (this.json != null) {
			try {
				jsonObject = new JSONObject(this.json);
			} catch (JSONException e) {
				this.json = null;
				this.jsonObject = null;
				segmentMimeTypes = null;
				Log.w("MimeSettings", "Invalid json when creating mime settings. Default validation in use");
			}
		}
		if (jsonObject != null) {
			segmentMimeTypes = new HashMap<String, HashMap<String, List<String>>>();
			// Only keys equal to an enum name are read, for example "HLS". Other top-level keys
			// are ignored.
			JSONObject hls = jsonObject.optJSONObject(ManifestType.HLS.name());
			if (hls != null) {
				segmentMimeTypes.put(ManifestType.HLS.name(), parseSegmentTypes(hls));
			}
			JSONObject hss = jsonObject.optJSONObject(ManifestType.HSS.name());
			if (hss != null) {
				segmentMimeTypes.put(ManifestType.HSS.name(), parseSegmentTypes(hss));
			}
			JSONObject dash = jsonObject.optJSONObject(ManifestType.DASH.name());
			if (dash != null) {
				segmentMimeTypes.put(ManifestType.DASH.name(), parseSegmentTypes(dash));
			}
			JSONObject all = jsonObject.optJSONObject(ManifestType.ALL.name());
			if (all != null) {
				segmentMimeTypes.put(ManifestType.ALL.name(), parseSegmentTypes(all));
			}
		}
	}
	
	public static HashMap<String, List<String>> parseSegmentTypes(JSONObject manifestConfig) {
		HashMap<String, List<String>> types = new HashMap<String, List<String>>();
		for (MimeTypeSettings.SegmentType type : SegmentType.values()) {
			JSONArray mimeTypes = manifestConfig.optJSONArray(type.name());
			// If there are no mime types listed here we are not validating this type so
			// don't need to do anything here - we assume it should be downloaded
			if (mimeTypes != null && mimeTypes.length() > 0) {
				ArrayList<String> validTypes = new ArrayList<String>();
				for (int i = 0; i < mimeTypes.length(); i++) {
					// Entries are stored as written. Only the candidate is lowercased when
					// comparing, so an entry must be lowercase to match.
					String mt = mimeTypes.optString(i, "");
					validTypes.add(mt);
				}
				types.put(type.name(), validTypes);
			}
		}
		return types;
	}
	
	/**
	 * A candidate matches when it equals an entry or is a substring of one. For example, "MP4"
	 * becomes "mp4" and matches "video/mp4". findMimeType must be non-null.
	 */
	public static boolean containsMimeType(List<String> types, String findMimeType) {
		boolean contains = false;
		for(String typeToCompare : types) {
			if (findMimeType.toLowerCase(Locale.US).equals(typeToCompare) || typeToCompare.contains(findMimeType.toLowerCase(Locale.US))) {
				contains = true;
				break;
			}
		}
		return contains;
	}
		
	/**
	 * Checks whether a mime type is allowed for the given manifest and segment type.
	 * @param manifestType Manifest
	 * @param mediatype Segment
	 * @param mimeType The mime type to check
	 * @param allowedMimeTypes If non-null and the type is not matched, the configured mime types are added to this list.
	 * @return true if the mime type matches the configuration
	 */
	public boolean matchesSegment(int manifestType, int mediatype, String mimeType, ArrayList<String> allowedMimeTypes) {
		boolean allowType = false;
		if (this.segmentMimeTypes != null) {
			// Mapping
			ManifestType mt = null;
			SegmentType st = null;
			// Unrecognised manifest codes leave mt null, so only the ALL settings are consulted.
			// An unrecognised media code leaves st null, and the result is false.
			switch(manifestType) {
			case 4:
				mt = ManifestType.ALL;
				break;
			case 6:
				mt = ManifestType.HLS;
				break;
			case 7:
				mt = ManifestType.HSS;
				break;
			case 8:
				mt = ManifestType.DASH;
				break;
			default:
				break;
			}
			switch(mediatype) {
			case 2:
				st = SegmentType.VIDEO;
				break;
			case 3:
				st = SegmentType.AUDIO;
				break;
			case 4:
				st = SegmentType.TEXT;
				break;
			case 5:
				// Embedded cc treated like sidecar
				st = SegmentType.TEXT;
				break;
			case 6:
				st = SegmentType.INIT;
				break;
			case 7:
				st = SegmentType.LICENSE;
				break;
			case 8:
				st = SegmentType.IFRAME;
				break;
			case 9:
				st = SegmentType.ANCILLARY;
				break;
			}
			Map<String, List<String>> mtSegments = null;
			if (mt != null) {
				mtSegments = this.segmentMimeTypes.get(mt.name());
			}
			// ALL acts as a fallback that is checked only after the manifest-specific list has
			// failed.
			Map<String, List<String>> allSegments = this.segmentMimeTypes.get(ManifestType.ALL.name()); 
			if (st != null) {
				if (mtSegments != null) {
					if (mtSegments.containsKey(st.name())) {
						List<String> mimeTypes = mtSegments.get(st.name());
						if (mimeTypes != null) {
							allowType = containsMimeType(mimeTypes, mimeType);
							// allowedMimeTypes collects every list that failed to match, so it may
							// hold both the manifest list and the ALL list.
							if (!allowType && allowedMimeTypes != null) {
								allowedMimeTypes.addAll(mimeTypes);
							}
						}
					}
					// This text fallback runs only when the manifest type has a configuration of
					// its own.
					if (!allowType && st == SegmentType.TEXT) {
						allowType = AssetConverter.matchesTextMimeType(mimeType, allowedMimeTypes);
					}
				}
				if (!allowType && allSegments != null && allSegments.containsKey(st.name())) {
					List<String> mimeTypes = allSegments.get(st.name());
					if (mimeTypes != null) {
						allowType = containsMimeType(mimeTypes, mimeType);
						if (!allowType && allowedMimeTypes != null) {
							allowedMimeTypes.addAll(mimeTypes);
						}
					}
				}
			}
		}
		return allowType;
	}

	@Override
	public String toString() {
		// Returns an empty string when there is no json or the json was invalid.
		return jsonObject != null ? jsonObject.toString() : "";
	}
	
}
