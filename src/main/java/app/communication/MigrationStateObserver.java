/*
 * Renders the provider migration communication from a stream of result states. Loading swaps the
 * content container for the loading view. Success swaps them back and fills the title, message,
 * logo and up to three call-to-action controls from the Communication payload. Error and
 * NetworkError both send the user back, and any other state is ignored. Each direct view access
 * first checks the fragment's nullable binding, so a callback after the view is gone skips that
 * view.
 */
package app.communication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.communication.model.Communication;
import br.com.jalvenex.data.communication.model.DataInfoButton;
import br.com.jalvenex.databinding.FragmentDrasanoProvidersMigrationCommunicationBinding;
import br.com.jalvenex.tapumeprovidersmigrationcommunication.DrasanoProvidersMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class MigrationStateObserver implements Observer {

    public final DrasanoProvidersMigrationComunicationFragment fragment;

    @Override
    public final void onChanged(Object o) {
        DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment = this.fragment;
        ResultState resultState = (ResultState) o;
        int i = DrasanoProvidersMigrationComunicationFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(drasanoProvidersMigrationComunicationFragment, "this$0");
        // Loading hides the content and shows the loading view.
        if (Intrinsics.areEqual(resultState, ResultState.Loading.INSTANCE)) {
            // The binding is re-read before each view instead of once, so every access has its own
            // null check.
            FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding = drasanoProvidersMigrationComunicationFragment.binding;
            ViewGroup viewGroup = fragmentDrasanoProvidersMigrationCommunicationBinding == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding.containerLayout;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
            FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding1 = drasanoProvidersMigrationComunicationFragment.binding;
            View view = fragmentDrasanoProvidersMigrationCommunicationBinding1 != null ? fragmentDrasanoProvidersMigrationCommunicationBinding1.loadingView : null;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (resultState instanceof ResultState.Success) {
            // Starts null so the third call-to-action branch below can tell whether the binding
            // supplied the show-more text view.
            TextView textLink = null;
            FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding = drasanoProvidersMigrationComunicationFragment.binding;
            // Success first reverses the loading swap, so the container is shown and the spinner
            // hidden even if the payload turns out to be null.
            ViewGroup viewGroup2 = fragmentDrasanoProvidersMigrationCommunicationBinding == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding.containerLayout;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(View.VISIBLE);
            }
            FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding2 = drasanoProvidersMigrationComunicationFragment.binding;
            View view2 = fragmentDrasanoProvidersMigrationCommunicationBinding2 != null ? fragmentDrasanoProvidersMigrationCommunicationBinding2.loadingView : null;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            // With null data the container is shown but nothing is filled, so views keep whatever
            // text, image and buttons they already had.
            Communication communication = (Communication) ((ResultState.Success) resultState).data;
            if (communication != null) {
                FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding7 = drasanoProvidersMigrationComunicationFragment.binding;
                TextView titleView = (fragmentDrasanoProvidersMigrationCommunicationBinding7 == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding7.titleView);
                if (titleView != null) {
                    // Title and description both pass through the fragment's toSpanned before
                    // being set, so they must be in the format that method expects.
                    titleView.setText(drasanoProvidersMigrationComunicationFragment.toSpanned(communication.getTitle()));
                }
                FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding8 = drasanoProvidersMigrationComunicationFragment.binding;
                TextView descriptionView = (fragmentDrasanoProvidersMigrationCommunicationBinding8 == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding8.messageView);
                if (descriptionView != null) {
                    descriptionView.setText(drasanoProvidersMigrationComunicationFragment.toSpanned(communication.getDescription()));
                }
                // The logo is loaded only for a non-null URL; a null URL leaves the current image
                // in place.
                String imageUrl = communication.getImageUrl();
                if (imageUrl != null) {
                    FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding3 = drasanoProvidersMigrationComunicationFragment.binding;
                    ImageView imageView = fragmentDrasanoProvidersMigrationCommunicationBinding3 != null ? fragmentDrasanoProvidersMigrationCommunicationBinding3.providerLogo : null;
                    if (imageView != null) {
                        app.ui.ViewUtils.loadImage(imageView, imageUrl);
                    }
                }
                // The first call to action is wired to secondaryButton and the second to
                // actionButton, not the other way round. A missing one skips setupInfoButton, so
                // that button keeps its current state.
                DataInfoButton cta1 = communication.getCta1();
                if (cta1 != null) {
                    FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding4 = drasanoProvidersMigrationComunicationFragment.binding;
                    drasanoProvidersMigrationComunicationFragment.setupInfoButton(cta1, fragmentDrasanoProvidersMigrationCommunicationBinding4 == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding4.secondaryButton);
                }
                DataInfoButton cta2 = communication.getCta2();
                if (cta2 != null) {
                    FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding5 = drasanoProvidersMigrationComunicationFragment.binding;
                    drasanoProvidersMigrationComunicationFragment.setupInfoButton(cta2, fragmentDrasanoProvidersMigrationCommunicationBinding5 == null ? null : fragmentDrasanoProvidersMigrationCommunicationBinding5.actionButton);
                }
                // The third call to action is not passed to setupInfoButton. It is shown as the
                // show-more text link, which is wired here directly.
                DataInfoButton cta3 = communication.getCta3();
                if (cta3 != null) {
                    FragmentDrasanoProvidersMigrationCommunicationBinding fragmentDrasanoProvidersMigrationCommunicationBinding6 = drasanoProvidersMigrationComunicationFragment.binding;
                    if (fragmentDrasanoProvidersMigrationCommunicationBinding6 != null) {
                        textLink = fragmentDrasanoProvidersMigrationCommunicationBinding6.showMoreText;
                    }
                    if (textLink != null) {
                        TextView textLink2 = textLink;
                        textLink2.setText(drasanoProvidersMigrationComunicationFragment.toSpanned(cta3.getText()));
                        // The link is made visible only here, so it appears only when a third call
                        // to action is present and the binding still exists.
                        textLink2.setVisibility(View.VISIBLE);
                        // The click action keeps this cta3 object, so a later Success installs a
                        // new listener pointing at that emission's href.
                        app.ui.ViewUtils.setClickListener(textLink2, new CtaClickAction(drasanoProvidersMigrationComunicationFragment, cta3));
                    }
                }
            }
        } else if (resultState instanceof ResultState.Error) {
            // Error and NetworkError are handled the same way, by leaving the screen without
            // showing any message.
            drasanoProvidersMigrationComunicationFragment.navigateBack();
        } else if (resultState instanceof ResultState.NetworkError) {
            drasanoProvidersMigrationComunicationFragment.navigateBack();
        }
    }

    public MigrationStateObserver(DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment) {
        this.fragment = drasanoProvidersMigrationComunicationFragment;
    }
}
