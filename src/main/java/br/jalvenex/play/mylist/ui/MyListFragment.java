/*
 * Fragment for the full my-list screen. After the base model preparation, it gives its host
 * context to MyListViewModel as the Navigator the view model needs for building its page entries.
 */
package br.jalvenex.play.mylist.ui;

import axis.android.sdk.client.ui.Navigator;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentMyListBinding;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MyListFragment extends JalvenexDefaultFragment<MyListViewModel, FragmentMyListBinding> {

    @Override
    protected void prepareModel() {
        super.prepareModel();
        Navigator navigator;
        // A host that is not a Navigator fails at once with IllegalStateException, instead of
        // failing later when the view model checks its navigator.
        try {
            navigator = ((Navigator) getContext());
        } catch (ClassCastException e) {
            throw new IllegalStateException("Must be attached to a Navigator context");
        }
        viewModel.setNavigator(navigator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_list;
    }

}
