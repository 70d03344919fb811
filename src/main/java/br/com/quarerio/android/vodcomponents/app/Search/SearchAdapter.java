/*
 * Adapts a list of search results into RecyclerView rows built from the item_search layout and
 * SearchCell.ViewHolder. onCreateViewHolder inflates a row and hands it the two click listeners
 * held by the adapter. onBindViewHolder fills that row's poster, rating badge, titles and a
 * one-line description for its position. Set both listeners before the RecyclerView creates rows,
 * because they are copied into each holder only when it is created.
 */
package br.com.quarerio.android.vodcomponents.app.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodapiclient.entity.SearchMovie;
import br.com.quarerio.android.vodcomponents.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchCell.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SearchMovie> movieResults;
    private Context context;
    private onItemClickListener listener;
    private onItemClickListener playListener;

    public SearchAdapter(List<SearchMovie> searchResult, Context context) {
        this.movieResults = searchResult;
        this.context = context;
    }

    @Override
    public SearchCell.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_search,
                parent, false);

        SearchCell.ViewHolder viewHolder = new SearchCell.ViewHolder(v);
        viewHolder.setOnItemClickListener(listener);
        viewHolder.setOnPlayClickListener(playListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchCell.ViewHolder holder, int position) {

        Glide.with(context).load(movieResults.get(position).image).placeholder(R.drawable.placeholder_card).into(holder.card);

        // Maps the rating code to its badge image; "LI" and any code not listed here both show the
        // free-rating image.
        switch (movieResults.get(position).content_rating) {
            case "LI":
                holder.classification.setImageResource(R.drawable.classificacao_livre);
                break;
            case "10":
                holder.classification.setImageResource(R.drawable.classificacao_10);
                break;
            case "12":
                holder.classification.setImageResource(R.drawable.classificacao_12);
                break;
            case "14":
                holder.classification.setImageResource(R.drawable.classificacao_14);
                break;
            case "16":
                holder.classification.setImageResource(R.drawable.classificacao_16);
                break;
            case "18":
                holder.classification.setImageResource(R.drawable.classificacao_18);
                break;
            default:
                holder.classification.setImageResource(R.drawable.classificacao_livre);
                break;
        }

        holder.title.setText(movieResults.get(position).title);
        holder.titleOriginal.setText(movieResults.get(position).original_title);

        // The description starts with seven spaces, then the year and a bar, then up to two
        // categories joined by commas.
        String separador = "       ";
        String descricao = separador + movieResults.get(position).year + " | ";
        ArrayList<String> categorias = null;
        if (movieResults.get(position).categories != null) {
            // Copied into a list so the loop below can read categories by index.
            categorias = new ArrayList<>(movieResults.get(position).categories);
        }
        if (categorias != null && categorias.size() > 0) {
            // Caps the shown categories at two. With Drama, Comedy and Action the text ends
            // "Drama, Comedy". With only Drama it ends "Drama" with no comma, because a comma
            // follows every shown entry except the last.
            int limit = (categorias.size() > 2) ? 2 : categorias.size();
            for (int i = 0; i< limit;i++) {
                descricao += categorias.get(i);
                if(i!= limit -1){
                    descricao += ", ";
                }
            }
        }

        holder.description.setText(descricao);
    }

    @Override
    public int getItemCount() {
        return   movieResults != null ? movieResults.size() : 0;
    }

    public void setOnItemItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
    public void setOnPlayClickListener(onItemClickListener listener) {
        this.playListener = listener;
    }
    /**
     * Callback shared by the row click and the play-button click; it receives the row's adapter
     * position.
     */
    public interface onItemClickListener {
        void onClickListener(int position);
    }
}
