/*
 * Fragment for the watch history screen that only supplies its layout id to a generic base class
 * typed by WatchedHistoryViewModel and the layout's binding.
 */
package br.jalvenex.play.watched.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentWatchHistoryBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

public class WatchHistoryFragment extends JalvenexDefaultFragment<WatchedHistoryViewModel, FragmentWatchHistoryBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_history;
    }

}
