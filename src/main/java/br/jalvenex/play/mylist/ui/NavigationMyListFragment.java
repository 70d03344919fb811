/*
 * Fragment for the navigation my-list. It passes its host context to NavigationMyListViewModel as
 * the Navigator and asks the view model to refresh the ordered list each time the fragment
 * resumes.
 */
package br.jalvenex.play.mylist.ui;

import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.Objects;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentNavigationMyListBinding;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class NavigationMyListFragment extends JalvenexDefaultFragment<NavigationMyListViewModel, FragmentNavigationMyListBinding> {

    @Override
    protected void prepareModel() {
        super.prepareModel();
        Navigator navigator;
        try {
            navigator = ((Navigator) getContext());
        } catch (ClassCastException e) {
            throw new IllegalStateException("Must be attached to a Navigator context");
        }
        // Casting a null context does not throw, so the navigator is set only when a context is
        // present.
        if (Objects.isNotNull(navigator)){
            viewModel.setNavigator(navigator);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the base class, so returning to the fragment reloads the
        // ordered list.
        viewModel.refreshProfileMyOrderedList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation_my_list;
    }
}
