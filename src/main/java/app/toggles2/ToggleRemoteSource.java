package app.toggles2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.toggles.model.Toggles;

public interface ToggleRemoteSource {
   /**
    * Here the ResultState type argument is exact, while the other fetch methods use a wildcard.
    */
   Object fetchToggles(d.v.d_2<? super ResultState<Toggles>> continuation);
}
