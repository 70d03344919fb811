/*
 * Declares the login calls that LoginRepositoryImpl is built on, from looking up providers for a
 * CPF through sign-in, sign-up and logout. Each is a Kotlin suspend function seen from Java, so it
 * takes a Continuation last and returns Object, and its outcome is wrapped in a ResultState.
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

public interface AuthApi {
  Object fetchProviders(String cpf, Continuation<? super ResultState<? extends List<Provider>>> continuation);

  Object authenticate(AuthRequest request, Continuation<? super ResultState<AuthResponse>> continuation);

  Object signInInApp(AuthRequestInApp request, Continuation<? super ResultState<AuthResponse>> continuation);

  Object signUp(SignUpRequest request, Continuation<? super ResultState<AuthResponse>> continuation);

  /**
   * Takes no input and yields a ResultState with no payload.
   */
  Object logout(Continuation<? super ResultState<Unit>> continuation);
}
