/*
 * Shows a full-screen dialog with the account status message held in errorModel. The caller must
 * set errorModel before show(), because show() logs an error and does nothing when it is null.
 * onCreateView binds the message into the layout. Inside MainActivity, onViewCreated sets a close
 * icon that goes to AccountDismissListener and hides the media route button. The dialog then
 * watches the account LiveData of the activity-shared AccountViewModel through
 * AccountStatusObserver for the life of its view.
 */
package br.com.jalvenex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton
import app.account.AccountDismissListener
import app.account.AccountStatusObserver
import app.account2.AccountLocalStore
import app.ui.common.setupMainToolbar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentAccountStatusBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class AccountStatusDialogFragment : DialogFragment() {

    val accountManager : AccountLocalStore by inject()
    /**
     * Scoped to the host activity, so account results that other fragments of that activity
     * request also reach this dialog.
     */
    private val accountViewModel : AccountViewModel by sharedViewModel()
    private lateinit var viewDataBinding: FragmentAccountStatusBinding

    /**
     * Read once in onCreateView, so setting it after the view exists does not change what the
     * binding shows.
     */
    @JvmField var errorModel: ErrorModel? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentAccountStatusBinding.inflate(
            inflater
        )
        viewDataBinding.apply {
            lifecycleOwner = lifecycleOwner
            // The qualified this is needed because inside apply the receiver is the binding, which
            // has no errorModel of its own.
            setError(this@AccountStatusDialogFragment.errorModel)
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // The dialog window only exists once the dialog has been created, so the animation is set
        // here and not in onCreateView.
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        if (activity is MainActivity) {
            // The !! turns a missing toolbar_default into a NullPointerException instead of
            // quietly skipping the toolbar setup.
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, toolbar, false, true) }
            toolbar.setNavigationIcon(R.drawable.ic_close)
            toolbar.setNavigationOnClickListener(AccountDismissListener(this))
            val mediaButton = viewDataBinding.toolbarView.findViewById<MediaRouteButton>(R.id.media_route_button)!!
            mediaButton.visibility = View.GONE
        }
        accountViewModel.account.observe(
            viewLifecycleOwner,
            AccountStatusObserver(this)
        )
    }

    // The dialog is only shown when there is a status message to display
    override fun show(manager: FragmentManager, tag: String?) {
        if (errorModel != null) {
            super.show(manager, tag)
        }
        else {
            Timber.e("Empty account status message")
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogScreenTheme
    }
}
