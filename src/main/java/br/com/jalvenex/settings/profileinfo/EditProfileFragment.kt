/*
 * Drives the screen for creating or editing a profile. It reads the profile, mode and PIN flag
 * from the fragment arguments, copies the profile into ProfileInfoViewModel and binds the layout
 * to it. Text watchers, focus and click listeners and LiveData observers are separate classes that
 * receive the fragment and call back into its public members, such as validateBirthday, setAvatar,
 * showError and showContent. The binding is created in onCreateView, so every helper that touches
 * it depends on that step having run. Avatars are loaded when the view is created, and the
 * legal-age rule for the primary profile is checked again on each resume.
 */
package br.com.jalvenex.settings.profileinfo

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.format.mask.InputMask
import app.format.mask.MaskTextWatcher
import app.menu.data.MenuView
import app.session2.SessionManager2
import app.settings.SettingsViewModel
import app.settings.profileinfo.BirthdayFocusListener
import app.settings.profileinfo.BirthdayTextChangedAction
import app.settings.profileinfo.EditProfileAvatarsObserver
import app.settings.profileinfo.EditProfileSaveButtonObserver
import app.settings.profileinfo.EmailTextWatcher
import app.settings.profileinfo.NameTextWatcher
import app.settings.profileinfo.PinSubmitAction
import app.settings.profileinfo.ProfileInfoViewModel
import app.settings.profileinfo.ProfileSaveObserver
import app.settings.profileinfo.ProfileSaveStateHandler
import app.settings.profileinfo.SaveClickListener
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.account.AccountViewModel
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.Avatar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.databinding.FragmentEditProfileBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditProfileFragment : SecurityBaseFragment() {
    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showError(fragment: EditProfileFragment, errorModel: ErrorModel) {
            Timber.tag(EditProfileFragment::class.simpleName).w(Error(errorModel.message))
            fragment.viewDataBinding.container.visibility = View.VISIBLE
            fragment.viewDataBinding.loadingView.visibility = View.GONE
            val switchDialog = DialogCustom(
                errorModel.title,
                errorModel.message,
                null,
                fragment.getString(android.R.string.ok)
            )
            showCustomDialog(fragment.requireActivity(), switchDialog)
        }

        @JvmStatic
        fun showContent(fragment: EditProfileFragment) {
            fragment.viewDataBinding.container.visibility = View.GONE
            fragment.viewDataBinding.loadingView.visibility = View.VISIBLE
        }
    }

    val profileInfoViewModel: ProfileInfoViewModel by viewModel()
    val editViewModel: SettingsViewModel by sharedViewModel()
    val accountViewModel: AccountViewModel by sharedViewModel()
    val analyticsTracker: EventTracker by inject()
    private val networkState: SessionManager2 by inject()
    val menuView: MenuView by inject()

    /**
     * Assigned in onCreateView; the companion helpers and listener classes read it only after
     * that.
     */
    internal lateinit var viewDataBinding: FragmentEditProfileBinding
    @JvmField var profile: Profile? = null
    @JvmField var hasPin: Boolean? = null
    lateinit var viewMode: ProfileMode

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        profile = arguments?.getParcelable("profile")
        // The arguments must carry a mode, because with no value the cast to the non-null
        // ProfileMode throws.
        viewMode = arguments?.get("mode") as ProfileMode
        hasPin = arguments?.getBoolean("has_pin", false)

        // Birthdays arrive as year-month-day text and are reordered into day/month/year with
        // slashes, matching the DATE mask on the input; a null or empty birthday stays null.
        profile?.let { profile ->
            val formatBirthday = profile.birthday?.takeIf { it.isNotEmpty() }?.let { birthday ->
                val newDate = SimpleDateFormat("dd/MM/yyyy", Locale("PT", "BR"))
                val oldDate = SimpleDateFormat("yyyy-MM-dd", Locale("PT", "BR"))
                val date = oldDate.parse(birthday)
                // SimpleDateFormat.parse throws on text it can't read, so the fallback to the
                // current date only covers the nullable result type.
                newDate.format(date ?: Date())
            }
            profileInfoViewModel.updateProfile(
                name = profile.name,
                email = profile.email,
                birthday = formatBirthday,
                kidMode = profile.kidMode
            )
        }

        viewDataBinding = FragmentEditProfileBinding.inflate(
            inflater
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            // The binding takes the view model's current value once here; onResume binds it again.
            setProfileInfo(profileInfoViewModel.profileInfo.value)
            setRecommendContent(profile?.primaryProfile)
            setProfileMode(viewMode)
        }.also {
            // Logs one analytics label for CREATE and another for every other mode.
            if (viewMode == ProfileMode.CREATE) {
                analyticsTracker.logAddProfile("cadastrar")
            } else {
                analyticsTracker.logAddProfile("atualizar")
            }
        }
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.setProfileInfo(profileInfoViewModel.profileInfo.value)
        // Only the primary profile gets the legal-age helper text and check.
        if (profile?.primaryProfile == true) {
            viewDataBinding.nameLayout.setHelperText(getString(R.string.mandatory_legal_age_message))
            profile?.birthday?.let { birthday ->
                if (networkState.isRefreshing()) {
                    viewDataBinding.nameLayout.isEnabled = false
                    viewDataBinding.nameLayout.setHelperText("")
                } else {
                    viewDataBinding.nameLayout.isEnabled = true
                    // The stored birthday is still in the argument's year-month-day form, so it is
                    // parsed with that pattern rather than the display one.
                    val oldDate = SimpleDateFormat("yyyy-MM-dd", Locale("PT", "BR"))
                    val date = oldDate.parse(birthday)
                    date?.let {
                        val calendar = Calendar.getInstance()
                        calendar.time = it
                        validateBirthday(calendar)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops being visible.
        app.ui.ViewUtils.hideKeyboard(requireActivity(), requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // are registered again with the next view.
        profileInfoViewModel.avatars.observe(
            viewLifecycleOwner, EditProfileAvatarsObserver(this))
        profileInfoViewModel.profileInfo.observe(
            viewLifecycleOwner, EditProfileSaveButtonObserver(this))
        profileInfoViewModel.saveResult.observe(
            viewLifecycleOwner, EventObserver(ProfileSaveObserver(this)))
        editViewModel.pin.observe(viewLifecycleOwner, EventObserver(PinSubmitAction(this)))
        editViewModel.pinToken.observe(viewLifecycleOwner,
            EventObserver(ProfileSaveStateHandler(this)))

        // The toolbar is set up only under MainActivity, and the non-null assertion throws if the
        // layout has no toolbar_default.
        if (requireActivity() is MainActivity) {
            val toolbar: Toolbar =
                viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, toolbar, false, false) }
        }

        // The view named profileNameEdit carries the DATE mask, the birthday action and the focus
        // listener, while subtitleEdit gets the name watcher and birthdayEdit the email watcher.
        viewDataBinding.profileNameEdit.addTextChangedListener(
            MaskTextWatcher(
                InputMask.DATE,
                viewDataBinding.profileNameEdit,
                BirthdayTextChangedAction(this)
            )
        )
        viewDataBinding.profileNameEdit.onFocusChangeListener = BirthdayFocusListener(this)

        viewDataBinding.subtitleEdit.addTextChangedListener(NameTextWatcher(this))

        viewDataBinding.birthdayEdit.addTextChangedListener(EmailTextWatcher(this))

        viewDataBinding.recommendCheckBox.text = SpannableStringBuilder(
            getString(R.string.profile_kids_description)
        ).apply {
            // Bolds the first eleven characters of the description text.
            setSpan(StyleSpan(Typeface.BOLD), 0, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Saving starts disabled in CREATE mode and enabled in every other mode.
        viewDataBinding.saveButton.isEnabled = viewMode != ProfileMode.CREATE

        // Avatar loading runs in the view model's scope, so it is not cancelled with the
        // fragment's view; its result arrives through the avatars observer.
        profileInfoViewModel.viewModelScope.launch {
            profileInfoViewModel.loadAvatars()
        }

        app.ui.ViewUtils.setClickListener(viewDataBinding.saveButton, SaveClickListener(this))
    }

    /**
     * Rejects a primary-profile birthday under 18 by showing an error on nameLayout and clearing
     * the birthday in the view model. Otherwise it clears the error and stores the text of
     * profileNameEdit rather than the calendar it was given.
     */
    fun validateBirthday(birthday: Calendar) {
        // The primary profile has to belong to someone of legal age
        profile?.let {
            if (it.primaryProfile == true) {
                val today = Calendar.getInstance()
                // Age starts as the plain year difference and is reduced by one only when that
                // difference is exactly 18 and the birthday has not yet come this year. For
                // example, a year difference of 18 with a birth month later than the current month
                // gives 17, which fails, while differences of 19 or more pass without the month
                // and day check.
                var age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
                if (age == 18 &&
                    (
                        today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
                        today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)
                    )) {
                    age--
                }
                if (age < 18) {
                    viewDataBinding.nameLayout.setError(
                        requireContext().getString(R.string.mandatory_legal_age_message))
                    profileInfoViewModel.updateProfile(birthday = "")
                    // Returning here keeps the error visible and skips the store step below.
                    return
                }
            }
        }

        viewDataBinding.nameLayout.setError("")
        val birthdayEdit = viewDataBinding.profileNameEdit.text.toString()
        // An empty field leaves the stored birthday unchanged.
        if (birthdayEdit.isNotEmpty()) {
            profileInfoViewModel.updateProfile(birthday = birthdayEdit)
        }

    }

    /**
     * Shows the chosen avatar, enables the edit button, stores the avatar id as text in the view
     * model and keeps the raw id as the view's tag.
     */
    fun setAvatar(avatar: Avatar) {
        viewDataBinding.editAvatarButton.isEnabled = true
        viewDataBinding.avatarView.visibility = View.VISIBLE

        profileInfoViewModel.updateProfile(picture = avatar.id.toString())

        app.ui.ViewUtils.loadImage(viewDataBinding.avatarView, avatar.icon)
        viewDataBinding.avatarView.contentDescription = avatar.title
        viewDataBinding.avatarView.tag = avatar.id
    }
}
