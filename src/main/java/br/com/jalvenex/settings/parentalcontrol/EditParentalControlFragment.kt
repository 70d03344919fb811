/*
 * Lets the user switch parental control on or off, pick a content classification and save the
 * change. onViewCreated copies the starting classification and the PIN flag from the arguments
 * into the fragment-scoped ParentalControlViewModel and hasPin. onResume, which runs later, uses
 * them to fill the form. Selecting, toggling, saving and view-model results each go to a helper
 * built with this fragment, while PIN requests and tokens arrive through the activity-shared
 * SettingsViewModel.
 */
package br.com.jalvenex.settings.parentalcontrol

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.EventTracker
import app.settings.SettingsViewModel
import app.settings.parentalcontrol.ClassificationAdapter
import app.settings.parentalcontrol.ClassificationSelectedAction
import app.settings.parentalcontrol.ParentalControlSaveClickAction
import app.settings.parentalcontrol.ParentalControlStateObserver
import app.settings.parentalcontrol.ParentalControlToggleListener
import app.settings.parentalcontrol.ParentalControlViewModel
import app.settings.parentalcontrol.PinTokenStateObserver
import app.settings.parentalcontrol.PinValidationRequestAction
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentEditParentalControlBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditParentalControlFragment : SecurityBaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so it is the same instance other screens
     * use; editViewModel below lives only as long as this fragment.
     */
    val parentalControlViewModel by sharedViewModel<SettingsViewModel>()
    val editViewModel by viewModel<ParentalControlViewModel>()
    val analytics: EventTracker by inject()

    /**
     * Null until onViewCreated reads the has_pin argument; a missing key gives false.
     */
    @JvmField var hasPin: Boolean? = null

    lateinit var viewDataBinding: FragmentEditParentalControlBinding

    /**
     * Stores the choice in the view model first, so a later onResume keeps it instead of the
     * argument's code. Passing false to setText stops the dropdown from filtering and opening; a
     * null code clears the field.
     */
    fun setClassification(code: ClassificationCode?) {
        editViewModel.selectedCode = code
        viewDataBinding.ratingAutoComplete.setText(code?.label, false)
    }

    /**
     * Logs the message, shows the form again in place of the loading view, and opens a dialog with
     * the title, the message and a single OK button.
     */
    fun showError(error: ErrorModel) {
        Timber.tag(EditParentalControlFragment::class.java.simpleName).w(Error(error.message))
        viewDataBinding.container.visibility = View.VISIBLE
        viewDataBinding.loadingView.visibility = View.GONE
        val dialog = DialogCustom(error.title, error.message, positiveButtonName = getString(android.R.string.ok))
        showCustomDialog(requireActivity(), dialog)
    }

    /**
     * Hides the form and shows the loading view; showError switches them back.
     */
    fun showContent() {
        viewDataBinding.container.visibility = View.GONE
        viewDataBinding.loadingView.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentEditParentalControlBinding.inflate(
            inflater
        )
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenView(requireActivity(), "minha-conta", "controle dos pais", null)

        val ratingAdapter = ClassificationAdapter(
            requireContext(),
            ClassificationCode.values().toList(),
            ClassificationSelectedAction(this)
        )

        viewDataBinding.ratingAutoComplete.setAdapter(ratingAdapter)
        viewDataBinding.activateCheckBox.setOnCheckedChangeListener(ParentalControlToggleListener(this))
        // The first 17 characters of the label are shown in bold
        val checkBoxText = SpannableStringBuilder(getString(R.string.checkbox_parental_control))
        // The label string must be at least 17 characters long, or setSpan throws.
        checkBoxText.setSpan(StyleSpan(Typeface.BOLD), 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        viewDataBinding.activateCheckBox.text = checkBoxText

        // With a PIN, saving asks for it and then sends the change. Without one, it opens PIN
        // creation.
        app.ui.ViewUtils.setClickListener(viewDataBinding.editButton, ParentalControlSaveClickAction(this))

        // The stored choice wins over the argument: with selectedCode null and pendingCode set,
        // selected is pendingCode. Without a stored enabled flag, control counts as on exactly
        // when an argument code exists.
        val pendingCode = editViewModel.pendingCode
        val selected = editViewModel.selectedCode ?: pendingCode
        val enabled = this.editViewModel.parentalControlEnabled ?: (pendingCode != null)

        viewDataBinding.ratingAutoComplete.isEnabled = enabled
        viewDataBinding.ratingLayout.isEnabled = enabled
        viewDataBinding.activateCheckBox.isChecked = enabled

        setClassification(selected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing parental_control argument leaves pendingCode null, so unless the view model
        // already holds an enabled flag, the form starts disabled.
        editViewModel.pendingCode = requireArguments().getParcelable("parental_control")
        hasPin = requireArguments().getBoolean("has_pin")

        if (activity is MainActivity) {
            // The non-null assertion throws if the toolbar layout has no toolbar_default view.
            val baseView: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, baseView, false, false) }
        }

        // All three are tied to the view's lifecycle, so they stop receiving updates once the view
        // is destroyed.
        editViewModel.result.observe(viewLifecycleOwner, ParentalControlStateObserver(this))
        parentalControlViewModel.pin.observe(viewLifecycleOwner, EventObserver(PinValidationRequestAction(this)))
        parentalControlViewModel.pinToken.observe(viewLifecycleOwner, EventObserver(PinTokenStateObserver(this)))
    }

    companion object {
        const val classInit = 0
    }
}
