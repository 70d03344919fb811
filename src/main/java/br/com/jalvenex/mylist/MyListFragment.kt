package br.com.jalvenex.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.EventTracker
import app.mobile.core.mylist.ErrorEventHandler
import app.mobile.core.mylist.MyListViewModel
import app.mobile.core.mylist.PageResultObserver
import app.mobile.core.mylist.TrackItemClickListener
import app.mobile.core.mylist.TrackRetryListener
import app.mobile.core.navigation.setupSearchButton
import app.tracks.viewmodel.TrackViewModel
import app.ui.common.EventObserver
import app.mobile.core.ui.setupMainToolbar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentMylistBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap
import timber.log.Timber

class MyListFragment : Fragment() {

    private val viewModel: TrackViewModel by viewModel()
    private val listViewModel: MyListViewModel by viewModel()

    private val trackingHelper: EventTracker by inject()

    private var binding: FragmentMylistBinding? = null

    private var scrollPositions: HashMap<Int, Int> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL must be set before loading, since loadPageByUrl uses viewModel.url. Loading here
        // runs once per fragment instance, not again each time the view is recreated.
        viewModel.url = "account/profile/user-tracks"
        viewModel.loadPageByUrl(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is MainActivity) {
            // binding is assigned in onCreateView, which runs before this method, so the null-safe
            // calls only guard a missing toolbar view.
            val toolbar: Toolbar? = binding?.toolbar?.findViewById(R.id.toolbar_default)

            toolbar?.let {
                activity?.setupMainToolbar(it, showSearch = false, showUpgrade = true)
                val navController = findNavController()
                navController.setupSearchButton(it, trackingHelper)
            }
        }
        // Listeners and observers use viewLifecycleOwner so they detach in onDestroyView and are
        // attached again to the next view.
        binding?.trackList?.bind(viewLifecycleOwner, TrackItemClickListener(parent = this)
            , TrackRetryListener(parent = this)
        )

        viewModel.pageResult.observe(viewLifecycleOwner, PageResultObserver(this))
        listViewModel.pages.observe(viewLifecycleOwner, EventObserver(ErrorEventHandler(this)))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMylistBinding.inflate(inflater, container, false).apply {
            // Reassigns the binding's own current owner
            lifecycleOwner = lifecycleOwner
            // Starts false; only showError sets it to true.
            visible = false
        }
        this.binding = binding

        return binding.root
    }


    override fun onDestroyView() {
        // Keeps the list positions after the view is gone. Falls back to an empty map when the
        // binding or list is null.
        scrollPositions = binding?.trackList?.positions ?: HashMap()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackingHelper.logScreenView(requireActivity(), "minha-conta", "meus-filmes")
    }

    fun showError(error: ErrorModel) {
        Timber.tag(MyListFragment::class.java.simpleName).e(Error(error.message))

        binding?.loadingView?.visibility = View.GONE
        binding?.trackList?.visibility = View.GONE
        binding?.visible = true

        // Retry repeats the same load as onCreate.
        error.action = {
            viewModel.loadPageByUrl(true)
        }
        binding?.error = error
    }
}
