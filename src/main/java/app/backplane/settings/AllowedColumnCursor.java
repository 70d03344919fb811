/*
 * Wraps a download cursor so that only columns named in DownloadCursorWrapper's projection can be
 * read. The constructor sets one flag per cursor column by matching its name against that
 * projection, and each overridden getter checks the flag through isColumnAllowed before delegating
 * to the superclass. Typed getters for blobs and numbers throw for a hidden column, while
 * getString and isNull treat a hidden column, or one failing isFileAvailable, as null.
 */
package app.backplane.settings;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

/**
 * Similar to {@link DownloadCursorWrapper}, but allows for the
 * columns that can be viewed to be selected.
 */
public class AllowedColumnCursor extends DownloadCursorWrapper {

    private final boolean[] columnAllowed;

    /**
     * Flags are computed once here from the wrapped cursor's column names, so later reads need
     * only an array lookup.
     */
    public AllowedColumnCursor(Cursor cursor, String selection,
                               String[] selectionArgs) {
        super(cursor, selection, selectionArgs);
        // The flag count comes from the cursor's column count. Indexes at
        // or beyond that count are treated as not allowed.
        columnAllowed = new boolean[getColumnCount()];
        List<String> allowed = Arrays.asList(DownloadCursorWrapper.getProjection());
        for (int i = 0; i < columnAllowed.length; i++) {
            // Matching uses String equality, so a column is allowed only if the projection holds
            // exactly the same name, including case.
            columnAllowed[i] = allowed.contains(getColumnName(i));
        }
    }

    public boolean isColumnAllowed(int columnIndex) {
        return columnIndex < columnAllowed.length &&
                columnAllowed.length > 0 && columnAllowed[columnIndex];
    }

    /**
     * Each typed getter below throws a NullPointerException, through throw null, when the column
     * is hidden.
     */
    @Override
    public byte[] getBlob(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getBlob(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getDouble(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getLong(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) {
        if (!isColumnAllowed(columnIndex))
            throw null;
        return super.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        // Returns null instead of throwing, and isNull below returns true in every case where this
        // check fails, so callers that test isNull first never read a hidden value.
        return (isColumnAllowed(columnIndex) && isFileAvailable(columnIndex)) ?
                super.getString(columnIndex) : null;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return (!isColumnAllowed(columnIndex) || !isFileAvailable(columnIndex)) ||
                super.isNull(columnIndex);
    }
}
