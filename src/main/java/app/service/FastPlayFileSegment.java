/*
 * A download segment whose fastPlay value 2 takes its own path for completion and sizing, while
 * other values defer to inherited behaviour. Every completion increments the completed-segment
 * counter in the parent file's shared state.
 */
package app.service;

import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFastPlayFile;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.download.api.PlaybackCursor;
import inject.ServiceComponent;

public class FastPlayFileSegment extends VirtuosoSegmentedFile.VirtuosoFileSegment {
    public VirtuosoSegmentedFile.SegmentedFileState fileState;

    public FastPlayFileSegment(Cursor c, VirtuosoSegmentedFile file) {
        super(c, file);
        // The parent file must be a VirtuosoFastPlayFile; any other segmented file throws
        // ClassCastException here.
        this.fileState = ((VirtuosoFastPlayFile)file).fileState;
    }

    @Override
    public void markComplete() {
        // The counter is incremented before the mode branch, so it counts completions in every
        // mode.
        fileState.completedSegments.incrementAndGet();
        if (fastPlay == 2) {
            // In mode 2, the completion time is taken from the settings provider's length, and the
            // segment is marked done directly with error type 10.
            completeTime = ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get()).getLength();
            errorType = 10;
            pending = false;
            completed = true;
            // An expected size below zero leaves currentSize unchanged; otherwise the segment is
            // recorded at its full expected size.
            if(expectedSize > -1){
                currentSize = expectedSize;
            }
        }else {
            super.markComplete();
        }

    }

    @Override
    public void setCurrentSize(double d) {
        // Mode 2 stores the size without calling updateState, so no state recalculation follows.
        if(fastPlay == 2){
            currentSize = d;
        }else {
            applyCurrentSize(d);
            updateState();
        }
    }

    @Override
    public double getCurrentSize(){
        return currentSize;
    }

    @Override
    public ContentValues toContentValues(boolean isSegment) {
        ContentValues cv = new ContentValues();
        cv.put("currentSize", currentSize);
        cv.put("expectedSize", expectedSize);
        cv.put("contentLength", contentLength);
        cv.put("errorType", errorType);
        cv.put("httpStatusCode", httpStatusCode);
        cv.put("filePath", filePath);
        cv.put("pending", pending ? 1 : 0);
        cv.put("fileType", fileType);
        cv.put("fileSubtype", fileSubtype);
        cv.put("mimeType", mimeType);
        // completeTime is written only when it is above 1, so values of 0 or 1 leave the column
        // out of the row.
        if (completeTime > 1) {
            cv.put("completeTime", completeTime);
        }
        cv.put("fastplay", fastPlay);
        cv.put("fpBitRate", fastPlayBitRate);
        return cv;
    }
}
