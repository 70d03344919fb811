/*
 * Base activity that shows a full-screen error panel, a progress overlay and a tappable contract
 * link. Every onError overload and onErrorInitGloboId ends in showError. showError stores an
 * ErrorScreenModel and, on the UI thread, has populateErrorScreen look up and fill the panel's
 * views and wire its button either to a sign-in hand-off or to opening a URL. Subclasses give the
 * close-image and appendix ids through addBaseComponents, and must call prepareViewProgress before
 * showProgress and hideProgress do anything. onRequestStart and onRequestFinish bracket the
 * agreement request, and back navigation cancels the SDK proxy's operation.
 */
package app.error;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.quarerio.android.R;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.Agreement;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType;
import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Objects;

import purchase.presenter.ContractNavigator;
import purchase.remote.RemoteInteractors;
import purchase.request.RequestService;
import purchase.view.LoadingListener;
import app.presenter.error.model.ErrorState;
import app.presenter.signin.AuthenticatedAction;
import app.presenter.signin.SignInEntryPoint;
import app.vending.TransactionCancelHandler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseErrorActivity extends AppCompatActivity implements LoadingListener {
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog alertDialog;
    private View layoutView;
    private TextView tituloPopUp;
    private TextView mensagemPopUp;
    private ImageView viewErrorTextClose;
    private TextView btnClosePopUp;
    private View viewProgress;
    private View viewError;
    private TextView textViewErrorTitle;
    private TextView textViewErrorMessage;
    private TextView textViewAppendix;
    private TextView textViewErrorCode;
    private Button btnError;
    /**
     * Layout ids supplied by the subclass through addBaseComponents; prepareViewError looks them
     * up each time an error is shown.
     */
    private int idImageError;
    private int idAppendixMessage;
    /**
     * The model most recently passed to showError; the showQrCode overload that takes only sizes
     * reads its buttonUrl.
     */
    private ErrorScreenModel errorScreenModel;

    public String idProductStore;
    public TextView globoAccountCheckboxContractText;

    /**
     * Returns null for null text or when ZXing encoding throws. The pixel loop uses the matrix's
     * own width and height, since the encoder can return a matrix larger than the one requested.
     */
    private Bitmap generateQrCode(String myCodeText, int width, int height) {
        if (myCodeText == null) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(myCodeText, BarcodeFormat.QR_CODE, width, height);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Row-major layout: with w = 200, the module at x = 5, y = 2 lands in pixels[405].
                // Set modules become black and the rest white.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void populateErrorScreen(final ErrorScreenModel errorScreenModel) {
        prepareViewError();
        if (viewError != null) {
            // An empty title swaps in the whole default error, discarding the other fields of the
            // passed model.
            ErrorScreenModel model = TextUtils.isEmpty(errorScreenModel.title) ? defaultErrorFactory() : errorScreenModel;
            viewError.setVisibility(View.VISIBLE);
            displayTextWhenValidValue(textViewErrorTitle, model.title);
            displayTextWhenValidValue(textViewErrorMessage, model.description);
            displayTextWhenValidValue(textViewAppendix, model.attendanceMessage);

            // The code and the button collapse with GONE when empty; the title, message and
            // appendix use INVISIBLE and keep their space.
            displayTextWhenValidValue(this.textViewErrorCode, this.getFormattedErrorCode(model.code), true);
            displayTextWhenValidValue(btnError, model.buttonLabel, true);

            // A non-null errorState makes the button lead to sign-in instead of to the model's
            // URL.
            if (model.errorState != null) {
                setBtnAuthenticationClickListener(model.errorState);
            } else  {
                setBtnClickListener(btnError, model.buttonUrl);
            }
        }
    }

    private void setChromeCustomTab(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        // The session extra, present even with a null binder, asks a supporting browser to open
        // this plain ACTION_VIEW intent as a Custom Tab; other handlers just open the URL.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.BLACK);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        try {
            intent.setData(Uri.parse(url));
            startActivity(intent, null);
        } catch (ActivityNotFoundException e) {
            Log.e(BaseErrorActivity.class.getName(), e.getMessage());
            Toast.makeText(this, "Ops! Você não tem um aplicativo para abrir o link.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows progress, then runs the agreement interactor for productId. A reply without HTML falls
     * back to the default error. A reply with HTML goes to the given activity, which must
     * implement ContractNavigator or the cast fails. Success and failure both end in
     * onRequestFinish, which posts the progress hide to the UI thread.
     */
    public void requireContract(final Activity activity, String productId) {
        onRequestStart();
        TransactionCancelHandler transactionCancelHandler = GloboVendingSdk.getProxy();
        RequestService.Callback callback = new RequestService.Callback() {
            @Override
            public void requestSuccess(Object result) {
                Agreement agreement = (Agreement) result;
                if (agreement.getHtml() == null) {
                    BaseErrorActivity.this.onError();
                } else {
                    ((ContractNavigator) activity).initContractActivity(agreement.getHtml());
                }
                BaseErrorActivity.this.onRequestFinish();
            }

            @Override
            public void requestError(ScreenMessage screenMessage) {
                BaseErrorActivity.this.onError(screenMessage);
                BaseErrorActivity.this.onRequestFinish();
            }
        };
        RemoteInteractors remoteInteractors = transactionCancelHandler.interactors;
        // Throws NullPointerException when the proxy has no interactors; this happens before any
        // request is made and while progress is already showing.
        Objects.requireNonNull(remoteInteractors);
        remoteInteractors.agreement.execute(productId, callback);
    }

    /**
     * Encodes the URL of the stored error. It does nothing before the first showError call or when
     * that error has no URL.
     */
    public void showQrCode(ImageView imageView, int width, int height) {
        if (imageView != null && errorScreenModel != null && errorScreenModel.buttonUrl != null) {
            Bitmap bitmap = generateQrCode(errorScreenModel.buttonUrl, width, height);
            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    private ErrorScreenModel defaultErrorFactory() {
        InAppError inAppError = InAppError.DEFAULT_ERROR;
        // The null errorState makes the default error's button open its attendance URL.
        return new ErrorScreenModel(
                inAppError.getTitulo(),
                inAppError.getDescricao(),
                inAppError.getMensagemAtendimento(),
                inAppError.getCodigoErro(),
                inAppError.getButtonLabel(),
                inAppError.getUrlAtendimento(),
                null
        );
    }

    private void populateElementWithHtml(TextView target, String text) {
        if (target == null) {
            return;
        }
        // Empty text leaves whatever the view already shows, and the caller decides visibility.
        // API 24 and above parse in compact HTML mode; older versions use the legacy
        // single-argument parse.
        if (!TextUtils.isEmpty(text)) {
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(text);
            }
            target.setText(spanned);
        }
    }

    private void setBtnAuthenticationClickListener(final ErrorState errorState) {
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires errorState to be an AuthenticatedAction. This activity
                // finishes before the sign-in entry point is handed to the host's transaction
                // callback.
                Activity activity = BaseErrorActivity.this;
                AuthenticatedAction authenticatedAction = (AuthenticatedAction) errorState;
                Objects.requireNonNull(authenticatedAction);
                activity.finish();
                GloboVendingSdk.getTransactionCallback().userNotAuthenticated(
                        new SignInEntryPoint(authenticatedAction, activity));
            }
        });
    }

    private void setTypeFaceErrorLayout() {
        // Go by the asset paths, not the variable names: the title and code get open_sans_bold,
        // the message and appendix get open_sans_regular, and the button gets
        // proxima_nova_alt_bold. Only the appendix is null-checked, so the other four views must
        // exist in the layout.
        Typeface proximaNovaAltTypeFace = Typeface.createFromAsset(getAssets(), "fonts/open_sans_bold.ttf");
        Typeface openSansBoldTypeFace = Typeface.createFromAsset(getAssets(), "fonts/open_sans_regular.ttf");
        Typeface openSansRegularTypeFace = Typeface.createFromAsset(getAssets(), "fonts/proxima_nova_alt_bold.ttf");
        textViewErrorTitle.setTypeface(proximaNovaAltTypeFace);
        if (textViewAppendix != null) {
            textViewAppendix.setTypeface(openSansBoldTypeFace);
        }
        textViewErrorMessage.setTypeface(openSansBoldTypeFace);
        btnError.setTypeface(openSansRegularTypeFace);
        textViewErrorCode.setTypeface(proximaNovaAltTypeFace);
    }

    public void addBaseComponents(int idImageError, int idAppendixMessage) {
        this.idImageError = idImageError;
        this.idAppendixMessage = idAppendixMessage;
    }

    /**
     * A null target is ignored here and an empty value hides with INVISIBLE; the three-argument
     * form needs a non-null target.
     */
    public void displayTextWhenValidValue(TextView target, String value) {
        if (target == null) {
            return;
        }
        displayTextWhenValidValue(target, value, false);
    }

    public void displayTextWhenValidValue(TextView target, String value, boolean shouldHideWithGone) {
        int hiddenValue = shouldHideWithGone ? View.GONE : View.INVISIBLE;
        int visibility = hiddenValue;
        if (!TextUtils.isEmpty(value)) {
            visibility = View.VISIBLE;
            populateElementWithHtml(target, value);
        }
        target.setVisibility(visibility);
    }

    /**
     * A null or empty code yields null, which hides the code view; otherwise the code fills the
     * error_screen_error_code string resource.
     */
    public String getFormattedErrorCode(String errorCode) {
        String errorCodeFormatted;
        if (TextUtils.isEmpty(errorCode)) {
            errorCodeFormatted = null;
        } else {
            errorCodeFormatted = String.format(getString(R.string.error_screen_error_code), errorCode);
        }
        return errorCodeFormatted;
    }

    public void hideError() {
        // Acts only while the panel is visible, and then also runs onBackPressed, so closing the
        // error cancels the SDK operation just as a back press does.
        if (findViewById(R.id.view_error) != null && findViewById(R.id.view_error).getVisibility() == View.VISIBLE) {
            findViewById(R.id.view_error).setVisibility(View.GONE);
            onBackPressed();
        }
    }

    /**
     * Same as hideError(), with the View parameter that click handlers receive.
     */
    public void hideError(View view) {
        hideError();
    }

    public final void hideProgress() {
        // Posted to the UI thread so that request callbacks running on other threads can call it.
        // Only a VISIBLE overlay is hidden, and it then stops taking clicks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewProgress != null && viewProgress.getVisibility() == View.VISIBLE) {
                    viewProgress.setVisibility(View.GONE);
                    viewProgress.setClickable(false);
                }
            }
        });
    }

    public Boolean isChangeFlow(OperationType operationType) {
        // Every operation type other than BUY counts as a change flow, null included.
        return operationType != OperationType.BUY;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // No active network gives false, and a connection still in progress counts as online.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Cancels the SDK proxy's operation, when a proxy exists, before the normal back handling.
        if (GloboVendingSdk.getProxy() != null) {
            GloboVendingSdk.getProxy().cancel();
        }
        super.onBackPressed();
    }

    public void onError() {
        // All-null values give an empty title, so populateErrorScreen shows the default error.
        onError(null, null, null, null, null, null);
    }

    public void onError(ScreenMessage screenMessage) {
        // Copies the six screen-message fields in order; a null screenMessage throws
        // NullPointerException.
        onError(screenMessage.getTitle(),
                screenMessage.getDescription(),
                screenMessage.getAttendanceMessage(),
                screenMessage.getCode(),
                screenMessage.getButtonLabel(),
                screenMessage.getButtonUrl());
    }

    public void onError(InAppError error) {
        onError(error.getTitulo(),
                error.getDescricao(),
                error.getMensagemAtendimento(),
                error.getCodigoErro(),
                error.getButtonLabel(),
                error.getUrlAtendimento());
    }

    public void onError(String title) {
        onError(title, null, null, null, null, null);
    }

    public void onError(final String title, final String description, final String label,
                        final String errorCode, final String buttonText, final String buttonTargetUrl) {
        showError(title, description, label, errorCode, buttonText, buttonTargetUrl, null, null);
    }

    public void onError(final String title, final String description, final String label,
                        final String errorCode, final String buttonText, final String buttonTargetUrl,
                        final String stepByStepUrl) {
        showError(title, description, label, errorCode, buttonText, buttonTargetUrl, stepByStepUrl, null);
    }

    /**
     * Passes no URL and a given errorState, so the panel button leads to sign-in.
     */
    public void onErrorInitGloboId(String title, String description, String label, String errorCode, String buttonText,
                                   final ErrorState errorState) {
        showError(title, description, label, errorCode, buttonText, null, null, errorState);
    }

    @Override
    public void onRequestFinish() {
        hideProgress();
    }

    @Override
    public void onRequestStart() {
        showProgress();
    }

    public void prepareViewError() {
        viewError = findViewById(R.id.view_error);
        // The listener consumes every touch, so taps on the panel never reach the views beneath
        // it.
        viewError.setOnTouchListener(new NoopTouchListener());

        ImageView imageViewError = (ImageView) findViewById(this.idImageError);
        textViewErrorTitle = (TextView) findViewById(R.id.view_error_title);
        textViewErrorMessage = (TextView) findViewById(R.id.view_error_message);
        textViewAppendix = (TextView) findViewById(this.idAppendixMessage);
        textViewErrorCode = (TextView) findViewById(R.id.view_error_cod);

        if (imageViewError != null) {
            // Tapping the close image runs hideError, which also performs a back press.
            imageViewError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideError();
                }
            });
        }

        btnError = (Button) findViewById(R.id.btn_sac);
        setTypeFaceErrorLayout();
    }

    public void prepareViewProgress() {
        this.viewProgress = findViewById(R.id.view_progress);
    }

    public void setBtnClickListener(Button button, String url) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty URL makes the button just close the error; when offline, the
                // button shows a long Snackbar instead of opening anything.
                if (url == null || url.isEmpty()) {
                    hideError();
                } else if (isOnline()) {
                    String updatedUrl = "http://";

                    if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("market://"))) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(updatedUrl);
                        sb.append(url);
                        updatedUrl = sb.toString();
                    } else {
                        updatedUrl = url;
                    }
                    setChromeCustomTab(updatedUrl);
                } else {
                    Snackbar.make(view, "Sem conexão no momento. Tente mais tarde!", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    public void setContractGloboAccountInfo(
            final Activity activity, String productDescription, final String productId, TextView contractGloboAccountInfo) {
        String productDescriptionBase = getString(R.string.globo_account_product_default_description);
        // The highlight starts where the description begins, which assumes the contract template
        // puts its argument last. For example, a 40-character text ending in a 12-character
        // description highlights characters 28 to 40.
        String contractText = getString(R.string.globo_account_contract_link, productDescriptionBase);
        int contractTextHighlightIndexStart;

        if (!TextUtils.isEmpty(productDescription)) {
            productDescriptionBase = getString(R.string.globo_account_product_description, productDescription);
            contractText = getString(R.string.globo_account_contract_link, productDescriptionBase);
            contractTextHighlightIndexStart = contractText.length() - productDescriptionBase.length();
        } else {
            contractTextHighlightIndexStart = contractText.length() - productDescriptionBase.length();
        }

        SpannableString ss = new SpannableString(contractText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                requireContract(activity, productId);
            }
        };

        ss.setSpan(clickableSpan, contractTextHighlightIndexStart, contractText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.NavigationSubTitleAppearance),
                contractTextHighlightIndexStart, contractText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contractGloboAccountInfo.setText(ss);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        contractGloboAccountInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showError(
            String title, String description, String attendanceMessage, String errorCode, String buttonText, String buttonTargetUrl, String stepByStepUrl, final ErrorState errorState) {
        // The model is stored on the calling thread, and the Runnable reads the field only when it
        // runs, so it shows whichever model was stored last.
        errorScreenModel = new ErrorScreenModel(title, description, attendanceMessage, errorCode, buttonText, buttonTargetUrl, errorState);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populateErrorScreen(errorScreenModel);
            }
        });
    }

    public void showErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a GONE overlay is shown; making it clickable lets it take taps meant for
                // the views below while loading.
                if (viewProgress != null && viewProgress.getVisibility() == View.GONE) {
                    viewProgress.setClickable(true);
                    viewProgress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Unlike the other overload, this one doesn't null-check imageView, so it must be non-null;
     * empty text shows nothing.
     */
    public void showQrCode(ImageView imageView, String text, int width, int height) {
        if (!TextUtils.isEmpty(text)) {
            Bitmap bitmap = generateQrCode(text, width, height);
            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
