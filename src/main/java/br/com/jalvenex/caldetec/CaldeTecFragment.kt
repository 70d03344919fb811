/*
 * Shows a paged history list backed by CaldeTecViewModel and switches between error, empty,
 * loading and content layouts by toggling view visibility on the binding. onViewCreated sets up
 * the toolbar when hosted by MainActivity, registers observers on the view model's LiveData, wires
 * the clear-history button and then starts the first load. The adapter's three callbacks call back
 * into the fragment. Paging and deletion put a Loading state on the view model before launching
 * the work in viewModelScope, and "see more" logs an analytics event and then navigates. Every
 * state method reads viewDataBinding, so onCreateView must have run first.
 */
package br.com.jalvenex.caldetec

import unnamed.CaldeTecStateHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.state.ValueHolder
import app.analytics.EventTracker
import app.session2.SessionManager2
import app.caldetec.ClearHistoryClickListener
import app.caldetec.CaldeTecRenderer
import app.caldetec.CaldeTecViewModel
import app.caldetec.CaldeTecAdapter
import app.caldetec.CaldeTecObserver
import app.caldetec.deleteCaldeTecItem
import app.caldetec.loadPagingMovieHistory
import app.navigation.NavigationHelpersKt
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentCaldeTecBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.setSafeClickListener
import timber.log.Timber

class CaldeTecFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Keeps the title and content group visible and hides the error panel and loading layout.
         * It then shows a modal dialog with the error's title and message and an OK button. Unlike
         * showErrorState, it attaches no retry action.
         */
        @JvmStatic
        fun CaldeTecFragment.showErrorDialog(error: ErrorModel) {

            viewDataBinding.titleTextView.visibility = View.VISIBLE
            viewDataBinding.emptyTextView.visibility = View.GONE
            viewDataBinding.groupSuccessContainer.visibility = View.VISIBLE
            viewDataBinding.loadingLayout.visibility = View.GONE
            viewDataBinding.setVisible(false)

            val dialogError = DialogCustom(
                title = error.title,
                description = error.message,
                positiveButtonName = getString(android.R.string.ok)
            )

            showCustomDialog(requireActivity(), dialogError)
        }

    }

    val viewModel: CaldeTecViewModel by viewModel()

    val analytics: EventTracker by inject()

    val service: SessionManager2 by inject()

    /**
     * Built lazily because the callbacks it receives are declared below it. An eager initializer
     * would run before those properties are set and would pass nulls.
     */
    val viewModelFactory: CaldeTecAdapter by lazy {

        CaldeTecAdapter(
            onPagingRequested,
            onItemDeleted,
            onSeeMore
        )
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentCaldeTecBinding

    /**
     * pagingState is set to Loading synchronously, before the coroutine starts, so observers see
     * Loading ahead of the page result. The next value is passed unchanged to
     * loadPagingMovieHistory.
     */
    private val onPagingRequested: (String) -> Unit = { next: String ->

        viewModel.pagingState.value = ResultState.Loading

        viewModel.viewModelScope.launch {

            loadPagingMovieHistory(viewModel, next)

        }

    }

    /**
     * The Loading state is wrapped in ValueHolder before the delete is launched. Only the id
     * reaches deleteCaldeTecItem.
     */
    private val onItemDeleted: (Int, String) -> Unit = { id: Int, name: String ->

        viewModel.deleteItemState.value = ValueHolder(ResultState.Loading)

        viewModel.viewModelScope.launch {

            deleteCaldeTecItem(viewModel, id)

        }
    }

    /**
     * The screen class, screen name and item name each go through truncate with a limit of 100
     * before the "watched" event is logged. The adapter-supplied path then drives navigation.
     */
    private val onSeeMore: (String, String) -> Unit = { path: String, name: String ->

        analytics.firebase.run {

            val bundle = Bundle().apply {
                putString("screenClass", truncate(screenClass, 100))

                putString("screenName", truncate(screenName, 100))

                putString("event_category", "historico")

                putString("event_action", "ver mais")

                putString("event_label", truncate(name, 100))

                putString("chromecast", castState)
            }

            analytics.logEvent("watched", bundle)
        }

        NavigationHelpersKt.navigateToPath(NavHostFragment.findNavController(this@CaldeTecFragment), path, requireContext())

    }

    /**
     * Hides the title, empty text, content group and loading layout, and turns on the error panel
     * through setVisible(true). The ErrorModel passed in is mutated before it is bound.
     */
    fun showErrorState(error: ErrorModel) {

        Timber.tag(CaldeTecFragment::class.java.simpleName).w(Error(error.message))

        viewDataBinding.titleTextView.visibility = View.GONE
        viewDataBinding.emptyTextView.visibility = View.GONE
        viewDataBinding.groupSuccessContainer.visibility = View.GONE
        viewDataBinding.loadingLayout.visibility = View.GONE
        viewDataBinding.setVisible(true)

        error.apply {
            // Retrying calls loadCaldeTec again, so the result reaches the same caldeTec observer
            // registered in onViewCreated.
            action = { viewModel.loadCaldeTec() }
        }

        viewDataBinding.setError(error)
    }

    /**
     * Hides the title, empty text, content group and error panel, and leaves only loadingLayout
     * visible.
     */
    fun showEmptyState() {

        viewDataBinding.titleTextView.visibility = View.GONE
        viewDataBinding.emptyTextView.visibility = View.GONE
        viewDataBinding.groupSuccessContainer.visibility = View.GONE
        viewDataBinding.loadingLayout.visibility = View.VISIBLE
        viewDataBinding.setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without a parent container. setVisible(false) starts with the panel
        // that showErrorState later turns on hidden.
        viewDataBinding = FragmentCaldeTecBinding.inflate(inflater).apply {
            lifecycleOwner = lifecycleOwner
            setVisible(false)
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen logs another screen view.
        analytics.logScreenView(requireActivity(), "minha-conta", "historico", null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar and search button are set up only under MainActivity. The !! throws if the
        // layout has no toolbar_default view.
        if (activity is MainActivity) {
            val defaultBackButtonVisibility = false
            val backButtonVisibility = true
            val toolbar = viewDataBinding.toolbarLayout.findViewById<Toolbar>(R.id.toolbar_default)!!
            setupMainToolbar(
                requireActivity(), toolbar,
                defaultBackButtonVisibility, backButtonVisibility
            )

            val navController = NavHostFragment.findNavController(this@CaldeTecFragment)

            NavigationHelpersKt.setupSearchButton(
                navController, toolbar,
                analytics

            )
        }

        // Observers use viewLifecycleOwner so they detach with the view. They are registered
        // before loadCaldeTec, so the first result is observed. Delete-one and delete-all
        // share a handler type, told apart by 0 and 1.
        viewModel.caldeTec.observe(viewLifecycleOwner, CaldeTecRenderer(this))

        viewModel.pagingCaldeTec.observe(viewLifecycleOwner, CaldeTecObserver(this))

        viewModel.deleteItem.observe(
            viewLifecycleOwner,
            EventObserver(
                CaldeTecStateHandler(0, this) as (ResultState<Unit>) -> Unit
            )
        )

        viewModel.deleteAll.observe(
            viewLifecycleOwner,
            EventObserver(
                CaldeTecStateHandler(1, this) as (ResultState<Unit>) -> Unit
            )
        )

        viewDataBinding.deleteHistoryButton.setSafeClickListener(ClearHistoryClickListener(this))

        viewModel.loadCaldeTec()
    }

}
