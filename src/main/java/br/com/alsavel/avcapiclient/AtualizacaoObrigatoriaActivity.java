package br.com.alsavel.avcapiclient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import br.com.alsavel.avcapiclient.entity.AvcModel;

/**
 * The forced update: the check found a critical version, so the app stops here. The screen shows
 * why and offers only the store page of the app; going back leaves the app.
 */
public class AtualizacaoObrigatoriaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atualizacao_obrigatoria);
        final AvcModel avcModel = (AvcModel) getIntent().getSerializableExtra("avcmodel");
        TextView message1 = (TextView) findViewById(R.id.txtMessage1);
        TextView message2 = (TextView) findViewById(R.id.txtMessage2);
        if (avcModel != null && avcModel.getMessage1() != null) {
            message1.setText(avcModel.getMessage1());
            message2.setText(avcModel.getMessage2());
        } else if (avcModel != null) {
            message1.setText(avcModel.getMensagem());
        }
        findViewById(R.id.lnAtualizar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pkg = avcModel != null && avcModel.getPackageName() != null ? avcModel.getPackageName() : getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
