package com.briridor.virtuososdk.client;

import android.database.Cursor;
import android.net.Uri;

/**
 * Each query returns an Android Cursor that the caller owns and must close. In the selection
 * string, each ? is bound in order to the matching entry of selectionArgs.
 */
public interface IAssetProvider {

	/**
	 * Returns the content URI for accessing the asset database.
	 */
	default Uri getContentUri() { return F(); }

	/**
	 * Queries the assets.
	 *
	 * @param projection - column names to include in query
	 * @param selection - sqlite query
	 * @param selectionArgs - arguments for sql query
	 * @return A cursor over the matching assets.
	 */
	default Cursor query2(String[] projection, String selection, String[] selectionArgs) { return i(projection, selection, selectionArgs); }

    /**
     * Queries all assets.
     * @return A cursor over all assets.
     */
    default Cursor queryAll() { return E(); }

    /**
     * Queries the assets using the given sort order.
     * @param projection - column names to include in query
     * @param selection - sqlite query to use for selections
     * @param selectionArgs - arguments for the sql selection query
     * @param sortOrder - sql formatted string to control the sort order.
     * @return A cursor over the matching assets.
     */
    default Cursor queryWithSort(String[] projection, String selection, String[] selectionArgs, String sortOrder) { return u(projection, selection, selectionArgs, sortOrder); }

    // the providers' own names for the members above
    Uri F();

    Cursor i(String[] projection, String selection, String[] selectionArgs);

    Cursor E();

    Cursor u(String[] projection, String selection, String[] selectionArgs, String sortOrder);
}
