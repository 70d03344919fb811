/*
 * Screen contract that the contract presenter drives. It receives the forms, user data to prefill
 * inputs, state and city lists, and errors, and it inherits the LoadingListener hooks that mark
 * when requests start and finish.
 */
package purchase.view;

import android.app.Activity;

import com.selvoro.globovendassdk.data.model.City;
import com.selvoro.globovendassdk.data.model.State;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.domain.entity.Form;

import java.util.List;

public interface ContractView extends LoadingListener {
    Activity getActivity();

    void prepareInputs(User user);

    void showForms(List<Form> forms);

    void finish();

    void onRequestStatesByCountrySuccess(List<State> states);
    void onRequestCityByStateSuccess(List<City> cities);

    void onError(InAppError error);
}
