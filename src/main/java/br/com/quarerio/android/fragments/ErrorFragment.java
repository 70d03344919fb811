/*
 * Shows a problem-report form with an email field and a description field. The email is prefilled
 * from the stored active user when that user has a non-empty access token. One click listener
 * serves both buttons. Send hands the two texts to MainActivity.submitReview, and edit toggles
 * whether the email field can be typed in.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

public class ErrorFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ErrorFragment";
    private Button btEdit, btSend;
    private EditText edtEmail, edtDescription;
    private AppCompatActivity activity;
    private UserModel userModel;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen is reported on every onCreateView, so it is reported again each time the view
        // is recreated.
        GAHelper.sendScreen("encontrou-algum-erro");

        activity = ((AppCompatActivity) getActivity());
        initView(inflater, container);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        VodToolbar.buildTitle((MainActivity) this.getActivity(), "Encontrou algum erro?", (Toolbar) getActivity().findViewById(R.id.toolbar));
        view = inflater.inflate(R.layout.fragment_error, container, false);
        btSend = (Button) view.findViewById(R.id.btSend);
        btSend.setOnClickListener(this);
        btEdit = (Button) view.findViewById(R.id.btEdit);
        btEdit.setOnClickListener(this);
        edtEmail = (EditText) view.findViewById(R.id.edtEmail);
        edtDescription = (EditText) view.findViewById(R.id.edtMsg);
        userModel = Preferences.sharedInstance(view.getContext()).getActiveUser();
        // Prefills only for a stored user whose access token is non-null and non-empty. For such a
        // user, getUser().getProfile() is dereferenced without checks.
        if (userModel != null && userModel.getAccess_token() != null && !userModel.getAccess_token().equals("")) {
            edtEmail.setText(userModel.getUser().getProfile().getEmail());
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btEdit:
                editEmail();
                break;
            case R.id.btSend:
                ((MainActivity) getActivity()).submitReview(edtEmail.getText().toString(), edtDescription.getText().toString());
                break;
        }
    }

    /**
     * Toggles the field. An enabled field is disabled; a disabled field is enabled, focused and
     * given the soft keyboard, with SHOW_IMPLICIT making that a request rather than a forced
     * display.
     */
    private void editEmail() {
        if (edtEmail.isEnabled()) {
            edtEmail.setEnabled(false);
        } else {
            edtEmail.setEnabled(true);
            edtEmail.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(MainActivity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtEmail, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
