package app.login.firstaccess

import android.view.View
import android.widget.AdapterView
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment
import com.google.android.material.textview.MaterialTextView

class ProfileItemClickListener(
    private val fragment: CreateProfileFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The audio preference is taken from the clicked row's displayed text, not its position or
        // id; the cast fails for a null or non-MaterialTextView view.
        fragment.profileViewModel.updateAccountInfo(audioPreferences = (view as MaterialTextView).text.toString())
    }
}
