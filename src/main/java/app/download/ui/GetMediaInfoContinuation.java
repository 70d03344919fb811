/*
 * Continuation object for DownloadViewModel.getMediaInfo: on resumption it stores the delivered
 * value in result and re-enters getMediaInfo with itself, passing null in place of the second
 * argument.
 */
package app.download.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Resumes DownloadViewModel.getMediaInfo after a suspension.
@DebugMetadata(c = "br.com.jalvenex.downloadtogo.DownloadViewModel", f = "DownloadViewModel.kt", l = 332, m = "getMediaInfo")
public final class GetMediaInfoContinuation extends ContinuationImpl {
    public Object firstSpilledLocal;
    public Object secondSpilledLocal;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;

    public GetMediaInfoContinuation(DownloadViewModel viewModel, Continuation<? super GetMediaInfoContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entry; the other bits stay as they were.
        label |= 0x80000000;
        return DownloadViewModel.getMediaInfo(viewModel, null, this);
    }
}
