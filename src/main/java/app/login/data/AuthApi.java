package app.login.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.Provider;
import br.com.jalvenex.data.login.model.AuthRequest;
import br.com.jalvenex.data.login.model.AuthRequestInApp;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.SignUpRequest;

import java.util.List;

import kotlin.Unit;

/**
 * Remote calls given to LoginRepositoryImpl, each delivering a ResultState. The wildcard on
 * fetchProviders accepts any List subtype of Provider.
 */
public interface AuthApi {
  Object fetchProviders(String cpf, d.v.d_2<? super ResultState<? extends List<Provider>>> continuation);

  Object signIn(AuthRequest request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object signInInApp(AuthRequestInApp request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object signUp(SignUpRequest request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object logout(d.v.d_2<? super ResultState<Unit>> continuation);
}
