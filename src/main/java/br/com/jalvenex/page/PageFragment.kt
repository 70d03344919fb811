/*
 * Shows a track list for one server path, derived from the fragment arguments. onCreate takes the
 * first argument key present, sets the view model's query category and path, and starts the first
 * load. onViewCreated wires the toolbar, the track list and the observers that react to page
 * results and order changes. positions is stored on the fragment in onDestroyView, so it outlives
 * the view while the fragment stays alive. isFirstLoad is reset whenever a new view is made.
 */
package br.com.jalvenex.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.OrderBy
import br.com.jalvenex.databinding.FragmentPageBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import app.tracks.viewmodel.TrackViewModel
import app.navigation.NavigationHelpersKt
import app.ui.common.setupMainToolbar
import app.analytics.EventTracker
import app.page.observers.PageOrderObserver
import app.page.observers.PagePathNavigator
import app.page.observers.PageSelectionHandler
import app.page.observers.PageStateObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class PageFragment : Fragment() {

    val viewDataBinding by viewBinding<FragmentPageBinding>(CreateMethod.INFLATE)

    /**
     * Koin view model scoped to this fragment, so its path, query and orderBy survive view
     * recreation.
     */
    val viewModel: TrackViewModel by viewModel()
    val eventTracker: EventTracker by inject()

    var positions = hashMapOf<Int, Int>()
    var isFirstLoad = true

    /**
     * Hides the list, loading and empty views and shows the error state. The error's action
     * retries with the same loadPage(true) call that onCreate uses.
     */
    fun showError(error: ErrorModel) {
        Timber.e(Error(error.message))

        viewDataBinding.apply {
            trackList.visibility = View.GONE
            includedLoading.visibility = View.GONE
            emptyTitle.visibility = View.GONE
            setVisible(true)

            error.action = {
                viewModel.loadPage(true)
            }

            setError(error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()

        // The first non-null key wins. Each branch returns a non-null string, so the chain only
        // moves on when getString returns null. For example, "genre"="acao" with "subgenre_name"
        // also set gives path "/filmes/acao" and query "genero".
        val path = arguments.getString("genre_g")?.let {
            viewModel.query = "genero"
            String.format("/%s/g", it)
        } ?: arguments.getString("genre")?.let {
            viewModel.query = "genero"
            String.format("/filmes/%s", it)
        } ?: arguments.getString("genre_name")?.let {
            viewModel.query = "genero"
            String.format("/genero/%s", it)
        } ?: arguments.getString("cinelist_genre")?.let {
            viewModel.query = "genero"
            "/genero/todos/$it"
        } ?: arguments.getString("subgenre_name")?.let {
            viewModel.query = "sub-genero"
            String.format("/subgenero/%s", it)
        } ?: arguments.getString("cinelist_cast")?.let {
            viewModel.query = "atores-e-diretores"
            "/name/$it"
        } ?: run {
            viewModel.query = "especiais"
            arguments.getString("page_generic")
        }

        // Only a resolved path resets the order to ALL and triggers the initial load.
        path?.let {
            viewModel.path = it
            viewModel.orderBy = OrderBy.ALL
            viewModel.loadPage(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content starts hidden. showError sets it visible again.
        viewDataBinding.setVisible(false)
        isFirstLoad = true
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView so the binding still refers to the live view.
        positions = viewDataBinding.trackList.getPositions()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and search setup only happen under MainActivity. The !! throws if the included
        // layout lacks toolbar_default.
        if (activity is MainActivity) {
            val toolbar = viewDataBinding.includedToolbar.findViewById<Toolbar>(R.id.toolbar_default)!!

            activity?.run {
                setupMainToolbar(this, toolbar, true, true)
            }

            val navController = NavHostFragment.findNavController(this)
            NavigationHelpersKt.setupSearchButton(navController, toolbar, eventTracker)
        }

        viewDataBinding.trackList.let {
            // A null orderBy falls back to ALL, the same default that onCreate sets.
            it.setInitialOrder(viewModel.orderBy ?: OrderBy.ALL)
            it.setup(
                viewLifecycleOwner,
                PagePathNavigator(this),
                PageSelectionHandler(this)
            )
        }

        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and no
        // stale view is updated.
        viewModel.pageResult.observe(viewLifecycleOwner, PageStateObserver(this))

        viewDataBinding.trackList.setOrderByObserver(PageOrderObserver(this))
    }
}
