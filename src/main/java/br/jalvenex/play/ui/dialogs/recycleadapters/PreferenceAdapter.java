/*
 * Binds a list of preference strings to rows of a recycler list, each row receiving its string and
 * the picker view model that handles selection.
 */
package br.jalvenex.play.ui.dialogs.recycleadapters;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.ListPerferenceItemBinding;
import br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel;

import java.util.List;

public class PreferenceAdapter extends BindableRecycleListAdapter<String, ListPerferenceItemBinding> {

    private final PreferencePickerViewModel viewModel;

    public PreferenceAdapter(PreferencePickerViewModel viewModel) {
        // The list comes straight from the view model, so the adapter shows the same entries the
        // view model exposes.
        super(viewModel.getPreferenceStringList(), R.layout.list_perference_item);
        this.viewModel = viewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListPerferenceItemBinding> holder, int position, List<String> data) {
        holder.getBinding().setModel(data.get(position));
        holder.getBinding().setOwner(viewModel);
    }
}
