/*
 * Lists the account's profiles with a count against a limit, and opens the edit screen to add a
 * new one. The account and delete-result observers, the edit navigator and the delete listener are
 * all constructed with the fragment itself. The fragment exposes public mutable state (hasPin,
 * profileLimit, profileIdToDelete) alongside updateProfileCount and showError. The adapter is
 * built lazily on first use in onViewCreated and belongs to the fragment instance, so it survives
 * each recreated view.
 */
package br.com.jalvenex.settings.profileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import app.analytics.EventTracker
import app.menu.data.MenuView
import app.settings.SettingsViewModel
import app.settings.profileinfo.ProfileDeleteRequestListener
import app.settings.profileinfo.ProfileEditNavigator
import app.settings.profileinfo.ProfileInfoAccountObserver
import app.settings.profileinfo.ProfileInfoResultObserver
import app.settings.profileinfo.ProfileInfoViewModel
import app.settings.profileinfo.ProfileListAdapter
import app.ui.common.EventObserver
import app.ui.common.showCustomDialog
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.account.AccountViewModel
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentProfileInfoBinding
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ProfileInfoFragment : SecurityBaseFragment() {
    lateinit var viewDataBinding: FragmentProfileInfoBinding

    val profilesViewModel by viewModel<ProfileInfoViewModel>()
    private val profileEditViewModel by sharedViewModel<SettingsViewModel>()
    val accountViewModel by sharedViewModel<AccountViewModel>()
    private val analyticsService by inject<EventTracker>()
    val menuView by inject<MenuView>()

    /** The profile whose deletion was asked; set before the confirmation dialog opens. */
    lateinit var profileIdToDelete: String

    /**
     * Null until known, and passed as is under has_pin when creating a profile, so the edit screen
     * may receive null.
     */
    @JvmField var hasPin: Boolean? = null

    var profileName: String? = null
    /**
     * At the default of 0 the add button stays hidden, since every item count is at least 0.
     */
    @JvmField var profileLimit: Int = 0

    val profileAdapter by lazy {
        val editAction = ProfileEditNavigator(this)
        val tracker = analyticsService.firebase
        val bundle = Bundle()
        bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100))
        bundle.putString("screenName", tracker.truncate(tracker.screenName, 100))
        bundle.putString("event_category", "configurar perfil")
        bundle.putString("event_action", "clicou")
        bundle.putString("event_label", "excluir")
        bundle.putString("chromecast", tracker.castState)
        tracker.analytics.logEvent("form_field_exclude", bundle)
        // Created once per fragment instance, so a recreated view reuses the same adapter and its
        // items.
        ProfileListAdapter(editAction, ProfileDeleteRequestListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileInfoBinding.inflate(inflater)
        viewDataBinding = binding

        // Both observers are bound to viewLifecycleOwner, so they are registered again for each
        // new view and removed when that view is destroyed.
        profileEditViewModel.accountInfo.observe(viewLifecycleOwner, ProfileInfoAccountObserver(this))
        profilesViewModel.deleteResult.observe(viewLifecycleOwner, EventObserver(ProfileInfoResultObserver(this)))

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading profileAdapter here is what first creates the lazy adapter.
        viewDataBinding.profileList.adapter = profileAdapter

        app.ui.ViewUtils.setClickListener(viewDataBinding.addProfileButton) {
            // Opens the edit screen in CREATE mode, with the ProfileMode enum carried in the
            // argument bundle as a Serializable value.
            findNavController().navigate(
                R.id.action_settingsFragment_to_editProfileFragment,
                bundleOf("mode" to ProfileMode.CREATE, "has_pin" to hasPin)
            )
        }
    }

    fun updateProfileCount() {
        // Fills the string with the adapter's current count and the limit; for example, 3 profiles
        // and a limit of 5 yield the arguments 3 and 5.
        viewDataBinding.profileCountText.text = getString(R.string.quantity_profiles_activated, profileAdapter.itemCount, profileLimit)

        // With a limit of 5, the button shows at 4 profiles and hides at 5 or more.
        viewDataBinding.addProfileButton.isGone = profileAdapter.itemCount >= profileLimit
    }

    fun showError(model: ErrorModel) {
        // Logs the message as a warning wrapped in an Error, then shows a dialog with the model's
        // title and message and one OK button. It calls requireActivity, so it must run while the
        // fragment is attached.
        Timber.tag(ProfileInfoFragment::class.simpleName).w(Error(model.message))
        showCustomDialog(requireActivity(), DialogCustom(model.title, model.message, null, getString(android.R.string.ok)))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
