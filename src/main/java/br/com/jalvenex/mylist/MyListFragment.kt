/*
 * Shows the user's track list, loaded from a fixed profile URL through TrackViewModel, and reloads
 * it on retry after an error. onCreate sets the URL and starts the load once per fragment
 * instance, while onCreateView and onViewCreated build a hidden binding, wire the toolbar and list
 * handlers, and attach observers for page results and clear-list events. Those observers and
 * handlers are given this fragment and act through its binding and showError. onDestroyView keeps
 * the list's scroll positions in a field before dropping the binding.
 */
package br.com.jalvenex.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.EventTracker
import app.mylist.ClearListAction
import app.mylist.ItemSelectionHandler
import app.mylist.MyListSessionViewModel
import app.mylist.MyListStateObserver
import app.mylist.RemoveItemAction
import app.navigation.NavigationHelpersKt
import app.tracks.viewmodel.TrackViewModel
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentMylistBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap
import timber.log.Timber

class MyListFragment : Fragment() {

    val viewModel: TrackViewModel by viewModel()
    private val listViewModel: MyListSessionViewModel by viewModel()

    private val trackingHelper: EventTracker by inject()

    @JvmField var binding: FragmentMylistBinding? = null

    @JvmField var scrollPositions: HashMap<Int, Int> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL is set before the load call, and in onCreate rather than onViewCreated, so a
        // recreated view reuses the loaded page instead of fetching again.
        viewModel.url = "account/profile/user-tracks"
        viewModel.loadPageByUrl(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and search setup need MainActivity as host; the list and observers below are
        // wired either way.
        if (activity is MainActivity) {
            val toolbar: Toolbar? = binding?.includedToolbar?.findViewById(R.id.toolbar_default)

            toolbar?.let {
                setupMainToolbar(requireActivity(), it, true, true)
                val navController = findNavController()
                NavigationHelpersKt.setupSearchButton(navController, it, trackingHelper)
            }
        }
        binding?.customTrackList?.setup(viewLifecycleOwner, ItemSelectionHandler(this)
            , RemoveItemAction(this)
        )

        // Both observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls
        // the binding they act on.
        viewModel.pageResult.observe(viewLifecycleOwner, MyListStateObserver(this))
        listViewModel.state.observe(viewLifecycleOwner, EventObserver(ClearListAction(this)))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMylistBinding.inflate(inflater).apply {
            // Uses the fragment's view lifecycle as the binding's owner
            lifecycleOwner = viewLifecycleOwner
            setVisible(false)
        }
        this.binding = binding

        return binding.root
    }


    override fun onDestroyView() {
        // Positions are read while the binding still exists; if it is already null the field
        // becomes an empty map.
        scrollPositions = binding?.customTrackList?.getPositions() ?: HashMap()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackingHelper.logScreenView(requireActivity(), "minha-conta", "meus-filmes", null)
    }

    fun showError(error: ErrorModel) {
        Timber.tag(MyListFragment::class.java.simpleName).e(Error(error.message))

        // Loading and list are hidden and the root is made visible, so only the error view shows.
        binding?.includedLoading?.visibility = View.GONE
        binding?.customTrackList?.visibility = View.GONE
        binding?.setVisible(true)

        // Retry repeats the same forced load that onCreate starts.
        error.action = {
            viewModel.loadPageByUrl(true)
        }
        binding?.setError(error)
    }
}
