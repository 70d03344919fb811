/*
 * Shows one search's results and pages in more as the list is scrolled. The caller supplies the
 * first page through setResult, setTotal, hasNext and setSuggestions before the view is built;
 * onCreateView picks the header from whether that page is empty and binds a SearchAdapter over the
 * shared result list. Scrolling to the last row while next is true and no load is running calls
 * loadNextPage, which requests page + 1 and on success appends to the same list, advances page and
 * refreshes the adapter. Taps turn a SearchMovie into a GenericVO and either open the class set
 * through setClass or go to the play listener.
 */
package br.com.quarerio.android.vodcomponents.app.Search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.alsavel.vodapiclient.ApiClientSearch;
import br.com.alsavel.vodapiclient.entity.SearchMovie;
import br.com.alsavel.vodapiclient.model.SearchMovieModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import com.quinny898.library.persistentsearch.SearchBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of a search: the movies found (a tap opens the metadata screen, the play button
 * plays), more pages while there is a next one, and the suggestions when nothing was found.
 */
public class SearchFragment extends Fragment {

    public interface onItemClickPlayerListener {
        void onItemClickPlayer(GenericVO vo);
    }

    private String searchText;
    private SearchBox searchBox;
    /**
     * The caller's total count, shown in the header; paging never changes it.
     */
    private int total;
    private Class metadados;
    private String kind;
    private onItemClickPlayerListener listener;
    /**
     * The adapter is built over this same list object, so appending to it and calling
     * notifyDataSetChanged shows the new rows; setResult copies into it rather than replacing it,
     * keeping that link.
     */
    private final ArrayList<SearchMovie> result = new ArrayList<>();
    private boolean next;
    private List<String> suggestions;
    /**
     * The last page loaded; it starts at 1 for the caller's first page.
     */
    private int page = 1;
    /**
     * Set while a request is out, so scroll events during it do not send a second one.
     */
    private boolean loading;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchBox(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setClass(Class metadados) {
        this.metadados = metadados;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setOnItemClickPlayerListener(onItemClickPlayerListener listener) {
        this.listener = listener;
    }

    public void setResult(ArrayList<SearchMovie> result) {
        this.result.clear();
        this.result.addAll(result);
    }

    public void hasNext(boolean next) {
        this.next = next;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        TextView header = (TextView) view.findViewById(R.id.search_header);
        TextView suggestionText = (TextView) view.findViewById(R.id.search_suggestions);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.search_results);
        if (result.isEmpty()) {
            // With no results the header names the searched text, and the suggestion line is
            // filled only when the list holds at least one suggestion.
            header.setText(getString(R.string.search_no_results, searchText));
            if (suggestions != null && !suggestions.isEmpty()) {
                suggestionText.setText(getString(R.string.search_suggestions, android.text.TextUtils.join(", ", suggestions)));
            }
        } else {
            // The count shown is the caller's total, not the size of the list.
            header.setText(getString(R.string.search_results, total, searchText));
        }
        final SearchAdapter adapter = new SearchAdapter(result, getContext());
        adapter.setOnItemItemClickListener(new SearchAdapter.onItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // The adapter's position indexes the same result list, so pages appended later are
                // reached the same way.
                MetadataHandler.build(getActivity(), GenericVOHelper.searchToGeneric(result.get(position)), metadados);
            }
        });
        adapter.setOnPlayClickListener(new SearchAdapter.onItemClickListener() {
            @Override
            public void onClickListener(int position) {
                if (listener != null) {
                    listener.onItemClickPlayer(GenericVOHelper.searchToGeneric(result.get(position)));
                }
            }
        });
        final LinearLayoutManager layout = new LinearLayoutManager(getContext());
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads when the last visible row is the last one held: with 20 rows, seeing index
                // 19 triggers it. On an empty list the position is -1 and so is result.size() - 1,
                // so the test passes whenever next is true.
                if (next && !loading && layout.findLastVisibleItemPosition() >= result.size() - 1) {
                    loadNextPage(adapter);
                }
            }
        });
        return view;
    }

    private void loadNextPage(final SearchAdapter adapter) {
        // Set before the request so the scroll check blocks repeats until a callback clears it.
        loading = true;
        // A new client for each page, configured from string resources, with the cache time parsed
        // as an int.
        new ApiClientSearch(getString(R.string.api_url_search), getString(R.string.api_produto), getString(R.string.api_auth_token),
                Integer.parseInt(getString(R.string.api_cache_time)))
                .getSearchMovies(searchText, page + 1, new ApiClientSearch.ApiCallback<SearchMovieModelRest>() {
                    @Override
                    public void onResponse(SearchMovieModelRest response) {
                        // Cleared on every response, even an empty one, so a later scroll can try
                        // again.
                        loading = false;
                        // A null response or result list leaves page, list and next as they were.
                        if (response != null && response.results != null) {
                            // page advances only once a page has really arrived, so a failure
                            // retries the same page number.
                            page++;
                            result.addAll(response.results);
                            // A null or empty next link ends paging.
                            next = response.getNext() != null && !response.getNext().isEmpty();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loading = false;
                        // getContext is null once the fragment is detached, and the toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.msg_erro_no_connection_pagination, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
