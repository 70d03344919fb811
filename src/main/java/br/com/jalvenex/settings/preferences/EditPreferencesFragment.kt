/*
 * Lets the user change a profile's audio and subtitle choices through two dropdowns filled from
 * string arrays. onViewCreated reads the Profile from the "profile" argument and pre-fills both
 * dropdowns from it, or from defaults. It then sends that starting value, and every later pick, to
 * the shared PreferencesViewModel through updatePreferences. The edit button hands off to
 * SavePreferencesAction, and the result comes back through updateResult to
 * EditPreferencesObserver, which can call showError. The binding must exist, from onCreateView,
 * before onViewCreated or showError run.
 */
package br.com.jalvenex.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.settings.preferences.EditPreferencesObserver
import app.settings.preferences.SavePreferencesAction
import app.analytics.EventTracker
import app.settings.preferences.PreferencesViewModel
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.databinding.FragmentEditPreferencesBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditPreferencesFragment : Fragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    val viewModel by viewModel<PreferencesViewModel>()
    /**
     * Set in onCreateView. Reading it earlier, or calling showError before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentEditPreferencesBinding
    internal val settingsService by inject<EventTracker>()

    /**
     * Logs the message under this class's tag. It then shows the form again and hides the loader,
     * so the screen sits behind an OK-only dialog with the error's title and message.
     */
    fun showError(error: ErrorModel) {
        Timber.tag(EditPreferencesFragment::class.java.simpleName).w(Error(error.message))

        viewDataBinding.container.visibility = View.VISIBLE
        viewDataBinding.loadingView.visibility = View.GONE

        val custom = DialogCustom(
            error.title,
            error.message,
            positiveButtonName = getString(android.R.string.ok)
        )

        showCustomDialog(requireActivity(), custom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentEditPreferencesBinding.inflate(
            inflater
        )
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no bundle was set. A missing "profile" entry only gives
        // null, which the defaults below cover.
        val profile = requireArguments().getParcelable<Profile>("profile")

        if (activity is MainActivity) {
            // Only done inside MainActivity. The !! throws if the included toolbar layout has no
            // toolbar_default view.
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, toolbar, false, false) }
        }

        // The observer shows the save in progress, its errors, and leaves the screen on success.
        viewModel.updateResult.observe(
            viewLifecycleOwner,
            EditPreferencesObserver(this)
        )

        // Audio list.
        val audioAdapter = ArrayAdapter(requireContext(), R.layout.item_dropdown, resources.getStringArray(R.array.audio_list))
        viewDataBinding.audioAutoComplete.setAdapter(audioAdapter)
        viewDataBinding.audioAutoComplete.setOnItemClickListener { parent, _, position, _ ->
            viewModel.updatePreferences(audio = parent.getItemAtPosition(position) as String)
        }

        // Subtitle list.
        val subtitleTurnOnTranslate = getString(R.string.subtitle_turn_on)

        val subtitleAdapter = ArrayAdapter(requireContext(), R.layout.item_dropdown, resources.getStringArray(R.array.subtitle_list))
        viewDataBinding.subtitleAutoComplete.setAdapter(subtitleAdapter)
        viewDataBinding.subtitleAutoComplete.setOnItemClickListener { parent, _, position, _ ->
            viewModel.updatePreferences(parent.getItemAtPosition(position) == subtitleTurnOnTranslate)
        }

        // Edit Button.
        app.ui.ViewUtils.setClickListener(viewDataBinding.editButton) {
            SavePreferencesAction(this).invoke(it)
        }

        // Holds the profile id, or null when no profile was passed.
        viewModel.selectedAudio = profile?.id

        // Falls back to audio_default when there is no profile or its audioPreferences is null.
        val currentAudio = profile?.audioPreferences ?: getString(R.string.audio_default)
        viewDataBinding.audioAutoComplete.setText(currentAudio, false)
        // setText with filter false fills the field without filtering the list. The value is also
        // pushed, so the view model holds it even if the user never picks.
        viewModel.updatePreferences(audio = currentAudio)

        (profile?.showSubtitles).let {
            val subtitle = when (it) {
                null -> getString(R.string.subtitle_turn_on)
                true -> getString(R.string.subtitle_turn_on)
                false -> getString(R.string.subtitle_turn_off)
            }
            viewDataBinding.subtitleAutoComplete.setText(subtitle, false)
            viewModel.updatePreferences(it)
        }
    }
}
