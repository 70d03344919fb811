/*
 * Bottom sheet whose visible download actions depend on two things: the screen that opened it and
 * whether the download has finished. The factory puts the callback in a field and the two enums in
 * the arguments bundle. onViewCreated reads the enums back and makes only the matching text views
 * visible. Each of those views gets a click listener built with the fragment itself, so the
 * listeners can reach the fragment and its downloadAction.
 */
package br.com.jalvenex.downloadtogo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import app.download.ui.FourthOptionClickListener as CancelMovieClickListener
import app.download.ui.FifthOptionClickListener as DeleteMovieClickListener
import app.download.ui.DownloadSheetCallback
import app.download.ui.FirstOptionClickListener as GoToDownloadScreenClickListener
import app.download.ui.SecondOptionClickListener as GoToMovieDetailClickListener
import app.download.ui.ThirdOptionClickListener as WatchMovieClickListener
import br.com.jalvenex.data.downloadtogo.DownloadPageCalled
import br.com.jalvenex.data.downloadtogo.DownloadingProcess
import br.com.jalvenex.databinding.BottomSheetDownloadToGoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DownloadBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Sets the callback and keeps the two values in the arguments, where a sheet that the
         * system re-creates (rotation, process restore) finds them again.
         */
        fun newInstance(
            downloadAction: DownloadSheetCallback,
            downloadingProcess: DownloadingProcess,
            downloadPageCalled: DownloadPageCalled
        ): DownloadBottomSheetFragment =
            DownloadBottomSheetFragment().apply {
                // The callback is a plain field assignment and, unlike the two enums, is not
                // written into the bundle.
                this.downloadAction = downloadAction
                arguments = Bundle().apply {
                    putSerializable("downloadingProcess", downloadingProcess)
                    putSerializable("downloadPageCalled", downloadPageCalled)
                }
            }
    }

    // The binding inflates its own layout, so onCreateView can hand back its root directly
    private val viewDataBinding: BottomSheetDownloadToGoBinding by viewBinding(
        CreateMethod.INFLATE)

    @JvmField var downloadAction: DownloadSheetCallback? = null
    /**
     * Each access reads the value fresh from the arguments, and it is null when the arguments or
     * the key are absent.
     */
    private val downloadingProcess get() = arguments?.getSerializable("downloadingProcess") as DownloadingProcess?
    private val downloadPageCalled get() = arguments?.getSerializable("downloadPageCalled") as DownloadPageCalled?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewDataBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null page matches the else branch and makes neither navigation option visible.
        when (downloadPageCalled) {
            DownloadPageCalled.MOVIE_DETAIL -> {
                viewDataBinding.txtGoToDownloadScreen.visibility = VISIBLE
                viewDataBinding.txtGoToDownloadScreen.setOnClickListener(
                    GoToDownloadScreenClickListener(this)
                )
            }

            DownloadPageCalled.MY_DOWNLOADS -> {
                viewDataBinding.txtGoToMovieDetailScreen.visibility = VISIBLE
                viewDataBinding.txtGoToMovieDetailScreen.setOnClickListener(
                    GoToMovieDetailClickListener(this)
                )
            }
            else -> {}
        }

        // Worked cases: COMPLETE from MY_DOWNLOADS shows go-to-detail, delete and watch. COMPLETE
        // from MOVIE_DETAIL shows go-to-downloads and delete. Any other process value, including
        // null, shows cancel plus the page's navigation option.
        if (downloadingProcess == DownloadingProcess.COMPLETE) {
            when (downloadPageCalled) {
                DownloadPageCalled.MOVIE_DETAIL -> {
                    showDeleteButton()
                }

                DownloadPageCalled.MY_DOWNLOADS -> {
                    showDeleteButton()

                    viewDataBinding.txtWatchMovie.visibility = VISIBLE
                    viewDataBinding.txtWatchMovie.setOnClickListener(
                        WatchMovieClickListener(this)
                    )
                }
                else -> {}
            }

        } else {
            // This branch is also taken when downloadingProcess is null, because null is not equal
            // to COMPLETE.
            showCancelButton()
        }
    }

    /**
     * Called here only for downloads that are not COMPLETE, so cancel and delete never appear
     * together.
     */
    fun showCancelButton() {
        viewDataBinding.txtCancelMovie.visibility = VISIBLE
        viewDataBinding.txtCancelMovie.setOnClickListener(CancelMovieClickListener(this))
    }

    /**
     * Called here only for COMPLETE downloads opened from one of the two known pages.
     */
    fun showDeleteButton() {
        viewDataBinding.txtDeleteMovie.visibility = VISIBLE
        viewDataBinding.txtDeleteMovie.setOnClickListener(DeleteMovieClickListener(this))
    }
}
