/*
 * Binds three variables onto the edit-profile form views: a profile info object, a profile mode
 * and a recommend-content Boolean. Each setter stores its value, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes a copy of the flags under the lock, clears them,
 * computes only the values whose bits are set and writes them to the views. The mode picks the
 * button and title strings, the Boolean sets the visibility and hint strings, and the profile
 * fields fill the text fields and the checkbox. Avatar clicks go through an IndexedFunction back
 * to apply, which clicks the edit-avatar button.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.adapter.IndexedFunction;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding  implements IndexedFunction.IndexedAction {

    /**
     * Maps view ids to fixed slots 10 to 14 of the array that mapBindings fills; the private
     * constructor casts each slot to the type the parent constructor takes at that position.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.included_toolbar, 10);
        viewIdMap.put(R.id.included_loading, 11);
        viewIdMap.put(R.id.profile_info_container, 12);
        viewIdMap.put(R.id.button_edit_avatar, 13);
        viewIdMap.put(R.id.tl_profile_name, 14);
    }
    /**
     * Slot 0 of the bindings array, cast to CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;
    /**
     * Built in the constructor with this binding as handler and index 1. executeBindings attaches
     * it to avatarView only when the invalidate-all bit 0x8 is set.
     */
    public final Function1 clickCallback;
    // 0x1 profileInfo, 0x2 profileMode, 0x4 recommendContent, 0x8 invalidate all
    public long dirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 15-slot array. null is passed for includes because this
     * layout registers no included bindings.
     */
    public FragmentEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }
    /**
     * A local field count of 0 means no observable is watched, which is why onFieldChange always
     * returns false.
     */
    private FragmentEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[7]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[13]
            , (CheckBox) bindings[8]
            , (TextInputEditText) bindings[5]
            , (View) bindings[11]
            , (View) bindings[10]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[14]
            , (TextView) bindings[1]
            );
        // Clears the tag on each view that executeBindings later writes to, and on the root
        // layout.
        this.profileNameEdit.setTag(null);
        this.saveButton.setTag(null);
        this.recommendCheckBox.setTag(null);
        this.birthdayEdit.setTag(null);
        this.avatarView.setTag(null);
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.subtitleEdit.setTag(null);
        this.nameLayout.setTag(null);
        this.birthdayLayout.setTag(null);
        this.termsText.setTag(null);
        // Stores this instance on the root view under the dataBinding id so lookups from that view
        // find this binding.
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Index 1 comes back as the first argument of apply, which does not read it.
        clickCallback = new IndexedFunction(this, 1);
        // Sets the invalidate-all bit and schedules the first full pass, so every view is written
        // once before any setter is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone triggers every section of executeBindings, because each mask tested there
            // (0x9, 0xa, 0xc, 0x8) includes 0x8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setProfileMode(@Nullable br.com.jalvenex.settings.profileinfo.ProfileMode ProfileMode) {
        // The value is assigned before the lock is taken. Id 14 in notifyPropertyChanged is the
        // same id that setVariable routes to this setter.
        this.mProfileMode = ProfileMode;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setRecommendContent(@Nullable java.lang.Boolean RecommendContent) {
        // Bit 0x4 drives the visibility and hint section; id 18 matches setVariable.
        this.mRecommendContent = RecommendContent;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setProfileInfo(@Nullable br.com.jalvenex.data.model.ProfileInfo ProfileInfo) {
        // Bit 0x1 drives the text and checkbox section; id 19 matches setVariable.
        this.mProfileInfo = ProfileInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Works on a local copy and zeroes the field under the lock. A setter that runs during
        // this pass marks a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads each variable once, so all values in this pass come from the same snapshot.
        final br.com.jalvenex.data.model.ProfileInfo profileInfo = this.mProfileInfo;
        final br.com.jalvenex.settings.profileinfo.ProfileMode profileMode = this.mProfileMode;
        final java.lang.Boolean recommendContent = this.mRecommendContent;
        java.lang.String profileInfoBirthday = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProfileInfoKidMode = false;
        java.lang.String profileInfoEmail = null;
        java.lang.String profileInfoName = null;
        java.lang.Boolean profileInfoKidMode = null;
        boolean profileModeCREATE = false;
        java.lang.String saveButtonText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecommendContent = false;
        java.lang.String titleText = null;
        java.lang.String birthdayHint = null;
        int recommendCheckBoxAndroidVISIBLERecommendCheckBoxAndroidGONE = 0;

        // Mask 0x9 is the profileInfo bit or invalidate-all. With a null profileInfo all three
        // strings stay null, and kidMode unboxes to false because safeUnbox(null) returns false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (profileInfo != null) {
                    // read profileInfo.birthday
                    profileInfoBirthday = profileInfo.getBirthday();
                    // read profileInfo.email
                    profileInfoEmail = profileInfo.getEmail();
                    // read profileInfo.kidMode
                    profileInfoKidMode = profileInfo.getKidMode();
                    // read profileInfo.name
                    profileInfoName = profileInfo.getName();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(profileInfo.kidMode)
                androidxDatabindingViewDataBindingSafeUnboxProfileInfoKidMode = androidx.databinding.ViewDataBinding.safeUnbox(profileInfoKidMode);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read ProfileMode.CREATE
                profileModeCREATE = (profileMode) == (br.com.jalvenex.settings.profileinfo.ProfileMode.CREATE);
            // The branch bits 0x100 to 0x800 go only into the local copy, and no later test in
            // this method reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(profileModeCREATE) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // Example: mode CREATE gives R.string.add here and add_profile below. Any other
                // mode, including null, gives update and edit_profile.
                if (profileModeCREATE) {
                    // read @string/add
                    saveButtonText = this.saveButton.getResources().getString(R.string.add);
                } else {
                    // read @string/update
                    saveButtonText = this.saveButton.getResources().getString(R.string.update);
                }


                if (profileModeCREATE) {
                    // read @string/add_profile
                    titleText = this.termsText.getResources().getString(R.string.add_profile);
                } else {
                    // read @string/edit_profile
                    titleText = this.termsText.getResources().getString(R.string.edit_profile);
                }
        }
        // Mask 0xc is the recommendContent bit or invalidate-all. A null Boolean unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {



                androidxDatabindingViewDataBindingSafeUnboxRecommendContent = androidx.databinding.ViewDataBinding.safeUnbox(recommendContent);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRecommendContent) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: true gives 8 (View.GONE) and false or null gives 0 (View.VISIBLE). The
                // same value is applied to both recommendCheckBox and birthdayLayout.
                if(androidxDatabindingViewDataBindingSafeUnboxRecommendContent) {
                    recommendCheckBoxAndroidVISIBLERecommendCheckBoxAndroidGONE = 8;
                }
                else {
                    recommendCheckBoxAndroidVISIBLERecommendCheckBoxAndroidGONE = 0;
                }


                // Example: true sets the birthday hint and false or null sets birthday_optional.
                // The hint is applied to nameLayout.
                if (androidxDatabindingViewDataBindingSafeUnboxRecommendContent) {
                    // read @string/birthday
                    birthdayHint = this.nameLayout.getResources().getString(R.string.birthday);
                } else {
                    // read @string/birthday_optional
                    birthdayHint = this.nameLayout.getResources().getString(R.string.birthday_optional);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // As wired here, the birthday goes into profileNameEdit, the email into birthdayEdit
            // and the name into subtitleEdit.
            TextViewBindingAdapter.setText(this.profileNameEdit, profileInfoBirthday);
            CompoundButton checkBox = this.recommendCheckBox;
            // Compares first, so a pass with an unchanged kidMode leaves the checkbox untouched.
            if (checkBox.isChecked() != androidxDatabindingViewDataBindingSafeUnboxProfileInfoKidMode) {
                checkBox.setChecked(androidxDatabindingViewDataBindingSafeUnboxProfileInfoKidMode);
            }
            TextViewBindingAdapter.setText(this.birthdayEdit, profileInfoEmail);
            TextViewBindingAdapter.setText(this.subtitleEdit, profileInfoName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.saveButton, saveButtonText);
            TextViewBindingAdapter.setText(this.termsText, titleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.recommendCheckBox.setVisibility(recommendCheckBoxAndroidVISIBLERecommendCheckBoxAndroidGONE);
            this.nameLayout.setHint(birthdayHint);
            this.birthdayLayout.setVisibility(recommendCheckBoxAndroidVISIBLERecommendCheckBoxAndroidGONE);
        }
        // The listener is attached only on a full invalidation, because clickCallback is final and
        // never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.ViewUtils.setClickListener(this.avatarView, this.clickCallback);
        }
    }
    // callbacks
    @Override
    public final Object apply(int callbackArg_0, java.lang.Object callbackArg_1) {
    	// Returns the boxed result of performClick, or false when editAvatarButton is null.
    	// Neither argument is read.
    	return this.editAvatarButton != null? this.editAvatarButton.performClick(): false;
    }

    /**
     * Ids 14, 18 and 19 route to the three setters. Any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setProfileMode((br.com.jalvenex.settings.profileinfo.ProfileMode) variable);
        } else if (18 == variableId) {
            setRecommendContent((java.lang.Boolean) variable);
        } else if (19 == variableId) {
            setProfileInfo((br.com.jalvenex.data.model.ProfileInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
