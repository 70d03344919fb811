/*
 * Hands a country's state list from the states request to the presenter's view, or the default
 * error on failure, and in both cases then tells the view the request finished, so loading can end
 * whatever the outcome.
 */
package purchase.presenter;

import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.model.State;
import com.selvoro.globovendassdk.data.service.network.InAppError;

import java.util.List;

import purchase.request.RequestService;

public class StatesCallback implements RequestService.Callback<List<State>> {
    public final ContractPresenter presenter;

    public StatesCallback(ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSuccess(List<State> response) {
        presenter.view.onRequestStatesByCountrySuccess(response);
        presenter.view.onRequestFinish();
    }

    @Override
    public void requestError(ScreenMessage screenMessage) {
        presenter.view.onError(InAppError.DEFAULT_ERROR);
        presenter.view.onRequestFinish();
    }
}
