package br.jalvenex.play.di.jalvenex.v2;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.devices.ui.DeviceActivateFragment;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesNewChromeCastHelperFactory;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.itemdetail.DetailActivity_MembersInjector;
import br.jalvenex.play.itemdetail.ItemDetailFragment;
import br.jalvenex.play.itemdetail.ItemDetailFragment_MembersInjector;
import br.jalvenex.play.mylist.ui.MyListActivity;
import br.jalvenex.play.mylist.ui.MyListFragment;
import br.jalvenex.play.mylist.ui.NavigationMyListFragment;
import br.jalvenex.play.search.ui.axis.SearchFragment;
import br.jalvenex.play.search.ui.axis.SearchFragment_MembersInjector;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.CategoryFragment;
import br.jalvenex.play.ui.common.CategoryFragment_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment_MembersInjector;
import br.jalvenex.play.watched.ui.WatchHistoryFragment;
import br.jalvenex.play.watched.ui.WatchedHistoryActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with one subcomponent per activity or fragment. Each builder takes that
 * screen's instance as its seed, and each subcomponent's inject fills the screen's fields from
 * this component's providers and getters.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every subcomponent below calls get() on each inject. The binding's scope decides whether all
   * screens share one AnalyticsService or each gets its own.
   */
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;
  /**
   * Read on every BaseActivity-style injection, so each activity receives the messenger at the
   * time it is injected.
   */
  private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;
  /**
   * Used only for the Chromecast helper that DetailActivity receives on each injection.
   */
  private final ChromecastModule chromecastModule;

  private final class CategoryFragmentSubcomponentImpl
      implements AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent {
    /**
     * The seeded fragment is accepted but not stored. inject works only on the instance passed to
     * it, which need not be the seeded one.
     */
    private CategoryFragmentSubcomponentImpl(CategoryFragment categoryFragment) { }

    @Override
    public void inject(CategoryFragment categoryFragment) {
      injectCategoryFragment(categoryFragment);
    }

    /**
     * Returns the same instance it was given. inject ignores the result.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      // The view model field is set through JalvenexDefaultFragment_MembersInjector, the same path
      // the other view-model fragments use. CategoryFragment's own injector sets only the
      // analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getCategoryViewModel());
      CategoryFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class CategoryFragmentSubcomponentBuilder
      extends AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder {
    private CategoryFragment seedInstance;

    @Override
    public void seedInstance(CategoryFragment instance) {
      // Null is rejected here, so a missing fragment fails at seeding rather than later inside
      // inject.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent build() {
      // seedInstance() already rejects null, so this check throws only when seedInstance() was
      // never called before build().
      Preconditions.checkBuilderRequirement(seedInstance, CategoryFragment.class);
      return new CategoryFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceActivateFragmentSubcomponentImpl
      implements AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent {
    private DeviceActivateFragmentSubcomponentImpl(DeviceActivateFragment deviceActivateFragment) {
    }

    @Override
    public void inject(DeviceActivateFragment deviceActivateFragment) {
      injectDeviceActivateFragment(deviceActivateFragment);
    }

    private DeviceActivateFragment injectDeviceActivateFragment(
        DeviceActivateFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceActivateViewModel());
      return instance;
    }
  }

  private final class DeviceActivateFragmentSubcomponentBuilder
      extends AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder {
    private DeviceActivateFragment seedInstance;

    @Override
    public void seedInstance(DeviceActivateFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceActivateFragment.class);
      return new DeviceActivateFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MyListActivitySubcomponentImpl
      implements AppModule_ContributesMyListActivity.MyListActivitySubcomponent {
    private MyListActivitySubcomponentImpl(MyListActivity myListActivity) {
    }

    @Override
    public void inject(MyListActivity myListActivity) {
      injectMyListActivity(myListActivity);
    }

    private MyListActivity injectMyListActivity(MyListActivity instance) {
      // MyListActivity receives only these four BaseActivity members. BaseActivity and
      // WatchedHistoryActivity receive the same set, in the same order.
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class MyListActivitySubcomponentBuilder
      extends AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder {
    private MyListActivity seedInstance;

    @Override
    public void seedInstance(MyListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMyListActivity.MyListActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyListActivity.class);
      return new MyListActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class MyListFragmentSubcomponentImpl
      implements AppModule_ContributesMyListFragment.MyListFragmentSubcomponent {
    private MyListFragmentSubcomponentImpl(MyListFragment myListFragment) {
    }

    @Override
    public void inject(MyListFragment myListFragment) {
      injectMyListFragment(myListFragment);
    }

    private MyListFragment injectMyListFragment(MyListFragment instance) {
      // Only the view model is set here. Unlike CategoryFragment, this fragment receives no
      // analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getMyListViewModel());
      return instance;
    }
  }

  private final class MyListFragmentSubcomponentBuilder
      extends AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder {
    private MyListFragment seedInstance;

    @Override
    public void seedInstance(MyListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMyListFragment.MyListFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyListFragment.class);
      return new MyListFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AM_CSFA_SearchFragmentSubcomponentImpl
      implements AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent {
    private AM_CSFA_SearchFragmentSubcomponentImpl(SearchFragment searchFragment) {
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // This is the axis SearchFragment. It takes getSearchViewModel2(), not the
      // getSearchViewModel() that the other SearchFragment gets.
      SearchFragment_MembersInjector.injectSearchViewModel(instance, getSearchViewModel2());
      SearchFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class AM_CSFA_SearchFragmentSubcomponentBuilder
      extends AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder {
    private SearchFragment seedInstance;

    @Override
    public void seedInstance(SearchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchFragment.class);
      return new AM_CSFA_SearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MessageDialogFragmentSubcomponentImpl
      implements AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent {
    private MessageDialogFragmentSubcomponentImpl(MessageDialogFragment messageDialogFragment) {
    }

    @Override
    public void inject(MessageDialogFragment messageDialogFragment) {
      injectMessageDialogFragment(messageDialogFragment);
    }

    private MessageDialogFragment injectMessageDialogFragment(
        MessageDialogFragment instance) {
      // The dialog's view model goes through MessageDialogFragment's own injector, not the shared
      // fragment base injector.
      MessageDialogFragment_MembersInjector.injectMessageDialogViewModel(instance, getMessageDialogViewModel());
      return instance;
    }
  }

  private final class MessageDialogFragmentSubcomponentBuilder
      extends AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder {
    private MessageDialogFragment seedInstance;

    @Override
    public void seedInstance(MessageDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MessageDialogFragment.class);
      return new MessageDialogFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class NavigationMyListFragmentSubcomponentBuilder
      extends AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder {
    private NavigationMyListFragment seedInstance;

    @Override
    public AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, NavigationMyListFragment.class);
      return new NavigationMyListFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class BaseActivitySubcomponentImpl
      implements AppModule_ContributesBaseActivity.BaseActivitySubcomponent {
    private BaseActivitySubcomponentImpl(BaseActivity baseActivity) {
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class BaseActivitySubcomponentBuilder
      extends AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder {
    private BaseActivity seedInstance;

    @Override
    public void seedInstance(BaseActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesBaseActivity.BaseActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, BaseActivity.class);
      return new BaseActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ItemDetailFragmentSubcomponentImpl
      implements AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent {
    private ItemDetailFragmentSubcomponentImpl(ItemDetailFragment itemDetailFragment) {
    }

    @Override
    public void inject(ItemDetailFragment itemDetailFragment) {
      injectItemDetailFragment(itemDetailFragment);
    }

    private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
      // This fragment receives only the analytics service and no view model.
      ItemDetailFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class ItemDetailFragmentSubcomponentBuilder
      extends AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder {
    private ItemDetailFragment seedInstance;

    @Override
    public void seedInstance(ItemDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ItemDetailFragment.class);
      return new ItemDetailFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AM_CSF_SearchFragmentSubcomponentImpl
      implements AppModule_ContributesSearchFragment.SearchFragmentSubcomponent {
    /**
     * This type is fully qualified because it is the SearchFragment in br.jalvenex.play.search.ui.
     * The imported SearchFragment is the one in search.ui.axis.
     */
    private AM_CSF_SearchFragmentSubcomponentImpl(br.jalvenex.play.search.ui.SearchFragment searchFragment) {
    }

    @Override
    public void inject(br.jalvenex.play.search.ui.SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    private br.jalvenex.play.search.ui.SearchFragment injectSearchFragment(
        br.jalvenex.play.search.ui.SearchFragment instance) {
      // This fragment takes getSearchViewModel() through the shared base injector. The axis
      // SearchFragment instead takes getSearchViewModel2() through its own injector.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSearchViewModel());
      return instance;
    }
  }

  private final class AM_CSF_SearchFragmentSubcomponentBuilder
      extends AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder {
    private br.jalvenex.play.search.ui.SearchFragment seedInstance;

    @Override
    public void seedInstance(br.jalvenex.play.search.ui.SearchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSearchFragment.SearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, br.jalvenex.play.search.ui.SearchFragment.class);
      return new AM_CSF_SearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class WatchedHistoryActivitySubcomponentImpl
      implements AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent {
    private WatchedHistoryActivitySubcomponentImpl(WatchedHistoryActivity watchedHistoryActivity) {
    }

    @Override
    public void inject(WatchedHistoryActivity watchedHistoryActivity) {
      injectWatchedHistoryActivity(watchedHistoryActivity);
    }

    private WatchedHistoryActivity injectWatchedHistoryActivity(
        WatchedHistoryActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class WatchedHistoryActivitySubcomponentBuilder
      extends AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder {
    private WatchedHistoryActivity seedInstance;

    @Override
    public void seedInstance(WatchedHistoryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WatchedHistoryActivity.class);
      return new WatchedHistoryActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class WatchHistoryFragmentSubcomponentImpl
      implements AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent {
    private WatchHistoryFragmentSubcomponentImpl(WatchHistoryFragment watchHistoryFragment) {
    }

    @Override
    public void inject(WatchHistoryFragment watchHistoryFragment) {
      injectWatchHistoryFragment(watchHistoryFragment);
    }

    private WatchHistoryFragment injectWatchHistoryFragment(
        WatchHistoryFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getWatchedHistoryViewModel());
      return instance;
    }
  }

  private final class WatchHistoryFragmentSubcomponentBuilder
      extends AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder {
    private WatchHistoryFragment seedInstance;

    @Override
    public void seedInstance(WatchHistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WatchHistoryFragment.class);
      return new WatchHistoryFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DetailActivitySubcomponentImpl
      implements AppModule_ContributesDetailActivity.DetailActivitySubcomponent {
    private DetailActivitySubcomponentImpl(DetailActivity detailActivity) {
    }

    @Override
    public void inject(DetailActivity detailActivity) {
      injectDetailActivity(detailActivity);
    }

    private DetailActivity injectDetailActivity(DetailActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      // The BaseActivity members are filled first, then DetailActivity's own. Each value is
      // fetched again on every inject call, so a recreated activity gets whatever the getters
      // return at that moment.
      DetailActivity_MembersInjector.injectItemDetailViewModel(instance, getItemDetailViewModel());
      DetailActivity_MembersInjector.injectChromecastPlaybackManager(instance, getChromecastPlaybackManager());
      DetailActivity_MembersInjector.injectPreferenceRepository(instance, getPreferenceRepository());
      DetailActivity_MembersInjector.injectChannelServiceInteractor(instance, getVideoChannelServiceInteractor());
      // The Chromecast helper comes straight from chromecastModule through the factory proxy, not
      // from a Provider field. It therefore depends only on the module this component holds.
      DetailActivity_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
      return instance;
    }
  }
}
