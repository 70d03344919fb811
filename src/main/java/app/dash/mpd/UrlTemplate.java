/*
 * Builds segment URLs from a template split into literal parts and typed placeholders, and can
 * rewrite its first literal part against a base URL.
 */
package app.dash.mpd;

import android.text.TextUtils;

import app.vending.AssetConverter;

import java.util.Locale;

public final class UrlTemplate {

    private static final int URL_PART_ID = 1;

    private static final int URL_PART_NUMBER = 2;

    private static final int URL_PART_BANDWIDTH = 3;

    private static final int URL_PART_TIME = 4;

    public final int[] partTypes;

    public final String[] formats;

    public final int partCount;

    /**
     * Holds partCount + 1 literals: one before each placeholder and one after the last.
     */
    public String[] urlParts;

    public UrlTemplate(String[] parts, int[] types, String[] formats, int count) {
        this.urlParts = parts;
        this.partTypes = types;
        this.formats = formats;
        this.partCount = count;
    }

    /**
     * Appends each literal and then its placeholder's value: the id as it is, or the number,
     * bandwidth or time formatted with Locale.US through that part's format string. An unknown
     * type adds nothing. For parts {"seg-", ".m4s"}, type 2, format "%05d" and position 7 the
     * result is "seg-00007.m4s".
     */
    public String build(String repId, int position, int bandwidth, long time) {
        StringBuilder urlBuilder = new StringBuilder();
        for (int idx = 0; idx < partCount; ++idx) {
            urlBuilder.append(urlParts[idx]);
            if (partTypes[idx] == URL_PART_ID) {
                urlBuilder.append(repId);
            } else if (partTypes[idx] == URL_PART_NUMBER) {
                urlBuilder.append(String.format(Locale.US, formats[idx], position));
            } else if (partTypes[idx] == URL_PART_BANDWIDTH) {
                urlBuilder.append(String.format(Locale.US, formats[idx], bandwidth));
            } else if (partTypes[idx] == URL_PART_TIME) {
                urlBuilder.append(String.format(Locale.US, formats[idx], time));
            }
        }
        urlBuilder.append(urlParts[partCount]);
        return urlBuilder.toString();
    }

    // Puts the prefix of the given base URL in front of an absolute first URL part.
    public void applyBaseUrl(String baseUrl) {
        if (baseUrl != null) {
            int baseIndex = 0;
            int idxSlash = baseUrl.lastIndexOf('/');
            if (idxSlash == -1) {
                int[] result = AssetConverter.getUriIndices(baseUrl);
                baseIndex = result[1];
            } else {
                baseIndex = idxSlash + 1;
            }
            // A zero index means the whole base URL is used as the prefix.
            if (baseIndex == 0) {
                baseIndex = baseUrl.length();
            }
            if (urlParts.length != 0 && !TextUtils.isEmpty(urlParts[0])) {
                String part0 = urlParts[0];
                if (part0.contains("://")) {
                    StringBuffer buffer = new StringBuffer();
                    int[] prefixRange = AssetConverter.getUriIndices(urlParts[0]);
                    String prefix = urlParts[0].substring(prefixRange[1]);
                    buffer.append(baseUrl, 0, baseIndex).append(prefix);
                    urlParts[0] = buffer.toString();
                }
            }
        }
    }
}
