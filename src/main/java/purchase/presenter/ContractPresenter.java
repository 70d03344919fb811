package purchase.presenter;

import purchase.view.ContractView;

public class ContractPresenter {
    public final ContractView view;

    public ContractPresenter(ContractView view) {
        // Return value is unused; a null view fails here with NullPointerException.
        view.getActivity();
        this.view = view;
    }
}
