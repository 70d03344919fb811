// Stand-in for PersistentSearch (com.quinny898.library.persistentsearch, served by no registry): a search field with a list of suggestions.
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchBox extends LinearLayout {

    public interface SearchListener {
        void onSearchOpened();

        void onSearchCleared();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String text);
    }

    public EditText search;
    public ListView results;
    private final TextView logo;
    private final List<SearchResult> searchables = new ArrayList<>();
    private final ArrayAdapter<SearchResult> adapter;
    private SearchListener listener;
    private boolean searchOpen;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        logo = new TextView(context);
        search = new EditText(context);
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setVisibility(GONE);
        results = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<SearchResult>());
        results.setAdapter(adapter);
        addView(logo);
        addView(search);
        addView(results);
        logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    if (s.length() == 0) {
                        listener.onSearchCleared();
                    }
                    listener.onSearchTermChanged(s.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearch(search.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void setLogoText(String text) {
        logo.setText(text);
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public boolean getSearchOpen() {
        return searchOpen;
    }

    public void toggleSearch() {
        if (searchOpen) {
            closeSearch();
        } else {
            openSearch();
        }
    }

    public void openSearch() {
        searchOpen = true;
        setVisibility(VISIBLE);
        logo.setVisibility(GONE);
        search.setVisibility(VISIBLE);
        results.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onSearchOpened();
        }
    }

    public void closeSearch() {
        searchOpen = false;
        logo.setVisibility(VISIBLE);
        search.setVisibility(GONE);
        search.setText("");
        clearResults();
        if (listener != null) {
            listener.onSearchClosed();
        }
    }

    /**
     * Ignores the menu item id and the activity and only opens the field, while the library runs a
     * circular reveal animation from that menu item.
     */
    public void revealFromMenuItem(int id, Activity activity) {
        openSearch();
    }

    /**
     * Closes and hides the box at once, with none of the library's circular hide animation.
     */
    public void hideCircularly(Activity activity) {
        closeSearch();
        setVisibility(GONE);
    }

    public void populateEditText(String text) {
        search.setText(text);
    }

    public void addSearchable(SearchResult result) {
        if (!searchables.contains(result)) {
            searchables.add(result);
        }
    }

    public void clearSearchable() {
        searchables.clear();
    }

    /**
     * Shows every searchable unfiltered, while the library keeps only those that match the typed
     * text.
     */
    public void updateResults() {
        adapter.clear();
        adapter.addAll(searchables);
        results.setVisibility(VISIBLE);
    }

    public void clearResults() {
        adapter.clear();
    }

    public ArrayList<SearchResult> getSearchables() {
        return new ArrayList<>(searchables);
    }

    public String getSearchText() {
        return search.getText().toString();
    }
}
