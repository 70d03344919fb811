package app.di3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.communication.model.Communication;

/** Contract for fetching a [Communication]. */
public interface CommunicationRepository {
    /**
     * The key selects which Communication to fetch; the outcome comes wrapped in ResultState.
     */
    Object fetchCommunication(String key, d.v.d_2<? super ResultState<Communication>> continuation);
}
