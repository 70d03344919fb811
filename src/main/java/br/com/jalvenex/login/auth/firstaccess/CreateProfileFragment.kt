/*
 * Drives a profile-creation screen: it fills the form inputs and two dropdowns from the shared
 * ProfileViewModel's account info, writes each user choice back through updateAccountInfo, and
 * reacts to view-model and login LiveData through observer objects that receive this fragment.
 * onViewCreated reads the profile_type argument first, because that value decides whether
 * loadProfile is called or stored account info is copied into the inputs, and whether the terms
 * form is shown. onResume reinstalls the toolbar and a back-press callback when hosted by
 * LoginActivity, and rebuilds both dropdown adapters. Listeners, spans and observers built with
 * this fragment call back into its public methods.
 */
package br.com.jalvenex.login.auth.firstaccess

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.session2.SessionManager2
import app.login.firstaccess.AuthStateObserver
import app.login.firstaccess.AvatarsObserver
import app.login.firstaccess.BackPressCallback
import app.login.firstaccess.BirthDateValidator
import app.login.firstaccess.BirthdayFocusListener
import app.login.firstaccess.ButtonStateObserver
import app.login.firstaccess.ContinueButtonListener
import app.login.firstaccess.MarketingCheckedListener
import app.login.firstaccess.NameTextWatcher2
import app.login.firstaccess.PrivacyPolicySpan
import app.login.firstaccess.ProfileItemClickListener
import app.login.firstaccess.ProfileObserver
import app.login.firstaccess.ProfileViewModel
import app.login.firstaccess.fetchAvatars
import app.login.firstaccess.loadProfile
import app.login.firstaccess.updateAccountInfo
import app.login.firstaccess.SubtitleItemClickListener
import app.login.firstaccess.TermsCheckedListener
import app.login.firstaccess.TermsOfUseSpan
import app.ui.common.EventObserver
import app.ui.common.setupToolbar
import app.ui.common.showCustomDialog
import app.format.mask.InputMask
import app.format.mask.MaskTextWatcher
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.Avatar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentCreateProfileBinding
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.login.LoginViewModel
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreateProfileFragment : Fragment() {

    /**
     * sharedViewModel scopes both view models to the host activity, so other fragments of the same
     * activity see the same instances and the same accountInfo state.
     */
    val loginViewModel: LoginViewModel by sharedViewModel()
    val profileViewModel: ProfileViewModel by sharedViewModel()
    val analyticsProvider: SessionManager2 by inject()
    val billingProvider: AccountLocalStore by inject()
    val analyticsTracker: EventTracker by inject()

    lateinit var viewDataBinding: FragmentCreateProfileBinding

    companion object {
        /**
         * Passed as the span flags for the two colour spans in setupTermsOfUse; the underline and
         * click spans use SPAN_EXCLUSIVE_EXCLUSIVE instead.
         */
        const val FLAG_NONE = 0
    }

    /**
     * Filled from the "profile_type" argument in onViewCreated. An empty value matches neither
     * "FIRST_ACCESS_GLOBO_ID" nor "FIRST_ACCESS_TOOLBOX", so the stored account info is copied
     * into the inputs and the form container is hidden.
     */
    @JvmField var profileType: String = ""

    /**
     * Kept so the previous callback can be removed before a new one is added on each resume.
     */
    private var backPressCallback: BackPressCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentCreateProfileBinding.inflate(inflater).apply {
            lifecycleOwner = lifecycleOwner
        }
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        if (requireActivity() is LoginActivity) {
            // The toolbar is looked up inside dividerEndView; if it is absent, setup is skipped
            // without error.
            viewDataBinding.dividerEndView.findViewById<Toolbar>(R.id.toolbar_default)?.also {
                setupToolbar(
                    requireActivity(),
                    toolbar = it,
                    showBackArrow = false
                )
            }
            val activity = (requireActivity() as LoginActivity)
            // onResume can run many times per view, so the old callback is removed first; without
            // this, callbacks would stack on the dispatcher.
            backPressCallback?.remove()
            backPressCallback = BackPressCallback(this, activity).also {
                // Registered with viewLifecycleOwner, so the dispatcher also drops the callback
                // when the view is destroyed.
                activity.onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    it
                )
            }
        }

        // These run here as well as in onViewCreated, so each resume attaches fresh adapters built
        // from the string arrays.
        setupAudioDropdown()
        setupSubtitleDropdown()
    }

    /**
     * Binds the subtitle option list to birthDateInput. SubtitleItemClickListener is given the
     * "turn on" label, presumably so a selection can be compared against it.
     */
    fun setupSubtitleDropdown() {
        val subtitle_turn_on = getString(R.string.subtitle_turn_on)
        val subtitleOptionsList: Array<String> = resources.getStringArray(R.array.subtitle_list)
        val arrayAdapterSubtitle = ArrayAdapter(requireContext(), R.layout.item_dropdown, subtitleOptionsList)
        viewDataBinding.birthDateInput.apply {
            setAdapter(arrayAdapterSubtitle)
            onItemClickListener = SubtitleItemClickListener(this@CreateProfileFragment, subtitle_turn_on)
        }
    }

    /**
     * Binds the audio option list to genderInput; selections go to ProfileItemClickListener, which
     * receives this fragment.
     */
    fun setupAudioDropdown() {
        val audioOptionsList: Array<String> = resources.getStringArray(R.array.audio_list)
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.item_dropdown, audioOptionsList)
        viewDataBinding.genderInput.apply {
            setAdapter(arrayAdapter)
            onItemClickListener = ProfileItemClickListener(this@CreateProfileFragment)
        }
    }

    /**
     * Logs the message as a warning, hides dividerStartView, resets the marketingOptIn binding
     * variable to false, and then shows a dialog with the error's title and message and a single
     * OK button.
     */
    fun showError(errorModel: ErrorModel) {
        timber.log.Timber.tag(CreateProfileFragment::class.java.simpleName).w(Error(errorModel.message))
        viewDataBinding.dividerStartView.visibility = View.GONE
        viewDataBinding.marketingOptIn = false
        val customDialog = DialogCustom(
            title = errorModel.title,
            description = errorModel.message,
            positiveButtonName = getString(android.R.string.ok),
        )
        showCustomDialog(requireActivity(), customDialog)
    }

    fun setAudioPreference(audioPreferences: String?) {
        // A null preference falls back to the audio_default string, and that same fallback is what
        // gets stored in the view model, so the field and the stored value stay equal.
        val audioPreferencesText = audioPreferences ?: getString(R.string.audio_default)
        viewDataBinding.genderInput.run {
            setText(audioPreferencesText, false)
            profileViewModel.updateAccountInfo(
                audioPreferences = audioPreferencesText,
            )
        }
    }

    fun setSubtitlePreference(showSubtitles: Boolean?) {
        val subtitle_on = getString(R.string.subtitle_turn_on)
        val subtitle_off = getString(R.string.subtitle_turn_off)
        // Maps true to the "on" label and false to the "off" label; null also shows the "on"
        // label, but null itself, not true, is passed on to updateAccountInfo.
        val text = showSubtitles?.let {
            if (it) {
                subtitle_on
            } else {
                subtitle_off
            }
        } ?: subtitle_on
        viewDataBinding.birthDateInput.run {
            setText(text, false)
            profileViewModel.updateAccountInfo(
                showSubtitles = showSubtitles,
            )
        }
    }

    /**
     * Converts an ISO-style date to day-first order, for example "2000-05-17" becomes
     * "17/05/2000". A null input returns null without parsing.
     */
    fun formatBirthday(date: String?) = date?.run {
        val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale("PT", "BR"))
        val outFormat = SimpleDateFormat("dd/MM/yyyy", Locale("PT", "BR"))
        outFormat.format(inFormat.parse(this) ?: Date())
    }

    /**
     * Enables cancelButton, stores the avatar id as a string in the view model, loads the icon,
     * and keeps the numeric id in the image view's tag.
     */
    fun showAvatar(avatar: Avatar) {
        viewDataBinding.cancelButton.isEnabled = true
        viewDataBinding.avatarImage.visibility = View.VISIBLE
        profileViewModel.updateAccountInfo(
            profilePicture = avatar.id.toString(),
        )
        ViewUtils.loadImage(viewDataBinding.avatarImage, avatar.icon)
        viewDataBinding.avatarImage.contentDescription = avatar.title
        viewDataBinding.avatarImage.tag = avatar.id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileType = requireArguments().getString("profile_type", "")

        // Read before any update in this method, so it holds whatever another screen or an earlier
        // run left in the shared view model. Marketing opt-in defaults to true when unset.
        val accountInfo = profileViewModel.accountInfo.value
        val optIn = accountInfo?.marketingEnabled ?: true
        profileViewModel.updateAccountInfo(
            marketingEnabled = optIn,
        )

        setAudioPreference(accountInfo?.audioPreferences)
        // A missing subtitle setting is passed as true here, unlike the later call in the else
        // branch, which forwards null unchanged.
        setSubtitlePreference(accountInfo?.showSubtitles ?: true)

        if (profileType == "FIRST_ACCESS_GLOBO_ID") {
            profileViewModel.loadProfile()
        } else {
            // Copies the stored values into the inputs: profileName only when it is non-empty,
            // birthday into nameInput, marketing into termsCheckBox (default true) and terms into
            // newsCheckBox (default false).
            profileViewModel.accountInfo.value?.let { acc ->
                acc.profileName?.takeIf { it.isNotEmpty() }?.also {
                    viewDataBinding.emailInput.setText(acc.profileName)
                }
                viewDataBinding.nameInput.setText(acc.birthday)
                viewDataBinding.termsCheckBox.isChecked = acc.marketingEnabled ?: true
                viewDataBinding.newsCheckBox.isChecked = acc.terms ?: false
                setAudioPreference(acc.audioPreferences)
                setSubtitlePreference(acc.showSubtitles)
            }
        }

        profileViewModel.fetchAvatars()

        viewDataBinding.emailInput.addTextChangedListener(NameTextWatcher2(this@CreateProfileFragment))
        // Applies the DATE mask to nameInput while typing; BirthDateValidator receives this
        // fragment to act on the masked text.
        viewDataBinding.nameInput.addTextChangedListener(
            MaskTextWatcher(
                InputMask.DATE,
                viewDataBinding.nameInput,
                BirthDateValidator(this)
            )
        )
        viewDataBinding.nameInput.onFocusChangeListener = BirthdayFocusListener(this)

        setupAudioDropdown()
        setupSubtitleDropdown()

        // Only the toolbox flow builds the clickable terms text, shows the form and listens to the
        // terms checkbox; every other type hides the form.
        if (profileType == "FIRST_ACCESS_TOOLBOX") {
            viewDataBinding.titleView.setupTermsOfUse()
            viewDataBinding.formContainer.visibility = View.VISIBLE
            viewDataBinding.newsCheckBox.setOnCheckedChangeListener(TermsCheckedListener(this))
        } else {
            viewDataBinding.formContainer.visibility = View.GONE
        }
        viewDataBinding.termsCheckBox.setOnCheckedChangeListener(MarketingCheckedListener(this))
        ViewUtils.setClickListener(viewDataBinding.saveButton, ContinueButtonListener(this))
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again when it is recreated. authResponse is wrapped in EventObserver
        // around AuthStateObserver.
        profileViewModel.accountInfo.observe(
            viewLifecycleOwner,
            ButtonStateObserver(this)
        )
        profileViewModel.profile.observe(
            viewLifecycleOwner,
            ProfileObserver(this)
        )
        profileViewModel.avatars.observe(
            viewLifecycleOwner,
            AvatarsObserver(this)
        )
        loginViewModel.authResponse.observe(
            viewLifecycleOwner,
            EventObserver(AuthStateObserver(this))
        )
        analyticsTracker.firebase.run {
            val bundle = Bundle()
            // Screen class and name are cut to 100 characters before being put in the bundle.
            bundle.putString("screenClass", truncate(screenClass, 100))
            bundle.putString("screenName", truncate(screenName, 100))
            bundle.putString("event_category", "cadastro")
            bundle.putString("event_action", "clicou")
            bundle.putString("event_label", "cadastrar")
            bundle.putString("chromecast", castState)
            analytics.logEvent("signup", bundle)
        }
    }

    /**
     * Builds a SpannableString in which two ranges are underlined, clickable and coloured white.
     * The fixed offsets must lie within the agree_with_terms_of_use string, otherwise setSpan
     * throws IndexOutOfBoundsException. It returns the same TextView it was called on.
     */
    fun TextView.setupTermsOfUse(): TextView {

        val string = getString(R.string.agree_with_terms_of_use)
        val privacyPolicyClick: ClickableSpan =
            PrivacyPolicySpan(this@CreateProfileFragment)
        val termsOfUseClick: ClickableSpan =
            TermsOfUseSpan(this@CreateProfileFragment)

        val ss = SpannableString(string)

        val termsOfUseStart = 41
        val termsOfUseEnd = 54
        val privacyPolicyStart = 59
        val privacyPolicyEnd = 82

        ss.setSpan(UnderlineSpan(), termsOfUseStart, termsOfUseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(termsOfUseClick, termsOfUseStart, termsOfUseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white)),
            termsOfUseStart, termsOfUseEnd, FLAG_NONE
        )

        ss.setSpan(UnderlineSpan(), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(privacyPolicyClick, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white)),
            privacyPolicyStart, privacyPolicyEnd, FLAG_NONE
        )

        this?.text = ss
        // LinkMovementMethod is what delivers taps to ClickableSpan; without it, the spans are
        // drawn but do nothing when tapped.
        this?.movementMethod = LinkMovementMethod.getInstance()

        return this!!
    }

}
