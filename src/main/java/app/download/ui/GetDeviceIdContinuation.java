/*
 * Continuation object for DownloadViewModel.getDeviceId: on resumption it stores the delivered
 * value in result and calls getDeviceId again with itself, so the suspended call is re-entered
 * with this continuation and its saved label.
 */
package app.download.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Resumes DownloadViewModel.getDeviceId after a suspension.
@DebugMetadata(c = "br.com.jalvenex.downloadtogo.DownloadViewModel", f = "DownloadViewModel.kt", l = 379, m = "getDeviceId")
public final class GetDeviceIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;

    public GetDeviceIdContinuation(DownloadViewModel viewModel, Continuation<? super GetDeviceIdContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entry; the other bits stay as they were.
        label |= 0x80000000;
        return DownloadViewModel.getDeviceId(viewModel, this);
    }
}
