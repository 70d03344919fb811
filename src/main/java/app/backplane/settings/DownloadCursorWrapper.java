/*
 * Wraps a download query cursor so that callers see columns in the order of a given projection,
 * with some values computed on read instead of copied. The constructor maps each cursor column
 * name to its projection position and its cursor position, caches the positions that the
 * computations need, and records which projected columns are written as longs. Getters turn a
 * projection index into the wrapped cursor's index through columnMap. The progress column is
 * computed from sizes or a stored percent, and the playlist column is rebuilt as a URL from
 * manifestBase. Because getWindow returns null, cross-process readers get rows from fillWindow,
 * which applies the same transformations.
 */
package app.backplane.settings;

import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.asset.parsing.PermissionChecker;
import app.download.api.PlaybackCursor;
import inject.ServiceComponent;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cursor wrapper which can do custom transformations on cursor output.
 */
public class DownloadCursorWrapper extends CursorWrapper implements CrossProcessCursor {

    /** The base used when building playlist URLs. */
    public final String manifestBase;

    /** Index mapping from projection order of columns. */
    public final int[][] columnMap;

    /** Projection indexes of columns which are output as longs. */
    public final Set<Integer> longColumns;

    /** Column name cache. */
    public final String[] columnNames;

    /** Column index cache. */
    public final Map<String, ColumnIndex> columnIndexes;

    /** Cached progress column index. */
    public final ColumnIndex activePercentColumn;
    /** Cached current size column index. */
    public final ColumnIndex currentSizeColumn;
    /** Cached expected size column index. */
    public final ColumnIndex expectedSizeColumn;
    /** Cached content size column index. */
    public final ColumnIndex contentLengthColumn;
    /** Cached type column index. */
    public final ColumnIndex contentTypeColumn;
    /** Playlist column, could be empty. */
    public final ColumnIndex playlistColumn;
    /** Cached subtype column index */
    public final ColumnIndex subContentTypeColumn;
    /** Column for audio bitrate */
    public final ColumnIndex audioBitrateColumn;
    /** Asset Url column, could be empty. */
    public final ColumnIndex assetUrlColumn;
    /** Column for the UUID */
    public final ColumnIndex uuidColumn;
    /** Column for the filePath */
    public final ColumnIndex filePathColumn;
    /** Asset Download Limit column, could be empty. */
    public final ColumnIndex assetDownloadLimitColumn;
    /** Cached error type column index. */
    public final ColumnIndex errorTypeColumn;
    /** Cached completed HLS fragment count column index. */
    public final ColumnIndex hlsFragmentCompletedCountColumn;
    /** Cached HLS fragment count column index. */
    public final ColumnIndex hlsFragmentCountColumn;


    // columns necessary for time based validity/availability checks
    public final ColumnIndex eadColumn;
    public final ColumnIndex eapColumn;
    public final ColumnIndex firstPlayTimeColumn;
    public final ColumnIndex startWindowColumn;
    /**
     * completeTime is read only in isFileAvailable, where it goes into the expiry computation
     * together with the ead, eap, end window and first play values.
     */
    public final ColumnIndex completeTimeColumn;
    public final ColumnIndex endWindowColumn;

    /**
     * Returns the projection query list for downloads.
     * @return the projection
     */
    public static final String[] getProjection() {
        // A fresh array is built on each call, so a caller can change its copy without affecting
        // later calls; the wrapper itself exposes columns in the order of whatever cols array its
        // constructor receives, which need not be this one.
        return new String[]{
                "_id",
                "contentType",
                "uuid",
                "assetUrl",
                "assetId",
                "contentLength",
                "mimeType",
                "creationTime",
                "modifyTime",
                "completeTime",
                "httpStatusCode",
                "hlsFragmentCount",
                "hlsFragmentCompletedCount",
                "bitrate",
                "audio_bitrate",
                "resolution",
                "targetDuration",
                "filePath",
                "playlist",
                "errorType",
                "errorCount",
                "autoCreated",
                "subscribed",
                "feedUuid",
                "hlsdownloadEncryptionKeys",
                "queuePosition",
                "eap",
                "ead",
                "description",
                "startWindow",
                "endWindow",
                "firstPlayTime",
                "customHeaders",
                "currentSize",
                "expectedSize",
                "subContentType",
                "unsupportedProtection",
                "protected",
                "hasAllLicenses",
                "protectionUuid",
                "durationSeconds",
                "downloadPermissionResponse",
                "activePercentOfDownloads",
                "assetDownloadLimit",
                "fastplay",
                "fastPlayReady"
        };
    }

    /**
     * Pairs a column's position in the wrapper's projection with its position in the wrapped
     * cursor; getters take the first and read from the second. The cached instances start at (-1,
     * -1) and are updated in place by the wrapper's constructor, so both fields stay mutable.
     */
    public final class ColumnIndex {

        public int cursorIndex;
        public int projectionIndex;

        /**
         * The argument order is projection index first and cursor index second, the reverse of the
         * field order.
         */
        public ColumnIndex(int projection, int cursor)  {
            this.cursorIndex = cursor;
            this.projectionIndex = projection;
        }
    }

    /**
     * Creates a new wrapper which can serve to transform output of a pending download query.
     * @param cursor the cursor the be wrapped.
     * @param path the base used when building playlist URLs.
     * @param cols the list of columns making up the projection.
     */
    public DownloadCursorWrapper(Cursor cursor, String path, String[] cols) {
        super(cursor);
        manifestBase = path;
        columnIndexes = new HashMap<String, ColumnIndex>();
        // One row per projected column, each holding the wrapped cursor's index for that column;
        // an entry whose name the cursor lacks stays at 0.
        columnMap = new int[cols.length][1];
        columnNames = cols;
        longColumns = new HashSet<Integer>();
        // Every cached index starts as (-1, -1), so a column missing from the cursor stays at -1;
        // getProgress tests the active-percent cursorIndex against -1, and isFileAvailable
        // compares its argument with the projection indexes.
        filePathColumn = new ColumnIndex(-1, -1);
        eadColumn = new ColumnIndex(-1, -1);
        eapColumn = new ColumnIndex(-1, -1);
        startWindowColumn = new ColumnIndex(-1, -1);
        endWindowColumn = new ColumnIndex(-1, -1);
        firstPlayTimeColumn = new ColumnIndex(-1, -1);
        completeTimeColumn = new ColumnIndex(-1, -1);
        contentTypeColumn = new ColumnIndex(-1, -1);
        playlistColumn = new ColumnIndex(-1, -1);
        assetUrlColumn = new ColumnIndex(-1, -1);
        currentSizeColumn = new ColumnIndex(-1, -1);
        hlsFragmentCompletedCountColumn = new ColumnIndex(-1, -1);
        expectedSizeColumn = new ColumnIndex(-1, -1);
        hlsFragmentCountColumn = new ColumnIndex(-1, -1);
        errorTypeColumn = new ColumnIndex(-1, -1);
        subContentTypeColumn = new ColumnIndex(-1, -1);
        activePercentColumn = new ColumnIndex(-1, -1);
        contentLengthColumn = new ColumnIndex(-1, -1);
        assetDownloadLimitColumn = new ColumnIndex(-1, -1);
        uuidColumn = new ColumnIndex(-1, -1);
        audioBitrateColumn = new ColumnIndex(-1, -1);

        // indexOf gives a name's projection position, or -1 when the column isn't projected.
        List<String> projection = Arrays.asList(cols);
        // this filters out calculated fields from under us which can live as cursor columns,
        // but only translate that a column appears in our projection
        String[] names = cursor.getColumnNames();
        // Example: with projection {"_id","currentSize"} and cursor columns
        // {"_id","currentSize","filePath"}, columnMap becomes {{0},{1}}, currentSizeColumn becomes
        // (1,1) and 1 is added to longColumns, and filePathColumn becomes (2,2), because an
        // unprojected column falls back to its cursor index.
        for(String col : names) {
            int map = projection.indexOf(col);
            int cursorInd = cursor.getColumnIndex(col);
            // columnIndexes keeps the raw -1 for unprojected columns, so
            // getColumnIndex("filePath") in the example returns -1 even though the cached
            // filePathColumn field holds 2.
            columnIndexes.put(col, new ColumnIndex(map, cursorInd));
            if(map >= 0) {
                columnMap[map][0] = cursorInd;
            }
            if(col.equals("filePath")) {
                filePathColumn.cursorIndex = cursorInd;
                // The same fallback, projection index if projected and otherwise cursor index, is
                // repeated for every cached column below.
                filePathColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("ead")) {
                eadColumn.cursorIndex = cursorInd;
                eadColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("eap")) {
                eapColumn.cursorIndex = cursorInd;
                eapColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("startWindow")) {
                startWindowColumn.cursorIndex = cursorInd;
                startWindowColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("endWindow")) {
                endWindowColumn.cursorIndex = cursorInd;
                endWindowColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("firstPlayTime")) {
                firstPlayTimeColumn.cursorIndex = cursorInd;
                firstPlayTimeColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("completeTime")) {
                completeTimeColumn.cursorIndex = cursorInd;
                completeTimeColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("contentType")) {
                contentTypeColumn.cursorIndex = cursorInd;
                contentTypeColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("playlist")) {
                playlistColumn.cursorIndex = cursorInd;
                playlistColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("assetUrl")) {
                assetUrlColumn.cursorIndex = cursorInd;
                assetUrlColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("uuid")) {
                uuidColumn.cursorIndex = cursorInd;
                uuidColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("audio_bitrate")) {
                audioBitrateColumn.cursorIndex = cursorInd;
                audioBitrateColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("currentSize")) {
                currentSizeColumn.cursorIndex = cursorInd;
                currentSizeColumn.projectionIndex = (map != -1 ? map : cursorInd);
                // Only projected columns go into longColumns, because fillWindow checks membership
                // by projection index.
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("expectedSize")) {
                expectedSizeColumn.cursorIndex = cursorInd;
                expectedSizeColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("hlsFragmentCompletedCount")) {
                hlsFragmentCompletedCountColumn.cursorIndex = cursorInd;
                hlsFragmentCompletedCountColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("hlsFragmentCount")) {
                hlsFragmentCountColumn.cursorIndex = cursorInd;
                hlsFragmentCountColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("errorType")) {
                errorTypeColumn.cursorIndex = cursorInd;
                errorTypeColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("contentLength")) {
                contentLengthColumn.cursorIndex = cursorInd;
                contentLengthColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("assetDownloadLimit")) {
                assetDownloadLimitColumn.cursorIndex = cursorInd;
                assetDownloadLimitColumn.projectionIndex = (map != -1 ? map : cursorInd);
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("subContentType")) {
                subContentTypeColumn.cursorIndex = cursorInd;
                subContentTypeColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("activePercentOfDownloads")) {
                activePercentColumn.cursorIndex = cursorInd;
                activePercentColumn.projectionIndex = (map != -1 ? map : cursorInd);
            } else if(col.equals("errorCount")) {
                // errorCount, queuePosition and durationSeconds need no cached index; they are
                // only marked so that fillWindow writes them as longs.
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("queuePosition")) {
                if(map != -1) {
                    longColumns.add(map);
                }
            } else if(col.equals("durationSeconds")) {
                if(map != -1) {
                    longColumns.add(map);
                }
            }

        }
    }

    /**
     * Computes the progress fraction for the current row. For type 1 it divides current size by
     * expected size, falling back to content length when expected size is 0 or below; expected 0,
     * content length 2000 and current 500 give 0.25, and a total of 0 leaves 0.0. For type 4 with
     * an active-percent column, it reads that column as a long and converts it through
     * CommonUtil.AtomicDouble. Any other type returns 0.0.
     */
    public final double getProgress(int contentType) {
        double  progress = 0.0;
        if(contentType == 1) {
                // Sizes are read from the wrapped cursor by cached cursor index, so they are
                // available whether or not the size columns are projected.
                float total = super.getLong(expectedSizeColumn.cursorIndex);
                if (total <= 0) {
                    total = super.getLong(contentLengthColumn.cursorIndex);
                }
                // check data
                if (total > (float) 0) {
                    // calculate progress
                    progress = super.getLong(currentSizeColumn.cursorIndex) / total;
                }
        } else if(contentType == 4 && activePercentColumn.cursorIndex>-1) {
            CommonUtil.AtomicDouble aVal = new CommonUtil.AtomicDouble();
            aVal.f.set(readLong(activePercentColumn.projectionIndex, contentType));
            progress = aVal.get();
        }
        return progress;
    }

    /**
     * Gets the long value from the cursor window.
     * @param i the projection column index.
     * @param contentType the type of the asset.
     * @return the long value.
     */
    public long readLong(int i, int contentType) {
        long val;
        // Matched by projection index, so getLong on the progress column returns the raw stored
        // value, while getDouble and getFloat return the computed fraction.
        if(i == activePercentColumn.projectionIndex) {
            val = super.getLong(activePercentColumn.cursorIndex);
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Fraction Complete actual value: %s", val);
            }
        } else {
            val = super.getLong(columnMap[i][0]);
        }
        return val;
    }

    // confirms that a file should be available by inspecting timing windows and
    // local file system or existance of playlist
    public boolean isFileAvailable(int column) {
        // column is a projection index; -1, or anything at or beyond the projected column count,
        // means unavailable.
        if(column == -1 || column >= super.getColumnCount()) {
            return false;
        }
        // Only the file path and playlist columns depend on time windows; any other valid column
        // counts as available.
        if(column != filePathColumn.projectionIndex && column != playlistColumn.projectionIndex) {
            return true;
        }
        // need to check dates and windows
        PlaybackCursor cursor = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
        long completeTime = super.getLong(completeTimeColumn.cursorIndex);
        // PermissionChecker.computeExpiry derives the expiry from the current row's ead, eap, end
        // window, complete time and first play values.
        long expiresOn = PermissionChecker.computeExpiry(super.getLong(eadColumn.cursorIndex),
         super.getLong(eapColumn.cursorIndex),
         super.getLong(endWindowColumn.cursorIndex),
         completeTime, super.getLong(firstPlayTimeColumn.cursorIndex));
        long now = cursor.getLength();
        long start = super.getLong(startWindowColumn.cursorIndex);
        // Example: start 100, now 150 and expiry 150 is unavailable, because an expiry equal to
        // now counts as passed; a start of 151 would fail the other test.
        if(start > now || expiresOn <= now) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("File outside of window e: %s, n: %s, s: %s", expiresOn, now, start);
            }
            return false;
        }
        // file is somewhere within its availability window, if filepath, check local file
        if(column == filePathColumn.projectionIndex) {
            // A null or empty path falls through to true; a non-empty path is available only if
            // the file exists on disk. The playlist column is available whenever the row is inside
            // its window.
            String path = super.getString(filePathColumn.cursorIndex);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                return file.exists();
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // optimize a little
        return true;
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        // A position equal to getCount passes this check but yields no rows, because the first
        // moveToNext already fails.
        if(position < 0 || position > getCount()) {
            return;
        }
        // The window reference is held for the whole fill and released in finally, even when an
        // IllegalStateException is swallowed.
        window.acquireReference();
        try {
            // Moving to the row before position lets the loop's first moveToNext land exactly on
            // position; for position 0 this moves to -1.
            moveToPosition(position - 1);
            window.clear();
            // Clearing and sizing the window to the projection width makes its column numbers
            // equal to projection indexes, which is what the getters below expect.
            window.setStartPosition(position);
            int columnNum = columnNames.length;
            window.setNumColumns(columnNum);
            while (moveToNext() && window.allocRow()) {
                for (int i = 0; i < columnNum; i++) {
                    boolean populated = false;
                    // Each column is written with the type its getter produces: progress as a
                    // computed double, longColumns as longs, and everything else as a string or
                    // null, so the playlist column carries the built URL.
                    if (activePercentColumn.projectionIndex == i) {
                        double val = getProgress(super.getInt(contentTypeColumn.cursorIndex));
                        // getPosition gives the absolute row number, which matches the window's
                        // start position set above.
                        populated = window.putDouble(val, getPosition(), i);
                    } else if (longColumns.contains(i)) {
                        long val = getLong(i);
                        populated = window.putLong(val, getPosition(), i);
                    } else {
                        String val = getString(i);
                        if (val != null) {
                            populated = window.putString(val, getPosition(), i);
                        } else {
                            populated = window.putNull(getPosition(), i);
                        }
                    }
                    // A failed put means the window is full; the partly written row is freed so no
                    // half row is left in the window.
                    if (!populated) {
                        window.freeLastRow();
                        break;
                    }
                }
            }
        } catch (IllegalStateException e) {
            // ignore
        } finally {
            window.releaseReference();
        }
    }

    /**
     * Returning null tells cross-process callers that no window is ready, so rows reach them only
     * through fillWindow and its transformations.
     */
    @Override
    public CursorWindow getWindow() {
        // can't have one, we are dynamically computing it
        return null;
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // Blobs are read from the mapped cursor column without any transformation.
        return super.getBlob(columnMap[columnIndex][0]);
    }

    @Override
    public int getColumnCount() {
        // Counts projected columns, not the wrapped cursor's columns, which may be more.
        return columnNames.length;
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Names absent from the cursor, or present but not projected, give -1.
        ColumnIndex index = columnIndexes.get(columnName);
        return index != null ? index.projectionIndex : -1;
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        int id = getColumnIndex(columnName);
        if(id == -1) {
            throw new IllegalArgumentException("Invalid Column " + columnName);
        }
        return id;
    }

    @Override
    public String getColumnName(int columnIndex) {
        // Indexes outside the projection return null rather than throwing.
        if(columnIndex >= 0 && columnIndex < columnNames.length) {
            return columnNames[columnIndex];
        }
        return null;
    }

    @Override
    public String[] getColumnNames() {
        // Returns the array given to the constructor, not a copy.
        return columnNames;
    }

    @Override
    public double getDouble(int columnIndex) {
        // currentSize goes through getLong, which reads the mapped cursor column; the progress
        // column returns the computed fraction rather than the stored percent.
        if(columnIndex == currentSizeColumn.projectionIndex) {
            return (double) getLong(columnIndex);
        } else if(columnIndex == activePercentColumn.projectionIndex) {
            return getProgress(super.getInt(contentTypeColumn.cursorIndex));
        }
        return super.getDouble(columnMap[columnIndex][0]);
    }

    @Override
    public float getFloat(int columnIndex) {
        if(columnIndex == currentSizeColumn.projectionIndex) {
            return (float) getLong(columnIndex);
        } else if(columnIndex == activePercentColumn.projectionIndex) {
            return (float) getProgress(super.getInt(contentTypeColumn.cursorIndex));
        }
        return super.getFloat(columnMap[columnIndex][0]);
    }

    @Override
    public int getInt(int columnIndex) {
        // The long is narrowed, so a size beyond int range wraps: 3000000000 becomes -1294967296.
        if(columnIndex == currentSizeColumn.projectionIndex) {
            return (int)getLong(columnIndex);
        }
        return super.getInt(columnMap[columnIndex][0]);
    }

    @Override
    public long getLong(int columnIndex) {
        // Every long read goes through readLong, and the content type is read from the current row
        // on each call.
        return readLong(columnIndex, super.getInt(contentTypeColumn.cursorIndex));
    }

    @Override
    public short getShort(int columnIndex) {
        // Narrowed like getInt, so sizes beyond the short range wrap.
        if(columnIndex == currentSizeColumn.projectionIndex) {
            return (short)getLong(columnIndex);
        }
        return super.getShort(columnMap[columnIndex][0]);
    }

    @Override
    public String getString(int columnIndex) {
        // The stored value is read first so that the playlist branch can pass it to the URL
        // builder.
        String toReturn = super.getString(columnMap[columnIndex][0]);
        if(playlistColumn.projectionIndex == columnIndex) {
            // build playlist
            int contentType = super.getInt(subContentTypeColumn.cursorIndex);
            long audioBitrate = super.getLong(audioBitrateColumn.cursorIndex);
            String uuid = super.getString(uuidColumn.cursorIndex);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Getting playlist for file: " + toReturn);
                CnCLogger.Log.v("Asset Id is: " + uuid + " and audio bitrate for file is: " + audioBitrate);
            }
            // For subcontent type 4, the type code given to buildPlaylistUrl depends on audio
            // bitrate: 6 when it is 0 or below, 7 otherwise; other types pass their own value.
            if(contentType == 4) {
                if (audioBitrate <= 0) {
                    toReturn = CommonUtil.buildPlaylistUrl("", toReturn, manifestBase, uuid, 6);
                } else {
                    toReturn = CommonUtil.buildPlaylistUrl("", toReturn, manifestBase, uuid, 7);
                }
            } else {
                toReturn = CommonUtil.buildPlaylistUrl("", toReturn, manifestBase, uuid, contentType);
            }
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d(this.getClass().getName(), "Generated dynamic manifest URL: "+toReturn);
            }
        }
        // Non-playlist columns return the wrapped cursor's string unchanged.
        return toReturn;
    }

    @Override
    public boolean isNull(int columnIndex) {
        // Checks the stored value, so it reflects the wrapped cursor even for columns whose
        // getters compute a value.
        return super.isNull(columnMap[columnIndex][0]);
    }

}
