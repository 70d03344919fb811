/*
 * Binds a rental item's title and background image into a recycler cell, and sends taps on the
 * cell to MetadataHandler. The adapter passes makeView a holder built as the nested ViewHolder.
 * makeView uppercases the title and has Glide load the image over a light or dark placeholder
 * colour, picked from the row position and whether Device reports a tablet. The ViewHolder finds
 * its views once in its constructor and keeps the item list, activity and target class, so onClick
 * can hand the item at its current adapter position to MetadataHandler.build.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class RentCell {

    /**
     * The holder must be a RentCell.ViewHolder or the cast throws ClassCastException, and a null
     * title throws NullPointerException at toUpperCase.
     */
    public static void makeView(RecyclerView.ViewHolder holder, String title, String image, Activity context) {
        //Puxa as views do item baseado no layout da celula
        ViewHolder myHolder = (ViewHolder) holder;

        //Preenche os dados do item
        myHolder.title.setText(title.toUpperCase());


        // Phones alternate by row: position 0 is light, 1 dark, 2 light. Java's remainder keeps
        // the sign, so NO_POSITION (-1) gives -1, not 0, and gets dark.
        if (!Device.isTablet(context)) {
            if(holder.getAdapterPosition() % 2 == 0) {
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgRent);

            } else {
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgRent);

            }
        } else {
            // Tablets repeat every four positions: 0 and 3 are light, 1 and 2 dark. So position 5
            // (5 % 4 = 1) is dark, 7 (remainder 3) is light, and -1 reaches default and is dark.
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3: {
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgRent);
                }
                break;
                case 1:
                case 2:
                default: {
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgRent);
                }
                break;
            }
        }
    }

    //Classe onde fica o view holder é preciso ser static
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Activity activity;
        Context context;

        private RecyclerView mRecyclerView;
        private ArrayList<GenericVO> genericVOs;
        private Class redirectActivity;

        public TextView title;
        ViewGroup parent;

        private ImageView imgBgRent;

        /**
         * parent must not be null, because its context is read here. The list is kept by
         * reference, so onClick sees its contents as they are at click time.
         */
        public ViewHolder(View itemView, ViewGroup parent, RecyclerView mRecyclerView, ArrayList<GenericVO> menuItens, Activity activity, Class redirectActivity) {
            super(itemView);

            this.activity = activity;

            context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.genericVOs = menuItens;
            this.redirectActivity = redirectActivity;

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            // RecyclerView never returns this holder to its pool for reuse.
            setIsRecyclable(false);
            this.parent = parent;

            title = itemView.findViewById(R.id.component_title_featured);
            imgBgRent = itemView.findViewById(R.id.imgBgRent);

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes back when the item was removed or the adapter changed without a
            // new layout; returning here avoids genericVOs.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position indexes genericVOs directly, so this list must match the adapter's data
            // in order and size, or the wrong item opens or get throws IndexOutOfBoundsException.
            MetadataHandler.build(this.activity, this.genericVOs.get(position), this.redirectActivity);
        }
    }

}
