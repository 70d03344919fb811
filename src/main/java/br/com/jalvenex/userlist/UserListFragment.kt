/*
 * Drives one user list through UserListViewModel. onCreate seeds the view model's paging state
 * from the user_list_url argument. onViewCreated sets up the toolbar, attaches the state observers
 * and asks for the first page. The adapter callbacks launch paging and delete jobs in
 * viewModelScope. The view helpers go through the nullable binding, so they leave views alone once
 * onDestroyView has cleared it.
 */
package br.com.jalvenex.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventTracker
import app.injection.DeleteItemJob
import app.injection.ItemListAdapter
import app.injection.LoadPagingJob
import app.injection.RefreshListAction
import app.injection.ResetListAction
import app.injection.UserListStateObserver
import app.injection.UserListViewModel
import app.navigation.NavigationHelpersKt
import app.session2.SessionManager2
import app.state.ValueHolder
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentUserListBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.UserListStateObserver as DeleteStateObserver

/**
 * One user list (the path My List hands on under "user_list_url"): its titles page by page, each
 * removable from its menu, and the whole list cleared with the delete-all button.
 */
class UserListFragment : Fragment() {

    companion object {
        const val REQUEST_NONE = 0

        /** A failed delete: the list stays as it was and a dialog with only an OK button tells. */
        @JvmStatic
        fun UserListFragment.showErrorDialog(error: ErrorModel) {
            // Hides the loader and shows the recycler again, so the rows from before the failed
            // delete stay on screen.
            binding?.loadingView?.visibility = View.GONE
            binding?.userListRecycler?.visibility = View.VISIBLE
            showCustomDialog(
                requireActivity(),
                DialogCustom(title = error.title, description = error.message, positiveButtonName = getString(android.R.string.ok))
            )
        }
    }

    val viewModel: UserListViewModel by viewModel()

    /**
     * Both injections resolve on first .value, not at construction; only navigator is read here,
     * for the search button.
     */
    @JvmField
    val tracker: Lazy<SessionManager2> = inject()

    @JvmField
    val navigator: Lazy<EventTracker> = inject()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. or run, so
     * calls outside that window skip the views.
     */
    @JvmField
    var binding: FragmentUserListBinding? = null

    /**
     * Lazy so that the three callbacks declared below it are already set when it is built; an
     * eager initialiser here would capture them as null.
     */
    val adapter: ItemListAdapter by lazy { ItemListAdapter(onNextPage, onDeleteItem, onItemClick) }

    /**
     * Paging runs in the view model's scope, so a load in flight is not cancelled with the view.
     */
    private val onNextPage: (String) -> Unit = { next ->
        viewModel.viewModelScope.launch { LoadPagingJob(viewModel, next).execute() }
    }

    /**
     * The delete result is set to Loading before the job is launched, so it reads Loading even if
     * the job finishes at once.
     */
    private val onDeleteItem: (String) -> Unit = { url ->
        viewModel.mutableDeleteItemResult.value = ValueHolder(ResultState.Loading)
        viewModel.viewModelScope.launch { DeleteItemJob(viewModel, url).execute() }
    }

    private val onItemClick: (String, String) -> Unit = { path, _ ->
        NavigationHelpersKt.navigateToPath(NavHostFragment.findNavController(this), path, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, an argument ending in /user-list/favorites gives typeList favorites. A URL
        // without /user-list/ keeps the whole string, and a missing argument leaves both values
        // null.
        val url = arguments?.getString("user_list_url")
        viewModel.nextPage = url
        viewModel.typeList = url?.substringAfter("/user-list/")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the lifecycleOwner is the view's, so layout LiveData stops at
        // onDestroyView.
        val binding = FragmentUserListBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and search button are set up only inside MainActivity, and only when the
        // included view holds toolbar_default.
        if (activity is MainActivity) {
            val toolbar = binding?.toolbarView?.findViewById<Toolbar>(R.id.toolbar_default)
            toolbar?.let {
                setupMainToolbar(requireActivity(), it, false, true)
                NavigationHelpersKt.setupSearchButton(NavHostFragment.findNavController(this), it, navigator.value)
            }
        }
        // The observers are tied to viewLifecycleOwner, so each new view registers its own set
        // without duplicates. One observer class serves delete-item and delete-all, told apart by
        // its first argument.
        viewModel.pageState.observe(viewLifecycleOwner, UserListStateObserver(this) as Observer<ResultState<Entries>>)
        viewModel.deleteItemState.observe(viewLifecycleOwner, EventObserver(DeleteStateObserver(0, this) as (ResultState<Unit>) -> Unit))
        viewModel.deleteAllState.observe(viewLifecycleOwner, EventObserver(DeleteStateObserver(1, this) as (ResultState<Unit>) -> Unit))
        viewModel.contentChangedState.observe(viewLifecycleOwner, EventObserver(ResetListAction(this) as (Unit) -> Unit))
        viewModel.loadPage(false)
    }

    override fun onDestroyView() {
        // Cleared so the helpers stop touching the views of the destroyed layout.
        binding = null
        super.onDestroyView()
    }

    fun showLoading() {
        binding?.run {
            loadingView.visibility = View.VISIBLE
            hideListViews()
            setEmptyState(false)
        }
    }

    /** A failed load: only the error view, whose retry loads the list again. */
    @Suppress("UNCHECKED_CAST")
    fun showError(exception: Throwable?, error: ErrorModel) {
        Timber.tag(UserListFragment::class.java.simpleName).w(exception)
        binding?.run {
            loadingView.visibility = View.GONE
            hideListViews()
            // The retry action is set on the model before setErrorModel, so the bound error view
            // gets it with the model.
            error.action = RefreshListAction(this@UserListFragment) as () -> Unit
            setErrorModel(error)
            setEmptyState(true)
        }
    }

    /** The list's own views, hidden while it loads and after a failed load. */
    private fun FragmentUserListBinding.hideListViews() {
        // The delete-all button goes with the list, so it is not offered while nothing is shown.
        titleText.visibility = View.GONE
        emptyText.visibility = View.GONE
        userListRecycler.visibility = View.GONE
        btnDeleteAll.visibility = View.GONE
    }
}
