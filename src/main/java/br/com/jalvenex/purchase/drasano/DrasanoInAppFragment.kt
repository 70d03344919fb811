/*
 * Shows a simple in-app message screen whose title and message come from the fragment's arguments.
 * onCreate copies them into fields, onCreateView inflates the binding, and onViewCreated writes
 * the text into the views. It also makes the primary button navigate up and sets up the toolbar
 * found inside the toolbar layout.
 */
package br.com.jalvenex.purchase.drasano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.common.setupToolbar
import app.ui.setSafeClickListener
import br.com.jalvenex.databinding.FragmentInappDrasanoBinding
import drasano.ui.NavigateUpAction

class DrasanoInAppFragment : Fragment() {

    var title: String = ""
    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without a Bundle; a missing key
        // falls back to an empty string.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
    }

    var binding: FragmentInappDrasanoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInappDrasanoBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = binding?.lifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreate always runs before onViewCreated, so title and message are already filled here.
        binding?.titleText?.text = title
        binding?.messageText?.text = message

        binding?.primaryActionButton?.let {
            it.text = getString(br.com.quarerio.android.R.string.ok_understand)
            it.visibility = View.VISIBLE
            it.setSafeClickListener(NavigateUpAction(this))
        }

        binding?.toolbarLayout?.let {
            // The toolbar is looked up by id inside the included layout; if it is not found,
            // toolbar setup is skipped.
            val toolbar = it.findViewById<Toolbar?>(br.com.quarerio.android.R.id.toolbar_default)
            toolbar?.let { tb -> setupToolbar(requireActivity(), tb, true) }
        }
    }
}
