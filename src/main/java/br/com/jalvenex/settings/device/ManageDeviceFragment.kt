/*
 * Builds a screen that lists devices and wires delete and rename-navigation actions into its
 * adapter. onViewCreated subscribes DevicesStateObserver and DeviceDeleteStateObserver, each
 * wrapped in EventObserver, to the view model's devices and deleteResult, then asks the view model
 * to load devices. Errors are either shown in a dialog or bound into the layout as an error state
 * whose action runs ManageDeviceRefreshAction. viewDataBinding is lateinit, so it must be inflated
 * in onCreateView before any of these callbacks touch it.
 */
package br.com.jalvenex.settings.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.analytics.EventTracker
import app.settings.device.DeleteDeviceAction
import app.settings.device.DeviceDeleteStateObserver
import app.settings.device.DeviceListAdapter
import app.settings.device.DevicesStateObserver
import app.settings.device.ManageDeviceRefreshAction
import app.settings.device.ManageDeviceViewModel
import app.settings.device.RenameDeviceNavigation
import app.ui.common.EventObserver
import app.ui.common.showCustomDialog
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentManageDeviceBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ManageDeviceFragment : SecurityBaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: ManageDeviceViewModel by viewModel()

    lateinit var viewDataBinding: FragmentManageDeviceBinding
    val config: EventTracker by inject()
    /**
     * Created on first access, once the fragment exists; both actions receive this fragment.
     */
    val repository: DeviceListAdapter by lazy {
        DeviceListAdapter(
                DeleteDeviceAction(this),
                RenameDeviceNavigation(this)
        )
    }

    /**
     * Shows the error in a one-button dialog labelled with the platform OK string and leaves the
     * layout unchanged.
     */
    fun showErrorDialog(model: ErrorModel) {
        showCustomDialog(
                requireActivity(),
                DialogCustom(
                        title = model.title,
                        description = model.message,
                        positiveButtonName = getString(android.R.string.ok)
                )
        )
    }

    /**
     * Logs the message, hides the device list and loading layout, then binds the model as the
     * layout's error state.
     */
    fun showError(model: ErrorModel) {
        Timber.tag(ManageDeviceFragment::class.simpleName).e(Error(model.message))
        viewDataBinding.apply {
            devicesContainer.isVisible = false
            loadingLayout.isVisible = false
            setLoading(true)
        }
        // The action is set before the model is bound, so the bound error carries a refresh action
        // built with this fragment.
        model.action = ManageDeviceRefreshAction(this) as () -> Unit
        viewDataBinding.setError(model)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentManageDeviceBinding.inflate(
                inflater
        )
        viewDataBinding.lifecycleOwner = viewDataBinding.lifecycleOwner
        // Starts with loading off until data arrives.
        viewDataBinding.setLoading(false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup observers and load data
        viewModel.devices.observe(viewLifecycleOwner, EventObserver(DevicesStateObserver(this)))
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.deleteResult.observe(viewLifecycleOwner, EventObserver(DeviceDeleteStateObserver(this)))
        viewModel.loadDevices()
    }
}
