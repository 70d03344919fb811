/*
 * Declares the login operations the app reaches through Koin, where they are bound to
 * LoginRepositoryImpl. Its five methods pair one to one with AuthApi's under different names, for
 * example getProviders with fetchProviders and getAuthenticationTokens with authenticate. Each
 * pair has the same parameter and ResultState types.
 */
package app.login.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.Provider;
import br.com.jalvenex.data.login.model.AuthRequest;
import br.com.jalvenex.data.login.model.AuthRequestInApp;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.SignUpRequest;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthDataSource {
  Object getProviders(String cpf, Continuation<? super ResultState<? extends List<Provider>>> continuation);

  Object getAuthenticationTokens(AuthRequest request, Continuation<? super ResultState<AuthResponse>> continuation);

  Object getAuthenticationByInApp(AuthRequestInApp request, Continuation<? super ResultState<AuthResponse>> continuation);

  Object getAuthBySignUp(SignUpRequest request, Continuation<? super ResultState<AuthResponse>> continuation);

  Object logout(Continuation<? super ResultState<Unit>> continuation);
}
