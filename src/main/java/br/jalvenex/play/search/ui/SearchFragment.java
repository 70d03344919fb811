/*
 * Search screen that supplies only its layout resource and relies on the shared default fragment
 * base for the search view model and binding.
 */
package br.jalvenex.play.search.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentSearch2Binding;
import br.jalvenex.play.search.viewmodels.SearchViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class SearchFragment extends JalvenexDefaultFragment<SearchViewModel, FragmentSearch2Binding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_2;
    }
}
