/*
 * Holds the views of one search row and turns taps into position callbacks. The constructor looks
 * up the title, original title, description, poster, rating and play views by id once. It also
 * attaches two click handlers: a tap anywhere on the row goes to listener, and a tap on the play
 * image goes to listenerPlay, each with getAdapterPosition(). The adapter sets both listeners
 * right after it creates the holder.
 */
package br.com.quarerio.android.vodcomponents.app.Search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;

public class SearchCell {
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public TextView titleOriginal;
        public TextView description;
        public ImageView card;
        public ImageView classification;
        public ImageView imgPlay;
        /**
         * Either listener may stay null; the click handlers check for null and then ignore the
         * tap.
         */
        public SearchAdapter.onItemClickListener listener;
        public SearchAdapter.onItemClickListener listenerPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_search_title);
            titleOriginal = (TextView) itemView.findViewById(R.id.item_search_title_original);
            card = (ImageView) itemView.findViewById(R.id.item_search_image);
            classification = (ImageView) itemView.findViewById(R.id.item_search_classification);
            description = (TextView) itemView.findViewById(R.id.item_search_description);
            imgPlay = (ImageView) itemView.findViewById(R.id.item_search_Play);


            // The handler reads listener when the click happens rather than capturing it, so a
            // listener set after construction still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(listener != null){
                       listener.onClickListener(getAdapterPosition());
                   }
                }
            });

            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenerPlay != null){
                        listenerPlay.onClickListener(getAdapterPosition());
                    }
                }
            });
        }

        public void setOnItemClickListener(SearchAdapter.onItemClickListener listener) {
            this.listener = listener;
        }

        public void setOnPlayClickListener(SearchAdapter.onItemClickListener listener) {
            this.listenerPlay = listener;
        }

    }
}
