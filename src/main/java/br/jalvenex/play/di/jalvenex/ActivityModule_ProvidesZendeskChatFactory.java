/*
 * Builds the help chat object from an AuthenticationFlow through ActivityModule's chat provider
 * method, resolving the flow on every get().
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.help.chat.ZendeskChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesZendeskChatFactory implements Factory<ZendeskChat> {
  private ActivityModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  public ActivityModule_ProvidesZendeskChatFactory(
      ActivityModule module, Provider<AuthenticationFlow> authenticationFlowProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
  }

  @Override
  public ZendeskChat get() {
    // Resolves the flow first, then passes it to the static proxy, which also serves callers that
    // already hold a flow; a null from the module becomes a NullPointerException.
    return proxyProvidesZendeskChat(module, authenticationFlowProvider.get());
  }

  public static ZendeskChat proxyProvidesZendeskChat(ActivityModule instance, AuthenticationFlow authenticationFlow) {
    return Preconditions.checkNotNull(instance.providesZendeskChat(authenticationFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
