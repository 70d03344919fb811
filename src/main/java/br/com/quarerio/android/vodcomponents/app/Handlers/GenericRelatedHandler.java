/*
 * Shows the related-movies grid for one GenericVO. The inflated block is added to the container at
 * once with its progress bar. Its settings come from string resources, and an ApiClient asks for
 * related medias of the VO's video id. The callback then either shows the failure text or fills
 * the grid with a RelatedAdapter. Tapping a grid item records an analytics event and opens
 * redirectActivity for the tapped media through MetadataHandler.build.
 */
package br.com.quarerio.android.vodcomponents.app.Handlers;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.RelatedMoviesModelRest;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Adapter.RelatedAdapter;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Widget.ExpandableHeightGridView;

public class GenericRelatedHandler extends GenericHelper
{
    /**
     * @param context - Classe de contexto onde o componente será desenhado.
     * @param container - Local onde o view será desenhado.
     * @param redirectActivity - Classe aberta quando o usuário clica em um filme relacionado.
     * @param accessToken - Não utilizado.
     * @param cacheTime - Não utilizado.
     * @param genericVO - Objeto generico contendo todas as informações.
     * @param numColums - Numero de Colunas do gridView.
     * @param isExpandable - Booleana para expandir o gridView.
     * @param isFocusable - Define se o gridView pode receber foco.
     * @param leftMargin - Margem esquerda do componente.
     * @param topMargin -  Margem superior do componente.
     * @param rightMargin - Margem direita do componente.
     * @param bottomMargin - Margem inferior do componente.
     */
    public static void buildRelatedMovies(@NonNull final Activity context,
                                          @NonNull ViewGroup container,
                                          @NonNull final Class redirectActivity,
                                          String accessToken,
                                          int cacheTime,
                                          @NonNull final GenericVO genericVO,
                                          final int numColums,
                                          final boolean isExpandable,
                                          final boolean isFocusable,
                                          int leftMargin,
                                          int topMargin,
                                          int rightMargin,
                                          int bottomMargin)
    {
        View view = getInflatedView(context, R.layout.vod_component_related_movies);

        LinearLayout llVODComponentMetadataRelatedCast = (LinearLayout)view.findViewById(R.id.vod_component_related_movies_linear_layout);

        addMarginToView(llVODComponentMetadataRelatedCast, leftMargin, topMargin, rightMargin, bottomMargin);

        final ExpandableHeightGridView relatedGridView = (ExpandableHeightGridView) view.findViewById(R.id.vod_component_related_movies_grid);


        final TextView fail = (TextView) view.findViewById(R.id.fail_text);
        // The italic style is applied on top of the layout's typeface rather than replacing the
        // font family.
        fail.setTypeface(fail.getTypeface(), Typeface.ITALIC);

        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBar);

        // The view is attached before the request starts, so the progress bar is on screen while
        // loading and the callbacks change views that are already displayed.
        container.addView(view);

        // Connection settings come entirely from string resources. If the cache-time resource is
        // not an integer, Integer.parseInt throws a NumberFormatException before any request is
        // made.
        ApiClient api = new ApiClient(
                context.getString(R.string.api_url),
                context.getString(R.string.api_produto),
                context.getString(R.string.api_auth_token),
                Integer.parseInt(context.getString(R.string.api_cache_time)));
        api.getRelatedMedias(genericVO.getIdGloboVideos(), 12, new ApiClient.ApiCallback<RelatedMoviesModelRest>() {
            @Override
            public void onFailure(Throwable t) {
                // String.valueOf turns a null exception message into the text "null" for logging.
                // The grid and spinner are then hidden in favour of the failure text.
                Log.d("Related Movies - ERROR", String.valueOf(t.getMessage()));
                relatedGridView.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);

            }
            @Override
            public void onResponse(final RelatedMoviesModelRest relatedMoviesModelRest) {
                // A null response, a null media list and an empty list are all handled like a
                // network failure, so the user sees the failure text instead of an empty grid.
                if ((relatedMoviesModelRest == null) ||  (relatedMoviesModelRest.getMedias() == null  || relatedMoviesModelRest.getMedias().size() == 0)){
                        relatedGridView.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        fail.setVisibility(View.VISIBLE);

                   }else {

                    progress.setVisibility(View.GONE);
                    // The medias are converted to GenericVO objects for display. The click handler
                    // converts the list again and takes the element at the tapped position, so
                    // grid positions must match indexes in getMedias().
                    RelatedAdapter adapter = new RelatedAdapter(context, GenericVOHelper.listMediaToGeneric(relatedMoviesModelRest.getMedias()));
                    // Column count, expansion and focusability are applied only on success,
                    // because the grid stays hidden in every other path.
                    relatedGridView.setNumColumns(numColums);
                    relatedGridView.setExpanded(isExpandable);
                    relatedGridView.setFocusable(isFocusable);
                    relatedGridView.setAdapter(adapter);
                    relatedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The analytics event pairs the current item's slug with the tapped
                            // item's slug and the channel string from resources.
                            GAHelper.eventRelated(genericVO.getSlug(), relatedMoviesModelRest.getMedias().get(position).getSlug(), context.getString(R.string.ga_channel));
                            // Clicks are turned off once an item is tapped, so a second tap cannot
                            // start the redirect again. Nothing in this method turns them back on.
                            relatedGridView.setClickable(false);
                            MetadataHandler.build(context, GenericVOHelper.listMediaToGeneric(relatedMoviesModelRest.getMedias()).get(position), redirectActivity);

                        }
                    });
                }
            }
        });
    }
}
