/*
 * Static helpers that wire profile screens' views to their view models. Two helpers set up
 * recycler lists. The others attach click listeners that open the avatar picker, block adding past
 * the profile limit, or route create and edit actions through PIN entry when a PIN is set.
 * Listeners read view model state at tap time, not when attached, so each tap sees the current
 * values.
 */
package br.jalvenex.play.profile.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import axis.android.sdk.objects.Objects;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.profile.ui.recycleadapters.ProfileSwitchRecyclerAdapter;
import br.jalvenex.play.profile.ui.recycleadapters.ProfilesManagementRecyclerAdapter;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileViewModel;
import br.jalvenex.play.ui.dialogs.ProfileAvatarPickerDialog;

public final class ProfileBindingAdapters {
    private ProfileBindingAdapters() {
    }

    public static void setItems(RecyclerView recyclerView, ProfileManagementViewModel viewModel) {
        // The default LinearLayoutManager lays items out vertically, and nested scrolling is
        // turned off; the adapter is built around the view model.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProfilesManagementRecyclerAdapter(viewModel));
    }

    public static void avatarPicker(ImageView imageView, ProfileViewModel viewModel) {
        // The dialog receives the available images and the current one. Its callback stores the id
        // of the chosen image in the view model.
        imageView.setOnClickListener(view ->
                new ProfileAvatarPickerDialog(imageView.getContext(), viewModel.getProfileImages(), (profileImageModel -> viewModel.setProfileImage(profileImageModel.getId())), viewModel.getProfileImage()).show()
        );
    }

    /**
     * Same picker as the ImageView overload, for layouts that use a text view as the trigger.
     */
    public static void avatarPicker(TextView imageView, ProfileViewModel viewModel) {
        imageView.setOnClickListener(view ->
                new ProfileAvatarPickerDialog(imageView.getContext(), viewModel.getProfileImages(), (profileImageModel -> viewModel.setProfileImage(profileImageModel.getId())), viewModel.getProfileImage()).show()
        );
    }

    public static void checkMaximumProfiles(Button button, ProfileManagementViewModel viewModel) {
        button.setOnClickListener((view) -> {
            // When the limit is already reached, a long toast says so and no add command is sent.
            if (viewModel.hasMaximumProfilesBeenReached()) {
                Toast.makeText(button.getContext(), R.string.profiles_management_max_profile_messages, Toast.LENGTH_LONG).show();
            } else {
                viewModel.onAddProfileCommand();
            }
        });
    }

    public static void checkMaximumProfiles(Button button, ProfileSwitchViewModel viewModel) {
        button.setOnClickListener((view) -> {
            // Same check as above, for the profile-switch screen's view model.
            if (viewModel.hasMaximumProfilesBeenReached()) {
                Toast.makeText(button.getContext(), R.string.profiles_management_max_profile_messages, Toast.LENGTH_LONG).show();
            } else {
                viewModel.onAddProfileCommand();
            }
        });
    }

    public static void setPin(Button button, ProfileCreateViewModel viewModel) {
        button.setOnClickListener((view) -> {
            // With no PIN set yet, a dialog lets the user create one, and its result goes to
            // onCreateCommand. The cast requires the button's context to be an AppCompatActivity;
            // any other context throws ClassCastException.
            if (!viewModel.hasPinEnabled()) {
                PinCreateDialogFragment.newInstance(viewModel::onCreateCommand)
                        .show(((AppCompatActivity) button.getContext()).getSupportFragmentManager(), "pin.set");
            }
            else {
                // The button stays disabled while PinFlow asks for the existing PIN, so extra taps
                // can't start a second request. The entered PIN goes to onCreateCommand, and the
                // other callback re-enables the button.
                view.setEnabled(false);

                PinFlow.create().onRequestPin(button.getContext(),
                        viewModel::onCreateCommand,
                        () -> view.setEnabled(true),
                        viewModel);
            }
        });
    }

    public static void setSwitchProfileItems(RecyclerView recyclerView, ProfileSwitchViewModel viewModel) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProfileSwitchRecyclerAdapter(viewModel));
    }

    public static void displayErrorOnEmpty(TextView textView, String text) {
        // The view is visible only when the text is non-null and non-empty; for example, null or
        // "" gives GONE. The shown text is always the fixed validation string, never the value
        // passed in.
        textView.setVisibility(Objects.isNotNull(text) && !text.isEmpty() ? View.VISIBLE : View.GONE);
        textView.setText(textView.getContext().getString(R.string.validation_error_null));
    }

    public static void editProfileWithCheckPin(Button button, ProfileEditViewModel viewModel) {
        button.setOnClickListener((view) -> {
            // A PIN-protected profile needs the PIN before editing, and the button stays disabled
            // until PinFlow calls the re-enable callback.
            if (viewModel.hasPinEnabled()) {
                view.setEnabled(false);

                PinFlow.create().onRequestPin(button.getContext(),
                        viewModel::onEditCommand,
                        () -> view.setEnabled(true),
                        viewModel);
            }
            else {
                // Without a PIN the edit goes straight through, with an empty string in place of a
                // PIN.
                viewModel.onEditCommand("");
            }
        });
    }
}
