/*
 * RecyclerView adapter for an avatar picker. The avatar list comes lazily from AvatarListFactory
 * on first use. Each row shows its avatar's image loaded as a circle. A click on the image passes
 * that Avatar to the caller's listener through AvatarClickAction, and a selection mark is shown
 * when the avatar's id equals selectedAvatarId.
 */
package app.ui.dialog;

import app.ui.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Avatar;
import br.com.quarerio.android.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;

public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Avatar, Unit> clickListener;
    /**
     * The list is built on the first call to getAvatars and then reused, so every count and bind
     * reads the same list.
     */
    public final Lazy avatars$delegate = LazyKt.lazy(AvatarListFactory.INSTANCE);
    /**
     * Holds the selected id as text, which is parsed to an int on each bind; setting it does not
     * refresh any rows, so the caller must notify the adapter afterwards.
     */
    public String selectedAvatarId;

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public AvatarViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public AvatarAdapter(Function1<? super Avatar, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<Avatar, Unit>) clickListener;
    }

    public final List<Avatar> getAvatars() {
        return (List) this.avatars$delegate.getValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getAvatars().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
        Intrinsics.checkNotNullParameter(avatarViewHolder, "holder");
        Avatar avatar = getAvatars().get(position);
        Function1<Avatar, Unit> clickListener = this.clickListener;
        String selectedId = this.selectedAvatarId;
        Intrinsics.checkNotNullParameter(avatar, "item");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ImageView imageView = (ImageView) avatarViewHolder.itemView.findViewById(R.id.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        // A new click wrapper is made on each bind, so a recycled row always reports the avatar it
        // now shows.
        ViewUtils.setClickListener(imageView, new AvatarClickAction(clickListener, avatar));
        imageView.setContentDescription(avatar.getTitle());
        ViewUtils.loadCircleImage(imageView, avatar.getIcon());
        // With no selection, the mark is not touched. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException during binding.
        if (selectedId != null) {
            ImageView selectedMark = (ImageView) avatarViewHolder.itemView.findViewById(R.id.iv_selected_mark);
            if (avatar.getId() == Integer.parseInt(selectedId)) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.GONE);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new AvatarViewHolder(inflate);
    }
}
