/*
 * Runs a search screen where typed text is debounced into searches on SearchViewModel, whose
 * recentSearches and searchResults LiveData are rendered by observer classes that call back into
 * this fragment. hideResults resets every result area before anything is shown, and showError
 * swaps in a retry panel. Leaving the foreground stores the current term as a recent search.
 * Destroying the view saves list positions, cancels any pending debounce, detaches the adapter and
 * clears the term.
 */
package br.com.jalvenex.search

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import app.search.ClearSearchClickListener
import app.search.HideKeyboardAction
import app.search.RecentSearchClickAction
import app.search.SearchEditorActionListener
import app.search.SearchEntriesObserver
import app.search.SearchItemClickAction
import app.search.SearchResultsAdapter
import app.search.SearchResultsObserver
import app.search.SearchTextChangedAction
import app.search.SearchViewModel
import app.ui.common.UnsupportedCharFilter
import app.ui.common.setupMainToolbar
import app.ui.ViewUtils
import app.ui.setSafeClickListener
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentSearchBinding
import br.com.jalvenex.navigation.MainActivity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap
import timber.log.Timber

class SearchFragment : Fragment() {

    /**
     * The delegate inflates the binding itself, so onCreateView only returns its root; it belongs
     * to the view lifecycle.
     */
    val viewDataBinding: FragmentSearchBinding by viewBinding(CreateMethod.INFLATE)

    val tracker: EventTracker by inject()
    val viewModel: SearchViewModel by viewModel()

    /**
     * Being lazy, requireContext runs only on first use in onViewCreated, after attachment; the
     * same adapter is reattached whenever the view is recreated.
     */
    val adapter by lazy {
        SearchResultsAdapter(
            requireContext(),
            RecentSearchClickAction(this) as (String) -> Unit
        )
    }

    /**
     * Lives on the fragment rather than the view, so positions saved in onDestroyView outlast the
     * destroyed view.
     */
    @JvmField var trackPositions: HashMap<Int, Int> = hashMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        trackPositions = viewDataBinding.customTrackList.getPositions()
        // Stops a debounced search from firing after the view is gone.
        viewDataBinding.searchText.cancelDebounceJob()
        // Keeps the fragment-scoped adapter from staying attached to the destroyed list.
        viewDataBinding.recentSearchList.adapter = null
        // With the term cleared, the retry button has nothing to search until a new term is typed.
        viewModel.currentTerm = null
    }

    override fun onPause() {
        super.onPause()
        // Runs every time the screen leaves the foreground, so the term being viewed is kept in
        // recent searches.
        viewModel.addTermToRecentSearch()
        ViewUtils.hideKeyboard(requireActivity(), requireView())
    }

    override fun onResume() {
        super.onResume()
        tracker.logScreenView(requireActivity(), "busca", "busca", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            setupMainToolbar(
                requireActivity(), viewDataBinding.toolbar,
                false, false
            )
        }
        // Clearing history also logs a search_engagement event, with screen class and name
        // truncated to 100 characters.
        viewDataBinding.emptyRecentSearchButton.setSafeClickListener {
            viewModel.emptyRecentSearch()
            val analytics = tracker.firebase
            val bundle = Bundle()
            bundle.putString("screenClass", analytics.truncate(analytics.screenClass, 100))
            bundle.putString("screenName", analytics.truncate(analytics.screenName, 100))
            bundle.putString("event_category", "busca")
            bundle.putString("event_action", "clicou")
            bundle.putString("event_label", "limpar_historico")
            bundle.putString("chromecast", analytics.castState)
            analytics.analytics.logEvent("search_engagement", bundle)
        }

        // Every result area starts hidden, and the observers reveal the one that applies.
        hideResults()

        with(viewModel) {
            recentSearches.observe(viewLifecycleOwner, SearchEntriesObserver(this@SearchFragment))
            searchResults.observe(viewLifecycleOwner, SearchResultsObserver(this@SearchFragment))
            // Called after both observers are registered, so the loaded list reaches
            // SearchEntriesObserver.
            loadRecentSearch()
        }

        ViewUtils.hideKeyboard(requireActivity(), requireView())

        viewDataBinding.clearSearchButton.setOnClickListener(ClearSearchClickListener(this))
        with(viewDataBinding.searchText) {
            // Searches once the typed text settles
            setOnDebounceListener(viewLifecycleOwner.lifecycle, SearchTextChangedAction(this@SearchFragment))
            setOnEditorActionListener(
                SearchEditorActionListener(
                    HideKeyboardAction(
                        this@SearchFragment
                    )
                )
            )
            requestFocus()
            // Replaces any existing input filters with only the unsupported-character filter.
            filters = arrayOf<InputFilter>(UnsupportedCharFilter.INSTANCE)
        }

        with(viewDataBinding.customTrackList) {
            setup(
                viewLifecycleOwner,
                SearchItemClickAction(this@SearchFragment) as (String?, String) -> Unit,
                null
            )
        }

        viewDataBinding.recentSearchList.adapter = adapter
    }

    fun hideResults() {
        viewDataBinding.notFoundGroup.visibility = View.GONE
        viewDataBinding.customTrackList.visibility = View.GONE
        viewDataBinding.recentSearchGroup.visibility = View.GONE
        viewDataBinding.errorLayout.root.visibility = View.GONE
    }

    /**
     * Stops the progress bar, shows the clear button, hides the keyboard and the result areas,
     * then shows the error panel bound to the given ErrorModel.
     */
    fun showError(error: ErrorModel) {
        Timber.tag(SearchFragment::class.java.simpleName).e(Error(error.message))
        viewDataBinding.progressBar.visibility = View.GONE
        viewDataBinding.clearSearchButton.visibility = View.VISIBLE
        ViewUtils.hideKeyboard(requireActivity(), requireView())
        hideResults()
        viewDataBinding.errorLayout.root.visibility = View.VISIBLE
        // Retry repeats the search with currentTerm; if it is null, for example after
        // onDestroyView, the click does nothing.
        viewDataBinding.errorLayout.retryButton.setSafeClickListener {
            with(viewModel) {
                currentTerm?.let {
                    search(it)
                }
            }
        }
        viewDataBinding.errorLayout.setModel(error)
    }
}
