/*
 * Requires a CardView item to hold an image view and a text view and then exposes the card.
 * inflate creates the layout detached and calls bind, which reports the first missing child in a
 * NullPointerException.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackBlockBinding implements ViewBinding {
    private final CardView rootView;

    public ItemTrackBlockBinding(CardView rootView, ImageView ibBlock, TextView tvBlock) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrackBlockBinding bind(View rootView) {
        // i is set to each ID before its lookup; if tv_block is missing after ib_block was found,
        // i is R.id.tv_block when the error is built.
        int i = R.id.ib_block;
        ImageView ibBlock = (ImageView) rootView.findViewById(R.id.ib_block);
        if (ibBlock != null) {
            i = R.id.tv_block;
            TextView tvBlock = (TextView) rootView.findViewById(R.id.tv_block);
            if (tvBlock != null) {
                // Both children exist here; the CardView cast throws ClassCastException for any
                // other root.
                return new ItemTrackBlockBinding((CardView) rootView, ibBlock, tvBlock);
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemTrackBlockBinding inflate(LayoutInflater inflater) {
        // The view is returned without a parent, so the caller must attach it.
        return bind(inflater.inflate(R.layout.item_track_block, null, false));
    }
}
