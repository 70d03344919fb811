/*
 * Wires a persistent SearchBox inside an activity to the VOD API through static helpers. build
 * registers the handlers. Typing three or more characters fetches autocomplete titles into the
 * box, and tapping one fetches that media and opens the metadata screen through MetadataHandler.
 * Submitting a query fetches page one of movie results, or spelling suggestions when there are
 * none, and shows them in a SearchFragment. Two static fields are shared across calls: the last
 * autocomplete response, which suggestion taps index into, and the player listener handed to every
 * fragment created, which a later build call overwrites.
 */
package br.com.quarerio.android.vodcomponents.app.Search;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.ApiClientSearch;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.SearchAutoComplete;
import br.com.alsavel.vodapiclient.model.SearchAutoCompleteModelRest;
import br.com.alsavel.vodapiclient.model.SearchMovieModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchDefault {
    /**
     * Used as the fragment tag, the back-stack name and a log tag, so the previous results screen
     * can be found and removed by it.
     */
    public static final String TAG = "search_fragment";

    /**
     * Holds the last autocomplete response to arrive, and suggestion taps read their row from it.
     * If responses return out of order, the last one to arrive wins even when it belongs to an
     * older term.
     */
    private static SearchAutoCompleteModelRest searchAutoComplete;
    private static SearchFragment.onItemClickPlayerListener listener;


    /**
     * fl_fragment_main is the container id that results fragments are added to; metadados is the
     * class passed on to MetadataHandler and to each SearchFragment.
     */
    public static void build(@NonNull final SearchBox search, View lnFade, @NonNull final AppCompatActivity activity, @NonNull final Toolbar toolbar,
                             final @NonNull int fl_fragment_main, final @NonNull Class metadados, @NonNull String hint, @NonNull AppBarLayout appbar,
                             SearchFragment.onItemClickPlayerListener mListener) {

        listener = mListener;

        search.setLogoText(hint);
        initCallback(search);
        search.results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hiding and disabling the list first keeps the same row from being tapped again
                // while its media loads behind the dialog, which cannot be cancelled.
                search.results.setClickable(false);
                search.results.setVisibility(View.INVISIBLE);
                final ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage("Buscando informações");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();

                // Restores the toolbar and app bar and hides the fade overlay, the same state
                // onSearchClosed sets.
                search.hideCircularly(activity);
                appbar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                lnFade.setVisibility(View.GONE);
                ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
                // The tapped row index i is used directly as an index into the stored results.
                // This holds because buildSuggestion adds one entry per result, in the same order.
                apiClient.getMovie(searchAutoComplete.getResults().get(i).getId(), new ApiClient.ApiCallback<Media>() {
                    @Override
                    public void onResponse(Media movies) {
                        dialog.dismiss();
                        MetadataHandler.build(activity, GenericVOHelper.mediaToGeneric(movies), metadados);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The dialog is dismissed on both success and failure, since the user
                        // cannot cancel it.
                        dialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), "Erro ao buscar informações", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        search.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
                // While the search is open, the bars are hidden and the fade overlay is shown.
                // Focus and cursor are forced onto the text field so that typing goes there.
                toolbar.setVisibility(View.INVISIBLE);
                appbar.setVisibility(View.INVISIBLE);
                lnFade.setVisibility(View.VISIBLE);

                search.search.setFocusableInTouchMode(true);
                search.search.setFocusable(true);
                search.search.setCursorVisible(true);
                search.search.requestFocus();
            }

            @Override
            public void onSearchCleared() {
            }

            @Override
            public void onSearchClosed() {
                toolbar.setVisibility(View.VISIBLE);
                appbar.setVisibility(View.VISIBLE);
                lnFade.setVisibility(View.GONE);
            }

            @Override
            public void onSearchTermChanged(String term) {
                // The length comes from the field's current text, while the query uses term. For
                // example, "ab" clears the suggestions and "abc" starts a request.
                if (search.search.getText().length() >= 3) {
                    Log.d("Autosuggestion", "inicia busca");
                    initCallback(search);
                    ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
                    apiClient.getSearchAutoComplete(term, true, new ApiClient.ApiCallback<SearchAutoCompleteModelRest>() {
                        @Override
                        public void onResponse(SearchAutoCompleteModelRest searchAutoCompleteModelRest) {
                            searchAutoComplete = searchAutoCompleteModelRest;
                            buildSuggestion(search, searchAutoComplete.getResults());
                        }

                        @Override
                        public void onFailure(Throwable t) {
                        }
                    });
                } else {
                    search.clearSearchable();
                }
            }

            @Override
            public void onSearch(final String text) {

                // When offline, no request is made and a no-connection dialog is shown instead.
                if (Device.isOnline(activity)) {
                    final ProgressDialog dialog = ProgressDialog.show(activity, null, "Buscando", true);
                    ApiClientSearch apiClient = new ApiClientSearch(activity.getString(R.string.api_url_search), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
                    apiClient.getSearchMovies(text, 1, new ApiClientSearch.ApiCallback<SearchMovieModelRest>() {
                        @Override
                        public void onResponse(SearchMovieModelRest searchMovieModelRest) {
                            // A null response or an empty result list falls through to the
                            // suggestion request below.
                            if (searchMovieModelRest != null && searchMovieModelRest.results != null && searchMovieModelRest.results.size() > 0) {
                                addSearchFragment(searchMovieModelRest, text, search, activity, fl_fragment_main, metadados, null);

                                // The dialog, fade overlay and box results are cleared only after
                                // the fragment transaction is queued.
                                dialog.dismiss();
                                lnFade.setVisibility(View.GONE);
                                search.clearResults();
                            } else {
                                ApiClientSearch apiClient = new ApiClientSearch(activity.getString(R.string.api_url_search), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
                                apiClient.getSuggest(text, new ApiClient.ApiCallback<ArrayList<String>>() {
                                    @Override
                                    public void onResponse(ArrayList<String> suggest) {
                                        // A null suggestion list becomes an empty one because
                                        // addSearchFragment builds nothing when both the movie
                                        // model and the suggestions are null. This way a
                                        // no-results screen is still shown.
                                        if (suggest != null) {
                                            addSearchFragment(null, text, search, activity, fl_fragment_main, metadados, suggest);
                                        } else {
                                            addSearchFragment(null, text, search, activity, fl_fragment_main, metadados, new ArrayList<String>());
                                        }
                                        dialog.dismiss();
                                        lnFade.setVisibility(View.GONE);
                                        search.clearResults();
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        // On failure only the dialog is dismissed; the fade
                                        // overlay and box results stay as they were.
                                        Toast.makeText(activity, "Não foi possível carregar o conteúdo. Verifique a qualidade da conexão.", Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(activity, "Não foi possível carregar o conteúdo. Verifique a qualidade da conexão.", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                    });
                } else {
                    ///// Aviso para verificar a conexao
                    AlertBuilder.showNoConnectionDialog(activity);
                }
            }
        });
    }

    /**
     * Builds a results fragment from either a movie response or a suggestion list, and does
     * nothing when both are null. With movies, total comes from getCount, and hasNext is true only
     * when getNext is non-null and non-empty. Without movies, the fragment gets an empty result
     * list, hasNext false, the suggestions, and a total equal to the suggestion count.
     */
    private static void addSearchFragment(SearchMovieModelRest searchMovieModelRest, String text, SearchBox search, AppCompatActivity activity, int fl_fragment_main, Class metadados, List<String> suggest) {
        boolean next = false;
        if (searchMovieModelRest != null || suggest != null) {
            SearchFragment searchFragment = new SearchFragment();

            searchFragment.setSearchText(text);
            searchFragment.setSearchBox(search);
            if (searchMovieModelRest != null)
                searchFragment.setTotal(searchMovieModelRest.getCount());
            else
                searchFragment.setTotal(suggest.size());

            searchFragment.setClass(metadados);
            if (searchMovieModelRest != null && searchMovieModelRest.results != null && searchMovieModelRest.results.size() > 0) {
                // Kind is set only when there are movie results; otherwise it is not set here.
                searchFragment.setKind("movie");
            }
            searchFragment.setOnItemClickPlayerListener(listener);
            if (searchMovieModelRest != null && searchMovieModelRest.results.size() > 0) {
                searchFragment.setResult(searchMovieModelRest.results);
                // For example, a response with three results and a getNext of "" gives hasNext
                // false.
                next = (searchMovieModelRest.getNext() != null && !searchMovieModelRest.getNext().equalsIgnoreCase("")) ? true : false;
                searchFragment.hasNext(next);
            } else {
                Log.d("SearchFragment", "Success 0");
                searchFragment.setResult(new ArrayList<>());
                searchFragment.hasNext(false);
                searchFragment.setSuggestions(suggest);
            }

            // Removing the earlier results fragment keeps a second query from stacking another
            // results screen on top of it. commitAllowingStateLoss lets the commit go ahead even
            // after the activity has saved its state.
            if (activity.getSupportFragmentManager().findFragmentByTag(SearchDefault.TAG) != null) {
                //if a previous results screen exists, remove it.
                activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentByTag(SearchDefault.TAG)).commitAllowingStateLoss();
                Log.d(SearchDefault.TAG, "Tela de resultado de busca removida");
            }
            // Added under TAG and pushed on the back stack, so Back removes the results screen.
            activity.getSupportFragmentManager().beginTransaction().add(fl_fragment_main, searchFragment, SearchDefault.TAG).addToBackStack(SearchDefault.TAG).commitAllowingStateLoss();
        }
    }

    private static void initCallback(SearchBox search) {

    }

    /**
     * Clears both the shown results and the searchable list, then adds one SearchResult per title
     * with no icon. It then calls updateResults so the box shows the new list.
     */
    private static void buildSuggestion(SearchBox searchBox, List<SearchAutoComplete> autoComplete) {
        searchBox.clearResults();
        searchBox.clearSearchable();
        for (SearchAutoComplete filmes : autoComplete) {
            searchBox.addSearchable(new SearchResult(filmes.getTitle(), null));
        }
        searchBox.updateResults();
    }

}
