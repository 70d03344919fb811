/*
 * Lists the user's offline downloads under a single title row and lets the user open the catalogue
 * of downloadable movies. It also sends the user away when the download feature is off or no
 * session is active. The view model is attached to the fragment's lifecycle when the fragment is
 * created. Once the view exists, its LiveData feeds the load-state and storage observers. Helper
 * classes get the fragment itself so they can handle item clicks, retries and account links. The
 * top-level functions open the offline player or show the casting and suspended-account dialogs.
 */
package br.com.jalvenex.downloadtogo.mydownloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.tracks.header.TextHeaderAdapter as TitleHeaderAdapter
import app.downloads.mydownloads.actions.AccountErrorLinkOpener
import app.downloads.mydownloads.actions.DownloadItemListener
import app.downloads.mydownloads.actions.DownloadsAdapter
import app.downloads.mydownloads.actions.EmptyStateRetryClickListener
import app.downloads.mydownloads.actions.MyDownloadsLoadStateObserver
import app.downloads.mydownloads.actions.MyDownloadsRetryClickListener
import app.downloads.mydownloads.actions.OutOfStorageObserver
import app.navigation.NavigationHelpersKt.navigateToPath
import app.navigation.NavigationHelpersKt.setupSearchButton
import app.analytics.EventTracker
import app.session2.SessionManager2
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.account.AccountStatusDialogFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.databinding.FragmentMyDownloadsBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDownloadsFragment : Fragment() {

    val viewBinding: FragmentMyDownloadsBinding by viewBinding(CreateMethod.INFLATE)
    val tracker: EventTracker by inject()
    val viewModel: MyDownloadsViewModel by viewModel()
    private val connectivityChecker: SessionManager2 by inject()
    /**
     * Lazy because getString needs an attached context. It is first read in onViewCreated, and the
     * same one-item adapter is then reused each time the view is recreated.
     */
    private val titleSource by lazy {
        TitleHeaderAdapter().apply {
            submitList(listOf(getString(R.string.my_downloads_title)))
        }
    }
    /**
     * Kept for the fragment's whole life, so download items outlive any single view.
     * DownloadItemListener gets this fragment to act on item events.
     */
    val itemProvider by lazy {
        DownloadsAdapter(DownloadItemListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, not per view, so the view model receives every
        // lifecycle event of the fragment.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding.setVisible(false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // The lazily held adapters outlive the view. Detaching them here keeps them from holding
        // on to the destroyed RecyclerView.
        viewBinding.downloadsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.logScreenView(requireActivity(), "d2go",
            "meus downloads", null
        )
    }

    override fun onStart() {
        super.onStart()
        if (viewModel.togglesRepository.isToggleEnabled(Toggle.FEATURE_D2G)) {
            // Without a session, send the user to login once; on the next start leave this screen.
            if (!connectivityChecker.isSessionActive()) {
                // The flag lives in the view model, so it survives the trip to login. On the first
                // start with no session the flag is false, so it is set to true and login opens.
                // When the user comes back, onStart runs again, sees true and pops this screen.
                if (this.viewModel.resumed) {
                    findNavController().popBackStack()
                } else {
                    this.viewModel.resumed = true
                    findNavController().navigate(R.id.action_global_to_login)
                }
            }
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title takes position 0 and download rows follow. Turning off change animations stops
        // rows from cross-fading each time an item is updated.
        viewBinding.downloadsList.adapter = ConcatAdapter(titleSource, itemProvider)
        (viewBinding.downloadsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The toolbar is set up only under MainActivity. If the toolbar id is missing, the let
        // block is skipped.
        if (activity is MainActivity) {
            viewBinding.toolbarLayout.findViewById<MaterialToolbar>(R.id.toolbar_default)?.let {
                setupMainToolbar(requireActivity(), it, false, false)
                setupSearchButton(findNavController(), it, tracker)
            }
        }

        // Tying observers to viewLifecycleOwner removes them with the view. This keeps recreated
        // views from piling up duplicate observers.
        viewModel.assets.observe(viewLifecycleOwner, MyDownloadsLoadStateObserver(this@MyDownloadsFragment))
        viewModel.downloadState.observe(viewLifecycleOwner, OutOfStorageObserver(this@MyDownloadsFragment))
        viewBinding.emptyStateLayout.button.setOnClickListener(EmptyStateRetryClickListener(this@MyDownloadsFragment))
        viewBinding.moviesButton.setOnClickListener(MyDownloadsRetryClickListener(this@MyDownloadsFragment))
    }

    fun openCinelist() {
        tracker.firebase.logMovieEvent(null, "filmes_para_baixar", "clicou", "d2go_click")
        // If the remote config entry or its path is null, the hard-coded "/filmes-para-baixar"
        // path is used.
        navigateToPath(findNavController(), viewModel.remoteConfig.getDownloadCinelist()?.pathCinelistToDownload ?: "/filmes-para-baixar", requireContext())
    }
}

/**
 * Opens the player in offline mode. The movie path is sent as "video_id", along with the Movie
 * itself. bundleOf accepts only types a Bundle can hold, so Movie must be one of them.
 */
fun MyDownloadsFragment.navigateToPlayer(movie: Movie) {
    findNavController().navigate(R.id.nav_player, bundleOf(
        "video_id" to movie.moviePath,
        "play_offline" to true,
        "movie" to movie))
}

/**
 * A single-button dialog whose button uses the platform "OK" string.
 */
fun showCastingConnectedDialog(fragment: MyDownloadsFragment) {
    showCustomDialog(fragment.requireActivity(),
        DialogCustom(
            fragment.getString(R.string.download_casting_connected_title),
            fragment.getString(R.string.download_casting_connected_message),
            fragment.getString(android.R.string.ok)
        )
    )
}

/**
 * The dialog's action is an AccountErrorLinkOpener for this fragment. The dialog is shown under
 * the SUSPENDED status name as its fragment-manager tag.
 */
fun showSuspendedAccountDialog(fragment: MyDownloadsFragment) {
    val errorModel = ErrorModel(
        fragment.getString(R.string.something_gone_wrong),
        fragment.getString(R.string.message_payment_suspension),
        action = AccountErrorLinkOpener(fragment) as () -> Unit
    )

    val dialogFragment = AccountStatusDialogFragment().apply {
        this.errorModel = errorModel
    }
    dialogFragment.show(fragment.requireActivity().supportFragmentManager, AccountStatus.SUSPENDED.name)
}
