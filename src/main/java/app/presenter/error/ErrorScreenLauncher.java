/*
 * Opens the error screen with a generic error built from string resources. startErrorScreen fills
 * in code, title and message and leaves the other fields null. createErrorIntent copies each field
 * of an InAppError into a named intent extra for ErrorActivity.
 */
package app.presenter.error;

import android.content.Context;
import android.content.Intent;

import br.com.quarerio.android.R;

import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.presenter.scene.error.ErrorActivity;

public class ErrorScreenLauncher {

    public void startErrorScreen(Context context) {
        String errorCode = context.getString(R.string.unexpected_error_cod_error);
        String title = context.getString(R.string.error_screen_default_title);
        String message = context.getString(R.string.error_screen_default_message);

        Intent intent = createErrorIntent(context, new InAppError(errorCode, title, message, null, null, null, null));
        context.startActivity(intent);
    }


    /**
     * The extras use fixed key names that the receiving screen has to read with the same keys; a
     * null field yields a null extra.
     */
    public final Intent createErrorIntent(Context context, InAppError error) {
        Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra("EXTRA_TITLE", error.getTitulo());
        intent.putExtra("EXTRA_MESSAGE", error.getDescricao());
        intent.putExtra("EXTRA_APPENDIX", error.getMensagemAtendimento());
        intent.putExtra("EXTRA_ERROR_CODE", error.getCodigoErro());
        intent.putExtra("EXTRA_BUTTON_TEXT", error.getButtonLabel());
        intent.putExtra("EXTRA_BUTTON_URL", error.getUrlAtendimento());
        intent.putExtra("EXTRA_STEP_BY_STEP", error.getStepByStep());
        return intent;
    }
}
