/*
 * Fills a special cell with title, subtitle and background image, and on tap shows a fragment that
 * carries the tapped item. makeView casts the adapter's holder to the nested ViewHolder and fills
 * it only when the layout has a subtitle view. It picks the Glide placeholder colour from row
 * position and the tablet check, as RentCell does. The ViewHolder keeps one fragment instance and
 * a container id. onClick stores the item in that fragment's arguments under "special", then adds
 * the fragment to the container with a back-stack entry, logging rather than failing when the
 * fragment manager refuses.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SpecialsCell {

    public static void makeView(RecyclerView.ViewHolder holder, String title, String subTitle, String image, Activity context) {
        //Puxa as views do item baseado no layout da celula
        ViewHolder myHolder = (ViewHolder) holder;

        // findViewById gives null when the layout lacks component_subtitle_special; then the title
        // and image are left unset as well, not only the subtitle.
        if (myHolder.subtitleText != null) {
            //Preenche os dados do item
            myHolder.subtitleText.setText(subTitle);
            myHolder.titleText.setText(title.toUpperCase());


            if (!Device.isTablet(context)) {
                if(holder.getAdapterPosition() % 2 == 0) {
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgSpecial);

                } else {
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgSpecial);

                }
            } else {
                // Positions 0 and 3 get the light placeholder, 1 and 2 dark, so position 6 (6 % 4
                // = 2) is dark. The dark branch sets no disk cache strategy, so Glide's default
                // applies there.
                switch (holder.getAdapterPosition() % 4) {
                    case 0:
                    case 3: {
                        Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgSpecial);
                    }
                    break;
                    case 1:
                    case 2:
                    default: {
                        Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).into(myHolder.imgBgSpecial);
                    }
                    break;
                }
            }



        }
    }

    //Classe onde fica o view holder é preciso ser static
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatActivity activity;
        Context context;

        private RecyclerView mRecyclerView;
        private ArrayList<GenericVO> genericVOs;
        /**
         * A single fragment instance serves every click on this cell, so a second tap reuses the
         * same object.
         */
        private Fragment fragmentRedirect;
        /**
         * Id of the container view in the activity's layout that the fragment is added to.
         */
        private int vFrameid;

        public TextView titleText;
        public TextView subtitleText;
        public ImageView brandImage;
        ViewGroup parent;

        private ImageView imgBgSpecial;

        public ViewHolder(View itemView, ViewGroup parent, RecyclerView mRecyclerView, ArrayList<GenericVO> menuItens, AppCompatActivity activity, Fragment fragmentRedirect, int vFrame) {
            super(itemView);

            this.activity = activity;

            context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.genericVOs = menuItens;
            this.fragmentRedirect = fragmentRedirect;
            this.vFrameid = vFrame;
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            setIsRecyclable(false);
            this.parent = parent;

            titleText = itemView.findViewById(R.id.component_title_special);
            subtitleText = itemView.findViewById(R.id.component_subtitle_special);
            brandImage = itemView.findViewById(R.id.component_special_brand_image);

            imgBgSpecial = itemView.findViewById(R.id.imgBgSpecial);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // GenericVO is Serializable, so the whole item goes into the Bundle, nested cast and
            // director entries included.
            Bundle b = new Bundle();
            b.putSerializable("special", genericVOs.get(position));

            // Once the shared fragment is active, setArguments throws IllegalStateException, and
            // commit can throw it after the activity has saved its state. Both end in the log line
            // below, and the tap does nothing.
            try {
                fragmentRedirect.setArguments(b);
                // add places the fragment over whatever the container already holds instead of
                // replacing it, and addToBackStack(null) lets Back remove it again.
                this.activity.getSupportFragmentManager().beginTransaction().add(vFrameid, fragmentRedirect, "SpecialFragment").addToBackStack(null).commit();
            } catch (IllegalStateException e) {
                Log.d("SpecialsCell", "Fragmento já está ativo: "+e.getMessage());
            }
        }
    }

}
