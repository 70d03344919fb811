/*
 * Lists the sort choices shown in the filter spinner. Each choice pairs a string resource label
 * with the list order-by field and direction that it maps to.
 */
package br.jalvenex.play.ui.spinner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import axis.android.sdk.client.content.ListOrderByType;
import axis.android.sdk.client.content.ListOrderType;

import br.com.quarerio.android.R;

/**
 * Sort Filter
 */
public enum SortFilter {
    /**
     * FEATURED has no order-by field and no direction, so both of its getters return null.
     */
    FEATURED(R.string.filter_featured, null, null),
    A_TO_Z(R.string.filter_a_to_z, ListOrderByType.alphabetically, ListOrderType.ascending),
    Z_TO_A(R.string.filter_z_to_a, ListOrderByType.alphabetically, ListOrderType.descending),
    RELEASE_YEAR(R.string.filter_release_year, ListOrderByType.releaseYear, ListOrderType.descending),
    DATE_ADDED(R.string.filter_date_added, ListOrderByType.dateAdded, ListOrderType.descending);

    @StringRes
    private int idRes;
    @Nullable
    private ListOrderByType listOrderByType;
    @Nullable
    private ListOrderType listOrderType;

    SortFilter(@StringRes int idRes, @Nullable ListOrderByType listOrderByType, @Nullable ListOrderType listOrderType) {
        this.idRes = idRes;
        this.listOrderByType = listOrderByType;
        this.listOrderType = listOrderType;
    }

    @StringRes
    public int getIdRes() {
        return idRes;
    }

    @Nullable
    public ListOrderByType getListOrderByType() {
        return listOrderByType;
    }

    @Nullable
    public ListOrderType getListOrderType() {
        return listOrderType;
    }

    /**
     * Resolves the label through the given Context, which is needed because the enum stores only a
     * resource id.
     */
    public String toString(@NonNull Context context) {
        return context.getString(idRes);
    }

}
