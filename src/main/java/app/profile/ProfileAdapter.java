/*
 * RecyclerView adapter that lists account profiles and marks one of them as selected. The backing
 * list is created lazily and filled from outside through getProfiles. selectedProvider holds the
 * id of the tapped profile and is read on every bind. Each row shows the profile's name and
 * avatar, decides whether its check mark is visible, and wires its container to a
 * ProfileClickAction. That action reports the profile's id and kid-mode flag to the click
 * listener.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Profile;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileAdapter extends RecyclerView.Adapter {
    /**
     * Receives a profile id and its kid-mode flag when a row is tapped.
     */
    public final Function2<String, Boolean, Unit> clickListener;
    /**
     * An empty string means no row has been tapped; onBindViewHolder then falls back to each
     * profile's own flags to place the check mark.
     */
    public String selectedProvider;
    /**
     * The lazy list is mutable and shared with callers of getProfiles. SelectProfileListObserver
     * clears and refills it in place and then notifies the adapter.
     */
    public final Lazy profiles$delegate = LazyKt.lazy(ProfileListFactory.INSTANCE);

    public ProfileAdapter(Function2<? super String, ? super Boolean, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "clickListener");
        this.clickListener = (Function2<String, Boolean, Unit>) function2;
        this.selectedProvider = "";
    }

    public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ProfileViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public final List<Profile> getProfiles() {
        return (List) this.profiles$delegate.getValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getProfiles().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ProfileViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(profileViewHolder, "holder");
        Profile profile = getProfiles().get(position);
        Function2<String, Boolean, Unit> listener = this.clickListener;
        String selected = this.selectedProvider;
        Intrinsics.checkNotNullParameter(profile, "item");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        Intrinsics.checkNotNullParameter(selected, "selectedProvider");
        View selectedView = profileViewHolder.itemView.findViewById(R.id.iv_selected);
        Intrinsics.checkNotNullExpressionValue(selectedView, "itemView.findViewById(R.id.iv_selected)");
        ImageView imageView = (ImageView) selectedView;
        View nameView = profileViewHolder.itemView.findViewById(R.id.profile_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.profile_name)");
        TextView textView = (TextView) nameView;
        View itemProfileView = profileViewHolder.itemView.findViewById(R.id.item_profile);
        Intrinsics.checkNotNullExpressionValue(itemProfileView, "itemView.findViewById(R.id.item_profile)");
        ConstraintLayout constraintLayout = (ConstraintLayout) itemProfileView;
        textView.setText(profile.getName());
        // The mark is reset to GONE first because a recycled holder can keep a VISIBLE mark from
        // another profile; the branches below only turn it back on.
        imageView.setVisibility(View.GONE);
        View avatarView = profileViewHolder.itemView.findViewById(R.id.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(avatarView, "itemView.findViewById(R.id.iv_avatar)");
        ImageView imageView2 = (ImageView) avatarView;
        String avatarUrl = profile.getAvatarUrl();
        // A null avatar URL clears the avatar image left by a recycled row.
        if (avatarUrl != null) {
            app.ui.ViewUtils.loadImage(imageView2, avatarUrl);
        } else {
            com.bumptech.glide.Glide.with(imageView2).clear(imageView2);
        }
        // Without an explicit selection, mark the current profile, or the primary one if none is current
        if (Intrinsics.areEqual(selected, profile.getId())) {
            imageView.setVisibility(View.VISIBLE);
        } else if (selected.length() == 0) {
            if (Intrinsics.areEqual(profile.isCurrent(), Boolean.TRUE)) {
                imageView.setVisibility(View.VISIBLE);
            } else if (profile.isCurrent() == null) {
                Boolean primaryProfile = profile.getPrimaryProfile();
                if (primaryProfile != null ? primaryProfile.booleanValue() : false) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-empty selection naming another profile hides the mark, so after a tap only the
            // row whose id matches shows it.
            imageView.setVisibility(View.GONE);
        }
        // A new click action is created on every bind, so the callback carries the profile
        // currently bound to this recycled row.
        app.ui.ViewUtils.setClickListener(constraintLayout, new ProfileClickAction(listener, profile));
    }
}
