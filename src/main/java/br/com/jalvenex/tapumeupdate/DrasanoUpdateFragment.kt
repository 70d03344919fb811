/*
 * Shows an update screen whose single action button opens this app's Google Play listing, and
 * makes the back button close the whole host activity. The view binding exists only between
 * onCreateView and onDestroyView, so the click handler set in onViewCreated reaches the button
 * through it while the view is alive.
 */
package br.com.jalvenex.tapumeupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import br.com.jalvenex.databinding.FragmentDrasanoUpdateBinding

class DrasanoUpdateFragment : Fragment() {

    private var binding: FragmentDrasanoUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so while the fragment is at least
        // started, back finishes the activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback (this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDrasanoUpdateBinding.inflate(
            inflater
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.actionButton?.let { button ->
            app.ui.ViewUtils.setClickListener(button) {
                val appPackageName = requireContext().packageName
                var intent = Intent(Intent.ACTION_VIEW).apply {
                    val url = "http://play.google.com/store/apps/details"
                    data = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("id", appPackageName)
                        .build()

                    // Setting the package limits the intent to the Play Store app rather than
                    // offering a browser chooser.
                    `package` = "com.android.vending" // Google Play Store package name
                }
                startActivity(intent)
            }
        }
    }

    companion object {

    }
}
