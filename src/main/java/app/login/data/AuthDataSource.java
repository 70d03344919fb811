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
 * Type under which LoginRepositoryImpl is registered. Its parameter and result types match AuthApi
 * method for method.
 */
public interface AuthDataSource {
  Object getProviders(String cpf, d.v.d_2<? super ResultState<? extends List<Provider>>> continuation);

  Object signInRemote(AuthRequest request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object signInInAppRemote(AuthRequestInApp request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object signUpRemote(SignUpRequest request, d.v.d_2<? super ResultState<AuthResponse>> continuation);

  Object logoutRemote(d.v.d_2<? super ResultState<Unit>> continuation);
}
