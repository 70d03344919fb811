/*
 * Handles the result of a remote request made from a RegistrationActivity during a product-change
 * flow. The response object given to requestSuccess is ignored. Instead, the Eligible from the
 * constructor, the user's full name, email and id, and the target product id go into a
 * ChangeProductModel that opens ChangeProductActivity. On failure it logs a warning, shows the
 * server's message in MessageActivity and closes the loading screen. Both paths end by finishing
 * the registration activity.
 */
package app.vending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import purchase.request.RequestService;
import app.changeproduct.model.ChangeProductModel;
import app.presenter.message.InAppMessage;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.presenter.scene.change.ChangeProductActivity;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class ChangeProductCallback implements RequestService.Callback {

    @NotNull
    public final Eligible eligible;

    @NotNull
    public final RegistrationActivity activity;

    @NotNull
    public final String productId;

    @NotNull
    public final User user;

    public ChangeProductCallback(
            @NotNull Eligible eligible,
            @NotNull RegistrationActivity activity,
            @NotNull String productId,
            @NotNull User user
    ) {
        this.eligible = eligible;
        this.activity = activity;
        this.productId = productId;
        this.user = user;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        // These checks throw NullPointerException with a named message before any intent is built,
        // so a missing constructor argument fails here rather than inside the model or the screen
        // launch.
        Objects.requireNonNull(this.eligible, "eligible is marked non-null but is null");
        Objects.requireNonNull(this.activity, "activity is marked non-null but is null");
        Objects.requireNonNull(this.productId, "productId is marked non-null but is null");
        Objects.requireNonNull(this.user, "user is marked non-null but is null");

        Intent intent = new Intent(this.activity, ChangeProductActivity.class);
        Bundle bundle = new Bundle();
        // The model is stored under the key "changeProductViewModel", so ChangeProductActivity
        // must read it back with that exact key.
        bundle.putSerializable(
                "changeProductViewModel",
                new ChangeProductModel(
                        this.eligible,
                        this.user.getFullName(),
                        this.user.getEmail(),
                        this.user.getGloboId(),
                        this.productId
                )
        );
        intent.putExtras(bundle);
        // The new screen is launched with request code 1000 while the registration activity is
        // still alive, and only then is that activity finished.
        this.activity.startActivityForResult(intent, 1000);
        this.activity.finish();
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        Log.w(
                "GloboVendingSdk",
                "Falha ao atualizar os dados do usu\u00e1rio no fluxo de troca..."
        );

        Context context = this.activity;
        InAppMessage inAppMessage = ScreenMessage.Companion.toSource(screenMessage);
        Intent intent = new Intent(context, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
        intent.putExtras(bundle);
        // The message screen is started before the loading screen and the registration activity
        // are closed, so the user is left looking at the message.
        context.startActivity(intent);

        LoadingActivity.finishCurrent();

        this.activity.finish();
    }
}
