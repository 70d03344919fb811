// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android:sdk, not served by any registry).
package com.zopim.android.sdk.prechat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

/**
 * The pre-chat form: the visitor's name and e-mail, filled from the visitor info. The stand-in
 * connects to no agent.
 */
public class ZopimChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisitorInfo info = ZopimChat.getVisitorInfo();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Chat");
        root.addView(title);
        EditText name = new EditText(this);
        name.setHint("Nome");
        name.setText(info.getName());
        root.addView(name);
        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setText(info.getEmail());
        root.addView(email);
        setContentView(root);
    }
}
