/*
 * Renames one device whose id and name arrive as fragment arguments. onViewCreated reads the
 * arguments and sets up the main toolbar only when hosted in MainActivity. It prefills the name
 * field and wires a text watcher, the renameResult observer and the rename button's click action,
 * each given this fragment. showError restores the form, hides the loading view and shows the
 * message in a dialog. The keyboard is hidden each time the fragment stops.
 */
package br.com.jalvenex.settings.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.analytics.EventTracker
import app.settings.device.ManageDeviceViewModel
import app.settings.device.RenameDeviceClickAction
import app.settings.device.RenameDeviceStateObserver
import app.settings.device.RenameDeviceTextWatcher
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import app.ui.ViewUtils
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentRenameDeviceBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RenameDeviceFragment : SecurityBaseFragment() {

    val viewModel: ManageDeviceViewModel by viewModel()
    lateinit var viewDataBinding: FragmentRenameDeviceBinding
    val config: EventTracker by inject()

    @JvmField var deviceId: String = ""
    var deviceName: String = ""

    /**
     * Makes the form visible and hides the loading view before the dialog, so the entered name
     * stays editable after a failure.
     */
    fun showError(model: ErrorModel) {
        Timber.tag(RenameDeviceFragment::class.simpleName).e(Error(model.message))
        viewDataBinding.containerLayout.isVisible = true
        viewDataBinding.loadingView.isVisible = false
        showCustomDialog(
                requireActivity(),
                DialogCustom(
                        title = model.title,
                        description = model.message,
                        positiveButtonName = getString(android.R.string.ok)
                )
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentRenameDeviceBinding.inflate(
                inflater
        )
        return viewDataBinding.root
    }

    /**
     * Hides the keyboard on every stop, so it does not stay open when this screen leaves view.
     */
    override fun onStop() {
        super.onStop()
        ViewUtils.hideKeyboard(
                requireActivity(),
                requireView()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // extract id and name
        deviceId = requireArguments().getString("device_id", "")
        deviceName = requireArguments().getString("device_name", "")
        // Toolbar setup is skipped under any other host activity; the !! throws if the toolbar
        // view has no R.id.toolbar_default child.
        if (activity is MainActivity) {
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, toolbar, false, false) }
        }

        // set device name in input field and observe change
        viewDataBinding.deviceNameEditText.addTextChangedListener(RenameDeviceTextWatcher(this))
        viewDataBinding.deviceNameEditText.setText(deviceName)

        // setup observer to handle rename
        viewModel.renameResult.observe(
                viewLifecycleOwner,
                EventObserver(RenameDeviceStateObserver(this))
        )

        // setup rename button
        ViewUtils.setClickListener(viewDataBinding.renameButton, RenameDeviceClickAction(this))
    }
}
