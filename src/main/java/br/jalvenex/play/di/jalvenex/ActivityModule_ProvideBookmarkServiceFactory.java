package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.bookmark.BookmarkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideBookmarkServiceFactory implements Factory<BookmarkService> {
  private ActivityModule module;

  public ActivityModule_ProvideBookmarkServiceFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BookmarkService get() {
    return proxyProvideBookmarkService(module);
  }

  /**
   * If the service factory yields null, checkNotNull throws NullPointerException with this
   * message.
   */
  public static BookmarkService proxyProvideBookmarkService(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideBookmarkService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
