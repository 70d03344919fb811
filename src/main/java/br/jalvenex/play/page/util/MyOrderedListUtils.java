/*
 * Extracts the item list from a My List response, substituting an empty list when the response or
 * its list is absent.
 */
package br.jalvenex.play.page.util;

import android.support.annotation.NonNull;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MyOrderedList;

import java.util.ArrayList;
import java.util.List;

public final class MyOrderedListUtils {

    private MyOrderedListUtils() {
    }

    public static List<ItemSummary> unwrapMyListData(@NonNull MyOrderedList myOrderedList) {
        // Returns the response's own list rather than a copy, so changes to it show through the
        // response.
        return myOrderedList.getMyOrderedList() == null ? new ArrayList<>() : myOrderedList.getMyOrderedList();
    }

    public static List<ItemSummary> unwrapMyListDataOptional(@NonNull Optional<MyOrderedList> myOrderedListOptional) {
        // An absent response yields a new empty list.
        return myOrderedListOptional.map(MyOrderedListUtils::unwrapMyListData).orElse(new ArrayList<>());
    }
}
