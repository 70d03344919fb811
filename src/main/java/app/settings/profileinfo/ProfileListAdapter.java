/*
 * RecyclerView adapter for the settings profile list. Its rows come from a lazily created mutable
 * list that callers fill through getProfiles. Each bound row shows a name, an avatar and a role
 * label, and its menu button opens a ProfileMenuClickListener carrying the edit and delete
 * callbacks given to the constructor. The adapter only reads the list and never changes it.
 */
package app.settings.profileinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Profile;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder> {
    public final Function1<String, Unit> deleteClickListener;
    public final Function1<Profile, Unit> editClickListener;
    /**
     * Created by ItemListInitializer on first access, so the list starts empty and getItemCount is
     * 0 until profiles are added.
     */
    public final Lazy profiles = LazyKt.lazy(ItemListInitializer.INSTANCE);

    public ProfileListAdapter(Function1 editClickListener, Function1 deleteClickListener) {
        Intrinsics.checkNotNullParameter(editClickListener, "editClickListener");
        Intrinsics.checkNotNullParameter(deleteClickListener, "deleteClickListener");
        this.editClickListener = (Function1<Profile, Unit>) editClickListener;
        this.deleteClickListener = (Function1<String, Unit>) deleteClickListener;
    }

    /**
     * Returns the same mutable list each time; changes made through it appear only after the
     * caller notifies the adapter.
     */
    public final List<Profile> getProfiles() {
        return (List) this.profiles.getValue();
    }

    public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ProfileViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public int getItemCount() {
        return getProfiles().size();
    }

    /**
     * Looks up the row's views by id on every bind instead of caching them in the holder, then
     * fills them from the profile at position; position must be below getProfiles().size().
     */
    public void onBindViewHolder(ProfileViewHolder profileViewHolder, int position) {
        Intrinsics.checkNotNullParameter(profileViewHolder, "holder");
        Profile profile = getProfiles().get(position);
        Function1<Profile, Unit> editClickListener = this.editClickListener;
        Function1<String, Unit> deleteClickListener = this.deleteClickListener;
        Intrinsics.checkNotNullParameter(profile, "item");
        Intrinsics.checkNotNullParameter(editClickListener, "editClickListener");
        Intrinsics.checkNotNullParameter(deleteClickListener, "deleteClickListener");
        View findViewById = profileViewHolder.itemView.findViewById(R.id.profile_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.profile_name)");
        TextView textView = (TextView) findViewById;
        View findViewById2 = profileViewHolder.itemView.findViewById(R.id.profile_type);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.profile_type)");
        TextView textView2 = (TextView) findViewById2;
        View findViewById3 = profileViewHolder.itemView.findViewById(R.id.menu_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.menu_button)");
        ImageButton imageButton = (ImageButton) findViewById3;
        textView.setText(profile.getName());
        View findViewById4 = profileViewHolder.itemView.findViewById(R.id.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_avatar)");
        ImageView imageView = (ImageView) findViewById4;
        String avatarUrl = profile.getAvatarUrl();
        // A null URL clears any image Glide had loaded into this recycled view, so a row reused
        // from another profile does not keep that profile's avatar.
        if (avatarUrl != null) {
            app.ui.ViewUtils.loadImage(imageView, avatarUrl);
        } else {
            com.bumptech.glide.Glide.with(imageView).clear(imageView);
        }
        // Label choice: primaryProfile equal to TRUE gives the main-profile text and takes
        // priority over kid mode; otherwise kidMode true gives the kids text; otherwise the label
        // is empty. A null primaryProfile counts as not primary, so a kid profile with null
        // primary still shows the kids label.
        textView2.setText(Intrinsics.areEqual(profile.getPrimaryProfile(), Boolean.TRUE) ? profileViewHolder.itemView.getContext().getString(R.string.main_profile) : profile.getKidMode() ? profileViewHolder.itemView.getContext().getString(R.string.kids_profile) : "");
        // A new listener is set on each bind, so the menu always refers to the profile the row
        // currently shows.
        app.ui.ViewUtils.setClickListener(imageButton, new ProfileMenuClickListener(imageButton, profile, deleteClickListener, editClickListener));
    }

    public ProfileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_info_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ProfileViewHolder(inflate);
    }
}
