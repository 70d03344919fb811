/*
 * Shows an error screen built from intent extras. launchErrorActivity packs an InAppError's fields
 * under fixed keys, and onCreate reads the same keys back. When the intent also carries a
 * serialized AuthenticatedAction, the screen is shown through onErrorInitGloboId with that
 * callback; otherwise it goes through onError, which also gets the button URL. Back press either
 * closes normally or, when EXTRA_SHOULD_FAIL_TRANSACTION is true, also reports a failed
 * transaction to the SDK.
 */
package com.selvoro.globovendassdk.presenter.scene.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.LoadingActivity
import com.selvoro.globovendassdk.data.service.network.InAppError
import com.selvoro.globovendassdk.domain.entity.VendingError
import app.presenter.signin.AuthenticatedAction
import app.error.BaseErrorActivity

class ErrorActivity : BaseErrorActivity() {

    // region Static Methods
    companion object {
        @JvmStatic
        fun launchErrorActivity(context: Context, error: InAppError) {
            val intent = Intent(context, ErrorActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This method sets neither the fail-transaction flag nor the sign-in callback extra,
            // so its intents take the plain onError path and an ordinary back press.
            intent.putExtra("EXTRA_TITLE", error.titulo)
            intent.putExtra("EXTRA_MESSAGE", error.descricao)
            intent.putExtra("EXTRA_APPENDIX", error.mensagemAtendimento)
            intent.putExtra("EXTRA_ERROR_CODE", error.codigoErro)
            intent.putExtra("EXTRA_BUTTON_TEXT", error.buttonLabel)
            intent.putExtra("EXTRA_BUTTON_URL", error.urlAtendimento)
            context.startActivity(intent)
        }
    }
    // endregion

    var shouldFailTransaction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes any loading screen still open so it is not left beneath the error screen.
        LoadingActivity.currentActivity?.finish()
        // Defaults to false when the extra is absent.
        shouldFailTransaction = intent.getBooleanExtra("EXTRA_SHOULD_FAIL_TRANSACTION", false)
        setContentView(R.layout.activity_registration)
        prepareViewError()

        val title = intent.getStringExtra("EXTRA_TITLE")
        val message = intent.getStringExtra("EXTRA_MESSAGE")
        val footer = intent.getStringExtra("EXTRA_APPENDIX")
        val errorCode = intent.getStringExtra("EXTRA_ERROR_CODE")
        val buttonText = intent.getStringExtra("EXTRA_BUTTON_TEXT")
        val buttonUrl = intent.getStringExtra("EXTRA_BUTTON_URL")

        // A present callback extra is cast to AuthenticatedAction; this path drops buttonUrl,
        // which only the onError branch uses.
        intent.getSerializableExtra("GLOBO_ID_SDK_SIGN_IN_CALLBACK")?.let { authenticatedActionCallback ->
            onErrorInitGloboId(
                title,
                message,
                footer,
                errorCode,
                buttonText,
                authenticatedActionCallback as AuthenticatedAction
            )
        } ?: onError(
            title,
            message,
            footer,
            errorCode,
            buttonText,
            buttonUrl
        )

        addBaseComponents(R.id.view_error_close, R.id.view_error_message_footer)
    }

    override fun onBackPressed() {
        if (shouldFailTransaction) {
            // finish() does not stop this method, so the failure callback below still runs after
            // the activity is told to close.
            finish()
            val transactionErrorMessage = intent.getStringExtra("EXTRA_FAIL_TRANSACTION_ERROR_MESSAGE")
            // A missing message becomes an empty string; with no extra the callback receives
            // VendingError("-999", "").
            val error = VendingError("-999", transactionErrorMessage ?: "")
            GloboVendingSdk.getTransactionCallback().transactionFailed(error)
        } else {
            super.onBackPressed()
        }
    }
}
