/*
 * Hands a state's city list from the cities request to the presenter's view, or the default error
 * on failure, and in both cases then tells the view the request finished, so loading can end
 * whatever the outcome.
 */
package purchase.presenter;

import com.selvoro.globovendassdk.data.model.City;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.service.network.InAppError;

import java.util.List;

import purchase.request.RequestService;

public class CitiesCallback implements RequestService.Callback<List<City>> {
    public final ContractPresenter presenter;

    public CitiesCallback(ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSuccess(List<City> response) {
        presenter.view.onRequestCityByStateSuccess(response);

        presenter.view.onRequestFinish();
    }

    @Override
    public void requestError(ScreenMessage screenMessage) {
        presenter.view.onError(InAppError.DEFAULT_ERROR);

        presenter.view.onRequestFinish();
    }
}
