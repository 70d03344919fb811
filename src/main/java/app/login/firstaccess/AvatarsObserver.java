/*
 * Reacts to each avatar-list result for the profile creation screen. While loading, it disables
 * the button. On an error or network error, it hides the avatar image. On success, it picks the
 * avatar to show and makes the button open a picker over the same list. The shown avatar is the
 * one whose id equals the profile picture stored in the profile view model's account info, or else
 * the list's first element. Every branch reads the fragment's view binding, which must already be
 * set or Kotlin's uninitialized-property exception is thrown.
 */
package app.login.firstaccess;

import android.view.View;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ViewUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class AvatarsObserver implements Observer {
    public final CreateProfileFragment fragment;

    public AvatarsObserver(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onChanged(Object obj) {
        Object matchingAvatar;
        CreateProfileFragment createProfileFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        // Disabling the button while loading keeps it from being tapped before there is a list to
        // pick from.
        if (resultState instanceof ResultState.Loading) {
            FragmentCreateProfileBinding fragmentCreateProfileBinding = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding != null) {
                fragmentCreateProfileBinding.cancelButton.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (!(resultState instanceof ResultState.Error)) {
            // Error and NetworkError both end in hiding the avatar image; a state that is none of
            // the four handled ones changes nothing.
            if (!(resultState instanceof ResultState.NetworkError)) {
                if (resultState instanceof ResultState.Success) {
                    List list = (List) ((ResultState.Success) resultState).data;
                    // The account info LiveData has no value until its first update, so a null
                    // value means there is no stored picture and the first avatar is used.
                    AccountInfo value = createProfileFragment.getProfileViewModel().accountInfo.getValue();
                    Unit unit = null;
                    String profilePicture = value == null ? null : value.getProfilePicture();
                    if (profilePicture == null) {
                        matchingAvatar = null;
                    } else {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                matchingAvatar = null;
                                break;
                            }
                            Object next = it.next();
                            // The stored picture is text compared against an int id and parsed
                            // again for each element, and a non-numeric value makes
                            // Integer.parseInt throw NumberFormatException. The first match ends
                            // the loop. For example, a stored "7" selects the first Avatar whose
                            // getId() is 7.
                            if (((Avatar) next).getId() == Integer.parseInt(profilePicture)) {
                                matchingAvatar = next;
                                break;
                            }
                        }
                    }
                    Avatar avatar = (Avatar) matchingAvatar;
                    if (avatar != null) {
                        createProfileFragment.showAvatar(avatar);
                        unit = Unit.INSTANCE;
                    }
                    // Without a stored picture or a matching id, the first avatar of the list is
                    // shown.
                    if (unit == null) {
                        // CollectionsKt.first throws NoSuchElementException on an empty list, so a
                        // Success with no avatars fails here.
                        createProfileFragment.showAvatar((Avatar) CollectionsKt.first(list));
                    }
                    FragmentCreateProfileBinding fragmentCreateProfileBinding2 = createProfileFragment.viewDataBinding;
                    if (fragmentCreateProfileBinding2 != null) {
                        MaterialButton materialButton = fragmentCreateProfileBinding2.cancelButton;
                        Intrinsics.checkNotNullExpressionValue(materialButton, "viewDataBinding.buttonEditAvatar");
                        // Each Success installs a listener built over the list just received, so
                        // the picker offers exactly those avatars.
                        ViewUtils.setClickListener(materialButton, new AvatarPickerClickListener(createProfileFragment, list));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                return;
            }
            FragmentCreateProfileBinding fragmentCreateProfileBinding3 = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding3 != null) {
                fragmentCreateProfileBinding3.avatarImage.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else {
            FragmentCreateProfileBinding fragmentCreateProfileBinding4 = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding4 != null) {
                fragmentCreateProfileBinding4.avatarImage.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }
}
