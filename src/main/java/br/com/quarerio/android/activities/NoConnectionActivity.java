package br.com.quarerio.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.quarerio.android.R;

/**
 * Shown when the splash could not fetch the catalogue: a message and a button that starts the
 * program again from the splash.
 */
public class NoConnectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        findViewById(R.id.btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoConnectionActivity.this, SplashActivity.class);
                intent.setAction(getIntent().getAction());
                intent.setData(getIntent().getData());
                startActivity(intent);
                finish();
            }
        });
    }
}
