/*
 * Mutable holder of content-search query values; only the term must be supplied, and the other
 * fields keep these defaults unless a caller overwrites them.
 */
package br.jalvenex.android.search.model;

import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.service.CollectionFormats;

public final class SearchParams {
    public String term;
    public CollectionFormats.CSVParams include = null;

    public Boolean group = true;
    public Integer maxResults = null;
    public String maxRating = null;
    public String device = null;
    /**
     * Stays null unless set; the net source fills it only for a non-empty segment list.
     */
    public CollectionFormats.CSVParams segments;
    public CollectionFormats.CSVParams featuredFlags = ApiConstants.FEATURE_FLAG_IDP_LDP;

    public SearchParams(String term) {
        this.term = term;
    }
}
