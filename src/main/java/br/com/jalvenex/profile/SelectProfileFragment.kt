/*
 * Lists the account's profiles so the user can pick one, inside either the main activity or the
 * login activity. onViewCreated chooses the toolbar and back handling from the host activity and
 * registers two LiveData observers on the view model. It then wires up the list adapter and the
 * add button, and only after that asks the view model to load the profiles. Observers and helper
 * objects built with this fragment call back into showContent, showError and the companion's
 * selectProfile. selectProfile runs its save job in the view model's scope, so the job is tied to
 * the view model rather than to the view.
 */
package br.com.jalvenex.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.EventTracker
import app.profile.BackPressCallback
import app.profile.ProfileAdapter
import app.profile.ProfileSelectedHandler
import app.profile.ProfileViewModel
import app.profile.SelectProfileListObserver
import app.profile.SelectProfileResultObserver
import app.profile.ShowLogoutDialog
import app.session2.SessionManager2
import app.ui.common.setupMainToolbar
import app.ui.common.setupToolbar
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentSelectProfileBinding
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.login.LoginViewModel
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SelectProfileFragment : SecurityBaseFragment() {

    private val viewModel: ProfileViewModel by viewModel()
    val loginViewModel: LoginViewModel by sharedViewModel()
    val sessionManager: SessionManager2 by inject()
    private val tracker: EventTracker by inject()
    /**
     * Created lazily once per fragment instance, so the same adapter is reused if the view is
     * rebuilt; its handler gets this fragment to report taps.
     */
    val adapter: ProfileAdapter by lazy { ProfileAdapter(ProfileSelectedHandler(this)) }

    /**
     * Set in onCreateView; calling showContent or showError before then throws an
     * uninitialized-property exception.
     */
    lateinit var viewDataBinding: FragmentSelectProfileBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentSelectProfileBinding.inflate(
            inflater
        ).let {
            // With the view's lifecycle owner set, the binding's LiveData expressions stop
            // updating when the view is destroyed; loading starts switched off.
            it.lifecycleOwner = viewLifecycleOwner
            it.setShowLoading(false)
            it
        }
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The Up button finishes the whole host activity instead of popping a back stack.
            requireActivity().finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.logScreenView(requireActivity(), "minha-conta", "perfis", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = viewDataBinding.dividerView
            .findViewById<Toolbar>(R.id.toolbar_default)!!
        val activity = activity
        // Any other host activity gets neither toolbar setup nor a back callback.
        when (activity) {
            is MainActivity -> {
                getActivity()?.let { setupMainToolbar(it, toolbar, false, false) }
                // The cast button in the shared toolbar layout is hidden only for the main
                // activity.
                viewDataBinding.dividerView.findViewById<MediaRouteButton>(R.id.media_route_button)!!.visibility =
                    View.GONE
            }
            is LoginActivity -> {
                getActivity()?.let { setupToolbar(it, toolbar, false) }
                // Registered with this fragment as lifecycle owner, so the callback is removed
                // when the fragment is destroyed; it applies only in the login flow.
                requireActivity().onBackPressedDispatcher
                    .addCallback(this, onBackPressed = BackPressCallback(this) as (androidx.activity.OnBackPressedCallback) -> Unit)
            }
        }

        // Both observers are bound to viewLifecycleOwner, so a rebuilt view does not add a second
        // copy of each one.
        viewModel.account.observe(
            viewLifecycleOwner,
            SelectProfileListObserver(this)
        )
        viewModel.profiles.observe(
            viewLifecycleOwner,
            SelectProfileResultObserver(this)
        )
        val itemDecoration: DividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_list)?.let { drawable ->
            itemDecoration.setDrawable(
                drawable
            )
        }
        viewDataBinding.profileList.apply {
            adapter = this@SelectProfileFragment.adapter
            addItemDecoration(itemDecoration)
            // With nested scrolling off, the list scrolls together with its parent instead of on
            // its own.
            isNestedScrollingEnabled = false
        }

        app.ui.ViewUtils.setClickListener(viewDataBinding.addProfileButton, ShowLogoutDialog(this))

        // Called last so the observers above are already in place when results arrive.
        viewModel.loadAccountProfiles()
    }

    fun showContent() {
        viewDataBinding.rootLayout.visibility = View.GONE
        viewDataBinding.loadingView.visibility = View.VISIBLE
        viewDataBinding.setShowLoading(false)
    }

    fun showError(error: ErrorModel, shouldCleanCurrentProfile: Boolean) {
        Timber.tag(SelectProfileFragment::class.java.simpleName)
            .e(Error(error.message))

        viewDataBinding.rootLayout.visibility = View.GONE
        viewDataBinding.loadingView.visibility = View.GONE
        if (shouldCleanCurrentProfile) adapter.selectedProvider = ""
        viewDataBinding.setShowLoading(true)
        // The error's action reruns the same profile load, so a retry from the error view repeats
        // the request.
        error.action = { viewModel.loadAccountProfiles() }
        viewDataBinding.setError(error)
    }

    companion object {
        const val initMarker = 0

        @JvmStatic
        fun selectProfile(fragment: SelectProfileFragment, profileId: String) {
            val viewModel = fragment.viewModel
            // postValue works from any thread, and observers of profilesState see Loading before
            // the save job reports its result.
            viewModel.profilesState.postValue(ResultState.Loading)
            viewModel.viewModelScope.launch {
                app.profile.SaveSelectedProfileJob(viewModel, profileId).run()
            }
        }
    }

}
