/*
 * Turns an inflated Android layout into its matching data binding object, for 57 layouts, and maps
 * root-view tag strings back to layout resource ids. A static SparseIntArray translates each
 * R.layout id into a local index from 1 to 57. getDataBinder switches on that index, checks the
 * root view's tag against one exact string, and constructs the binding class for that layout. The
 * nested TagLayoutMap holds the reverse table from tag string to R.layout id, which getLayoutId
 * reads. collectDependencies supplies five further mappers that cover layouts this one does not
 * list.
 */
package br.com.jalvenex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.databinding.ActivityLoginBindingImpl;
import br.com.jalvenex.databinding.ActivityMainBindingImpl;
import br.com.jalvenex.databinding.ActivityPurchaseBindingImpl;
import br.com.jalvenex.databinding.ActivityWebViewBindingImpl;
import br.com.jalvenex.databinding.BottomSheetDownloadToGoBindingImpl;
import br.com.jalvenex.databinding.ContentMainBindingImpl;
import br.com.jalvenex.databinding.FragmentAccountInfoBindingImpl;
import br.com.jalvenex.databinding.FragmentAccountStatusBindingImpl;
import br.com.jalvenex.databinding.FragmentActivateDeviceBindingImpl;
import br.com.jalvenex.databinding.FragmentChooselogintypeBindingImpl;
import br.com.jalvenex.databinding.FragmentCreateAccountBindingImpl;
import br.com.jalvenex.databinding.FragmentCreateProfileBindingImpl;
import br.com.jalvenex.databinding.FragmentEditAccountBindingImpl;
import br.com.jalvenex.databinding.FragmentEditParentalControlBindingImpl;
import br.com.jalvenex.databinding.FragmentEditPreferencesBindingImpl;
import br.com.jalvenex.databinding.FragmentEditProfileBindingImpl;
import br.com.jalvenex.databinding.FragmentErrorAuthenticationBindingImpl;
import br.com.jalvenex.databinding.FragmentGenresBindingImpl;
import br.com.jalvenex.databinding.FragmentGloboidAuthBindingImpl;
import br.com.jalvenex.databinding.FragmentHomeBindingImpl;
import br.com.jalvenex.databinding.FragmentInAppBindingImpl;
import br.com.jalvenex.databinding.FragmentInappDrasanoBindingImpl;
import br.com.jalvenex.databinding.FragmentManageDeviceBindingImpl;
import br.com.jalvenex.databinding.FragmentMovieDetailBindingImpl;
import br.com.jalvenex.databinding.FragmentCaldeTecBindingImpl;
import br.com.jalvenex.databinding.FragmentMyDownloadsBindingImpl;
import br.com.jalvenex.databinding.FragmentMylistBindingImpl;
import br.com.jalvenex.databinding.FragmentNavigationMenuBindingImpl;
import br.com.jalvenex.databinding.FragmentOperatorsLoginBindingImpl;
import br.com.jalvenex.databinding.FragmentPageBindingImpl;
import br.com.jalvenex.databinding.FragmentParentalControlInfoBindingImpl;
import br.com.jalvenex.databinding.FragmentPinCreateEditBindingImpl;
import br.com.jalvenex.databinding.FragmentPinInfoBindingImpl;
import br.com.jalvenex.databinding.FragmentPolicyDetailBindingImpl;
import br.com.jalvenex.databinding.FragmentPolicyListBindingImpl;
import br.com.jalvenex.databinding.FragmentPreferencesBindingImpl;
import br.com.jalvenex.databinding.FragmentProfileInfoBindingImpl;
import br.com.jalvenex.databinding.FragmentRenameDeviceBindingImpl;
import br.com.jalvenex.databinding.FragmentSearchBindingImpl;
import br.com.jalvenex.databinding.FragmentSelectProfileBindingImpl;
import br.com.jalvenex.databinding.FragmentSettingsBindingImpl;
import br.com.jalvenex.databinding.FragmentDrasanoMigrationBindingImpl;
import br.com.jalvenex.databinding.FragmentDrasanoMigrationComunicationBindingImpl;
import br.com.jalvenex.databinding.FragmentDrasanoProvidersMigrationCommunicationBindingImpl;
import br.com.jalvenex.databinding.FragmentDrasanoUpdateBindingImpl;
import br.com.jalvenex.databinding.FragmentUserListBindingImpl;
import br.com.jalvenex.databinding.FragmentValidatePinBindingImpl;
import br.com.jalvenex.databinding.ItemCinelistHeaderBindingImpl;
import br.com.jalvenex.databinding.ItemInappPlanBindingImpl;
import br.com.jalvenex.databinding.ItemListBindingImpl;
import br.com.jalvenex.databinding.LayoutClassificationBindingImpl;
import br.com.jalvenex.databinding.LayoutMovieActionsBindingImpl;
import br.com.jalvenex.databinding.LayoutMovieInfoBindingImpl;
import br.com.jalvenex.databinding.LayoutPlayerErrorBindingImpl;
import br.com.jalvenex.databinding.LayoutRatingsBindingImpl;
import br.com.jalvenex.databinding.MenuPrimaryItemBindingImpl;
import br.com.jalvenex.databinding.MenuSecondaryItemBindingImpl;
import br.com.quarerio.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must agree: a LAYOUT_ constant, a layoutIds entry keyed
 * by its R.layout id, a case in the single-view getDataBinder, and a TagLayoutMap entry. If a
 * layout has a constant but no layoutIds entry, or an entry but no case, getDataBinder returns
 * null for it. If it lacks a TagLayoutMap entry, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 57 with no gaps, and 0 is never assigned. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this mapper", so an
   * index of 0 here would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPURCHASE = 3;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 4;

  private static final int LAYOUT_BOTTOMSHEETDOWNLOADTOGO = 5;

  private static final int LAYOUT_CONTENTMAIN = 6;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 7;

  private static final int LAYOUT_FRAGMENTACCOUNTSTATUS = 8;

  private static final int LAYOUT_FRAGMENTACTIVATEDEVICE = 9;

  private static final int LAYOUT_FRAGMENTCHOOSELOGINTYPE = 10;

  private static final int LAYOUT_FRAGMENTCREATEACCOUNT = 11;

  private static final int LAYOUT_FRAGMENTCREATEPROFILE = 12;

  private static final int LAYOUT_FRAGMENTEDITACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTEDITPARENTALCONTROL = 14;

  private static final int LAYOUT_FRAGMENTEDITPREFERENCES = 15;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 16;

  private static final int LAYOUT_FRAGMENTERRORAUTHENTICATION = 17;

  private static final int LAYOUT_FRAGMENTGENRES = 18;

  private static final int LAYOUT_FRAGMENTGLOBOIDAUTH = 19;

  private static final int LAYOUT_FRAGMENTHOME = 20;

  private static final int LAYOUT_FRAGMENTINAPP = 21;

  /**
   * Index 22 pairs with R.layout.fragment_inapp_drasano in layoutIds, and its switch case builds
   * FragmentInappDrasanoBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTINAPPTAPUME = 22;

  private static final int LAYOUT_FRAGMENTMANAGEDEVICE = 23;

  private static final int LAYOUT_FRAGMENTMOVIEDETAIL = 24;

  /**
   * Index 25 pairs with R.layout.fragment_movies_history in layoutIds, and its switch case
   * constructs FragmentCaldeTecBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTMOVIESHISTORY = 25;

  private static final int LAYOUT_FRAGMENTMYDOWNLOADS = 26;

  private static final int LAYOUT_FRAGMENTMYLIST = 27;

  private static final int LAYOUT_FRAGMENTNAVIGATIONMENU = 28;

  private static final int LAYOUT_FRAGMENTOPERATORSLOGIN = 29;

  private static final int LAYOUT_FRAGMENTPAGE = 30;

  private static final int LAYOUT_FRAGMENTPARENTALCONTROLINFO = 31;

  private static final int LAYOUT_FRAGMENTPINCREATEEDIT = 32;

  private static final int LAYOUT_FRAGMENTPININFO = 33;

  private static final int LAYOUT_FRAGMENTPOLICYDETAIL = 34;

  private static final int LAYOUT_FRAGMENTPOLICYLIST = 35;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 36;

  private static final int LAYOUT_FRAGMENTPROFILEINFO = 37;

  private static final int LAYOUT_FRAGMENTRENAMEDEVICE = 38;

  private static final int LAYOUT_FRAGMENTSEARCH = 39;

  private static final int LAYOUT_FRAGMENTSELECTPROFILE = 40;

  private static final int LAYOUT_FRAGMENTSETTINGS = 41;

  /**
   * Indexes 42 through 45 key the four fragment_drasano_* layouts. They are listed in the same
   * order in layoutIds, in the switch and in TagLayoutMap.
   */
  private static final int LAYOUT_FRAGMENTTAPUMEMIGRATION = 42;

  private static final int LAYOUT_FRAGMENTTAPUMEMIGRATIONCOMUNICATION = 43;

  private static final int LAYOUT_FRAGMENTTAPUMEPROVIDERSMIGRATIONCOMMUNICATION = 44;

  private static final int LAYOUT_FRAGMENTTAPUMEUPDATE = 45;

  private static final int LAYOUT_FRAGMENTUSERLIST = 46;

  private static final int LAYOUT_FRAGMENTVALIDATEPIN = 47;

  private static final int LAYOUT_ITEMCINELISTHEADER = 48;

  private static final int LAYOUT_ITEMINAPPPLAN = 49;

  private static final int LAYOUT_ITEMLIST = 50;

  private static final int LAYOUT_LAYOUTCLASSIFICATION = 51;

  private static final int LAYOUT_LAYOUTMOVIEACTIONS = 52;

  private static final int LAYOUT_LAYOUTMOVIEINFO = 53;

  private static final int LAYOUT_LAYOUTPLAYERERROR = 54;

  private static final int LAYOUT_LAYOUTRATINGS = 55;

  private static final int LAYOUT_MENUPRIMARYITEM = 56;

  /**
   * 57 is both the highest index and the number of layouts, and it is also the capacity hint given
   * to both lookup tables.
   */
  private static final int LAYOUT_MENUSECONDARYITEM = 57;

  /**
   * Keyed by R.layout resource id, with the local index as the value. It is static, so every
   * instance of this mapper shares one table. The capacity of 57 matches the puts below, and
   * SparseIntArray grows if more are added. Example: layoutIds.get(R.layout.fragment_home) yields
   * 20, while an id that was never put yields 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(57);

  static {
    // Filled during class initialization, which completes before any instance method can read the
    // table. Each R.layout id must be put once only: a second put with the same key replaces the
    // earlier index, and that earlier layout then reaches the wrong case.
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    layoutIds.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.bottom_sheet_download_to_go, LAYOUT_BOTTOMSHEETDOWNLOADTOGO);
    layoutIds.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    layoutIds.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    layoutIds.put(R.layout.fragment_account_status, LAYOUT_FRAGMENTACCOUNTSTATUS);
    layoutIds.put(R.layout.fragment_activate_device, LAYOUT_FRAGMENTACTIVATEDEVICE);
    layoutIds.put(R.layout.fragment_chooselogintype, LAYOUT_FRAGMENTCHOOSELOGINTYPE);
    layoutIds.put(R.layout.fragment_create_account, LAYOUT_FRAGMENTCREATEACCOUNT);
    layoutIds.put(R.layout.fragment_create_profile, LAYOUT_FRAGMENTCREATEPROFILE);
    layoutIds.put(R.layout.fragment_edit_account, LAYOUT_FRAGMENTEDITACCOUNT);
    layoutIds.put(R.layout.fragment_edit_parental_control, LAYOUT_FRAGMENTEDITPARENTALCONTROL);
    layoutIds.put(R.layout.fragment_edit_preferences, LAYOUT_FRAGMENTEDITPREFERENCES);
    layoutIds.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    layoutIds.put(R.layout.fragment_error_authentication, LAYOUT_FRAGMENTERRORAUTHENTICATION);
    layoutIds.put(R.layout.fragment_genres, LAYOUT_FRAGMENTGENRES);
    layoutIds.put(R.layout.fragment_globoid_auth, LAYOUT_FRAGMENTGLOBOIDAUTH);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_in_app, LAYOUT_FRAGMENTINAPP);
    // fragment_inapp_drasano is stored under index 22, the constant spelled
    // LAYOUT_FRAGMENTINAPPTAPUME.
    layoutIds.put(R.layout.fragment_inapp_drasano, LAYOUT_FRAGMENTINAPPTAPUME);
    layoutIds.put(R.layout.fragment_manage_device, LAYOUT_FRAGMENTMANAGEDEVICE);
    layoutIds.put(R.layout.fragment_movie_detail, LAYOUT_FRAGMENTMOVIEDETAIL);
    // fragment_movies_history is stored under index 25, whose case builds
    // FragmentCaldeTecBindingImpl.
    layoutIds.put(R.layout.fragment_movies_history, LAYOUT_FRAGMENTMOVIESHISTORY);
    layoutIds.put(R.layout.fragment_my_downloads, LAYOUT_FRAGMENTMYDOWNLOADS);
    layoutIds.put(R.layout.fragment_mylist, LAYOUT_FRAGMENTMYLIST);
    layoutIds.put(R.layout.fragment_navigation_menu, LAYOUT_FRAGMENTNAVIGATIONMENU);
    layoutIds.put(R.layout.fragment_operators_login, LAYOUT_FRAGMENTOPERATORSLOGIN);
    layoutIds.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    layoutIds.put(R.layout.fragment_parental_control_info, LAYOUT_FRAGMENTPARENTALCONTROLINFO);
    layoutIds.put(R.layout.fragment_pin_create_edit, LAYOUT_FRAGMENTPINCREATEEDIT);
    layoutIds.put(R.layout.fragment_pin_info, LAYOUT_FRAGMENTPININFO);
    layoutIds.put(R.layout.fragment_policy_detail, LAYOUT_FRAGMENTPOLICYDETAIL);
    layoutIds.put(R.layout.fragment_policy_list, LAYOUT_FRAGMENTPOLICYLIST);
    layoutIds.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    layoutIds.put(R.layout.fragment_profile_info, LAYOUT_FRAGMENTPROFILEINFO);
    layoutIds.put(R.layout.fragment_rename_device, LAYOUT_FRAGMENTRENAMEDEVICE);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_select_profile, LAYOUT_FRAGMENTSELECTPROFILE);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.fragment_drasano_migration, LAYOUT_FRAGMENTTAPUMEMIGRATION);
    layoutIds.put(R.layout.fragment_drasano_migration_comunication, LAYOUT_FRAGMENTTAPUMEMIGRATIONCOMUNICATION);
    layoutIds.put(R.layout.fragment_drasano_providers_migration_communication, LAYOUT_FRAGMENTTAPUMEPROVIDERSMIGRATIONCOMMUNICATION);
    layoutIds.put(R.layout.fragment_drasano_update, LAYOUT_FRAGMENTTAPUMEUPDATE);
    layoutIds.put(R.layout.fragment_user_list, LAYOUT_FRAGMENTUSERLIST);
    layoutIds.put(R.layout.fragment_validate_pin, LAYOUT_FRAGMENTVALIDATEPIN);
    layoutIds.put(R.layout.item_cinelist_header, LAYOUT_ITEMCINELISTHEADER);
    layoutIds.put(R.layout.item_inapp_plan, LAYOUT_ITEMINAPPPLAN);
    layoutIds.put(R.layout.item_list, LAYOUT_ITEMLIST);
    layoutIds.put(R.layout.layout_classification, LAYOUT_LAYOUTCLASSIFICATION);
    layoutIds.put(R.layout.layout_movie_actions, LAYOUT_LAYOUTMOVIEACTIONS);
    layoutIds.put(R.layout.layout_movie_info, LAYOUT_LAYOUTMOVIEINFO);
    layoutIds.put(R.layout.layout_player_error, LAYOUT_LAYOUTPLAYERERROR);
    layoutIds.put(R.layout.layout_ratings, LAYOUT_LAYOUTRATINGS);
    layoutIds.put(R.layout.menu_primary_item, LAYOUT_MENUPRIMARYITEM);
    // Last of 57 puts. A new layout needs its own put here, with a fresh index above 57.
    layoutIds.put(R.layout.menu_secondary_item, LAYOUT_MENUSECONDARYITEM);
  }

  /**
   * Builds a new list on each call, holding five mappers: the androidx base adapters mapper and
   * the mappers of four br.com.jalvenex packages. The data binding library also consults these
   * mappers. This mapper returns null or 0 for input it does not know, rather than throwing, so
   * those mappers can still resolve their own layouts and tags.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five adds below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.jalvenex.components.DataBinderMapperImpl());
    result.add(new br.com.jalvenex.data.DataBinderMapperImpl());
    result.add(new br.com.jalvenex.data.remote.DataBinderMapperImpl());
    result.add(new br.com.jalvenex.local.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps. It translates layoutId to a local index through layoutIds,
   * requires a non-null tag on the root view, then switches on the index and compares the tag with
   * the one exact string for that layout. A match constructs the binding from the given component
   * and view. A mismatch throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login gives 1, and any id not put into layoutIds gives
    // SparseIntArray's default 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indexes belong to this mapper. Index 0 skips both the tag check and the switch
    // and goes to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so all 57 cases share the single null check below.
      // getTag returns whatever object the view carries, and it need not be a String.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected with a plain RuntimeException before the switch runs, so the
        // message names no layout, unlike the per-case IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: one tag literal, one binding class and one throw. Each case
      // either returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares false and reaches the throw rather than a ClassCastException. Example: tag
          // "layout/activity_login_0" builds ActivityLoginBindingImpl, while
          // "layout/activity_login_1" throws.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message concatenates the received tag through its toString, so a non-String tag is
          // shown in its own printed form.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDOWNLOADTOGO: {
          if ("layout/bottom_sheet_download_to_go_0".equals(tag)) {
            return new BottomSheetDownloadToGoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_download_to_go is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTINFO: {
          if ("layout/fragment_account_info_0".equals(tag)) {
            return new FragmentAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSTATUS: {
          if ("layout/fragment_account_status_0".equals(tag)) {
            return new FragmentAccountStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATEDEVICE: {
          if ("layout/fragment_activate_device_0".equals(tag)) {
            return new FragmentActivateDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSELOGINTYPE: {
          if ("layout/fragment_chooselogintype_0".equals(tag)) {
            return new FragmentChooselogintypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chooselogintype is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEACCOUNT: {
          if ("layout/fragment_create_account_0".equals(tag)) {
            return new FragmentCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPROFILE: {
          if ("layout/fragment_create_profile_0".equals(tag)) {
            return new FragmentCreateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITACCOUNT: {
          if ("layout/fragment_edit_account_0".equals(tag)) {
            return new FragmentEditAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPARENTALCONTROL: {
          if ("layout/fragment_edit_parental_control_0".equals(tag)) {
            return new FragmentEditParentalControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_parental_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPREFERENCES: {
          if ("layout/fragment_edit_preferences_0".equals(tag)) {
            return new FragmentEditPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERRORAUTHENTICATION: {
          if ("layout/fragment_error_authentication_0".equals(tag)) {
            return new FragmentErrorAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENRES: {
          if ("layout/fragment_genres_0".equals(tag)) {
            return new FragmentGenresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genres is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBOIDAUTH: {
          if ("layout/fragment_globoid_auth_0".equals(tag)) {
            return new FragmentGloboidAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_globoid_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAPP: {
          if ("layout/fragment_in_app_0".equals(tag)) {
            return new FragmentInAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app is invalid. Received: " + tag);
        }
        // The index constant and the tag differ in spelling here; the integer value 22 is what
        // links this case to its layoutIds entry.
        case  LAYOUT_FRAGMENTINAPPTAPUME: {
          if ("layout/fragment_inapp_drasano_0".equals(tag)) {
            return new FragmentInappDrasanoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inapp_drasano is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEDEVICE: {
          if ("layout/fragment_manage_device_0".equals(tag)) {
            return new FragmentManageDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIEDETAIL: {
          if ("layout/fragment_movie_detail_0".equals(tag)) {
            return new FragmentMovieDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_detail is invalid. Received: " + tag);
        }
        // This case checks the fragment_movies_history tag and, on a match, constructs
        // FragmentCaldeTecBindingImpl. If the tag string here changes, the TagLayoutMap entry for
        // the same layout must change with it.
        case  LAYOUT_FRAGMENTMOVIESHISTORY: {
          if ("layout/fragment_movies_history_0".equals(tag)) {
            return new FragmentCaldeTecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movies_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDOWNLOADS: {
          if ("layout/fragment_my_downloads_0".equals(tag)) {
            return new FragmentMyDownloadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIST: {
          if ("layout/fragment_mylist_0".equals(tag)) {
            return new FragmentMylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mylist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONMENU: {
          if ("layout/fragment_navigation_menu_0".equals(tag)) {
            return new FragmentNavigationMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATORSLOGIN: {
          if ("layout/fragment_operators_login_0".equals(tag)) {
            return new FragmentOperatorsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operators_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARENTALCONTROLINFO: {
          if ("layout/fragment_parental_control_info_0".equals(tag)) {
            return new FragmentParentalControlInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parental_control_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINCREATEEDIT: {
          if ("layout/fragment_pin_create_edit_0".equals(tag)) {
            return new FragmentPinCreateEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_create_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPININFO: {
          if ("layout/fragment_pin_info_0".equals(tag)) {
            return new FragmentPinInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYDETAIL: {
          if ("layout/fragment_policy_detail_0".equals(tag)) {
            return new FragmentPolicyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYLIST: {
          if ("layout/fragment_policy_list_0".equals(tag)) {
            return new FragmentPolicyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCES: {
          if ("layout/fragment_preferences_0".equals(tag)) {
            return new FragmentPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEINFO: {
          if ("layout/fragment_profile_info_0".equals(tag)) {
            return new FragmentProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENAMEDEVICE: {
          if ("layout/fragment_rename_device_0".equals(tag)) {
            return new FragmentRenameDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rename_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPROFILE: {
          if ("layout/fragment_select_profile_0".equals(tag)) {
            return new FragmentSelectProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // The four cases from here check tags spelled fragment_drasano_*. The integer index, not
        // the constant's name, ties each case to its layoutIds entry.
        case  LAYOUT_FRAGMENTTAPUMEMIGRATION: {
          if ("layout/fragment_drasano_migration_0".equals(tag)) {
            return new FragmentDrasanoMigrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drasano_migration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPUMEMIGRATIONCOMUNICATION: {
          if ("layout/fragment_drasano_migration_comunication_0".equals(tag)) {
            return new FragmentDrasanoMigrationComunicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drasano_migration_comunication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPUMEPROVIDERSMIGRATIONCOMMUNICATION: {
          if ("layout/fragment_drasano_providers_migration_communication_0".equals(tag)) {
            return new FragmentDrasanoProvidersMigrationCommunicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drasano_providers_migration_communication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPUMEUPDATE: {
          if ("layout/fragment_drasano_update_0".equals(tag)) {
            return new FragmentDrasanoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drasano_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLIST: {
          if ("layout/fragment_user_list_0".equals(tag)) {
            return new FragmentUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVALIDATEPIN: {
          if ("layout/fragment_validate_pin_0".equals(tag)) {
            return new FragmentValidatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_validate_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCINELISTHEADER: {
          if ("layout/item_cinelist_header_0".equals(tag)) {
            return new ItemCinelistHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cinelist_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINAPPPLAN: {
          if ("layout/item_inapp_plan_0".equals(tag)) {
            return new ItemInappPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inapp_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIST: {
          if ("layout/item_list_0".equals(tag)) {
            return new ItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLASSIFICATION: {
          if ("layout/layout_classification_0".equals(tag)) {
            return new LayoutClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOVIEACTIONS: {
          if ("layout/layout_movie_actions_0".equals(tag)) {
            return new LayoutMovieActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_movie_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOVIEINFO: {
          if ("layout/layout_movie_info_0".equals(tag)) {
            return new LayoutMovieInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_movie_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYERERROR: {
          if ("layout/layout_player_error_0".equals(tag)) {
            return new LayoutPlayerErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_player_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATINGS: {
          if ("layout/layout_ratings_0".equals(tag)) {
            return new LayoutRatingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ratings is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUPRIMARYITEM: {
          if ("layout/menu_primary_item_0".equals(tag)) {
            return new MenuPrimaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_primary_item is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a case added after this one, or its layoutIds entry
        // reaches no case and the method returns null.
        case  LAYOUT_MENUSECONDARYITEM: {
          if ("layout/menu_secondary_item_0".equals(tag)) {
            return new MenuSecondaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_secondary_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId missing from layoutIds, and for a positive index with no matching
    // case. A null result signals that this mapper cannot build the binding.
    return null;
  }

  /**
   * Handles the case where the caller supplies several root views for one layout. Null or empty
   * arrays return null before any lookup, so views[0] below is always in bounds. For a layout
   * known here it only checks that the first view has a tag. No switch follows, so every call that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method: 0 means the layout is unknown here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, and the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id through TagLayoutMap. A null tag
   * returns 0 without touching the map, and a tag not in the map also returns 0, the not-found
   * value. Example: "layout/fragment_home_0" gives R.layout.fragment_home, while
   * "layout/fragment_home_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutMap.layoutIdsByTag.get(tag);
    // The Integer is unboxed only after the null test. Unboxing the null returned for a missing
    // key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every localId, because this mapper keeps no table of binding-variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * A separate holder class for the tag table. Its static block runs when layoutIdsByTag is first
   * accessed, as getLayoutId does, not when the outer class initializes.
   */
  public static class TagLayoutMap {
    /**
     * Each key is a tag string that matches exactly one literal in getDataBinder's switch. Each
     * value is the R.layout id that layoutIds maps to that case's index. 57 is only an initial
     * capacity: with HashMap's default load factor of 0.75 it becomes a 64-slot table with a
     * threshold of 48, so the table is resized once while the 57 entries go in.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(57);

    static {
      // Entries follow the same order as layoutIds, which keeps a side-by-side check simple; the
      // order has no effect on lookups. Each tag here must stay identical to the literal in
      // getDataBinder, or getLayoutId and getDataBinder disagree about the same layout.
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_purchase_0", R.layout.activity_purchase);
      layoutIdsByTag.put("layout/activity_web_view_0", R.layout.activity_web_view);
      layoutIdsByTag.put("layout/bottom_sheet_download_to_go_0", R.layout.bottom_sheet_download_to_go);
      layoutIdsByTag.put("layout/content_main_0", R.layout.content_main);
      layoutIdsByTag.put("layout/fragment_account_info_0", R.layout.fragment_account_info);
      layoutIdsByTag.put("layout/fragment_account_status_0", R.layout.fragment_account_status);
      layoutIdsByTag.put("layout/fragment_activate_device_0", R.layout.fragment_activate_device);
      layoutIdsByTag.put("layout/fragment_chooselogintype_0", R.layout.fragment_chooselogintype);
      layoutIdsByTag.put("layout/fragment_create_account_0", R.layout.fragment_create_account);
      layoutIdsByTag.put("layout/fragment_create_profile_0", R.layout.fragment_create_profile);
      layoutIdsByTag.put("layout/fragment_edit_account_0", R.layout.fragment_edit_account);
      layoutIdsByTag.put("layout/fragment_edit_parental_control_0", R.layout.fragment_edit_parental_control);
      layoutIdsByTag.put("layout/fragment_edit_preferences_0", R.layout.fragment_edit_preferences);
      layoutIdsByTag.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      layoutIdsByTag.put("layout/fragment_error_authentication_0", R.layout.fragment_error_authentication);
      layoutIdsByTag.put("layout/fragment_genres_0", R.layout.fragment_genres);
      layoutIdsByTag.put("layout/fragment_globoid_auth_0", R.layout.fragment_globoid_auth);
      layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdsByTag.put("layout/fragment_in_app_0", R.layout.fragment_in_app);
      layoutIdsByTag.put("layout/fragment_inapp_drasano_0", R.layout.fragment_inapp_drasano);
      layoutIdsByTag.put("layout/fragment_manage_device_0", R.layout.fragment_manage_device);
      layoutIdsByTag.put("layout/fragment_movie_detail_0", R.layout.fragment_movie_detail);
      // This tag maps back to R.layout.fragment_movies_history, whose index 25 builds
      // FragmentCaldeTecBindingImpl in getDataBinder.
      layoutIdsByTag.put("layout/fragment_movies_history_0", R.layout.fragment_movies_history);
      layoutIdsByTag.put("layout/fragment_my_downloads_0", R.layout.fragment_my_downloads);
      layoutIdsByTag.put("layout/fragment_mylist_0", R.layout.fragment_mylist);
      layoutIdsByTag.put("layout/fragment_navigation_menu_0", R.layout.fragment_navigation_menu);
      layoutIdsByTag.put("layout/fragment_operators_login_0", R.layout.fragment_operators_login);
      layoutIdsByTag.put("layout/fragment_page_0", R.layout.fragment_page);
      layoutIdsByTag.put("layout/fragment_parental_control_info_0", R.layout.fragment_parental_control_info);
      layoutIdsByTag.put("layout/fragment_pin_create_edit_0", R.layout.fragment_pin_create_edit);
      layoutIdsByTag.put("layout/fragment_pin_info_0", R.layout.fragment_pin_info);
      layoutIdsByTag.put("layout/fragment_policy_detail_0", R.layout.fragment_policy_detail);
      layoutIdsByTag.put("layout/fragment_policy_list_0", R.layout.fragment_policy_list);
      layoutIdsByTag.put("layout/fragment_preferences_0", R.layout.fragment_preferences);
      layoutIdsByTag.put("layout/fragment_profile_info_0", R.layout.fragment_profile_info);
      layoutIdsByTag.put("layout/fragment_rename_device_0", R.layout.fragment_rename_device);
      layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdsByTag.put("layout/fragment_select_profile_0", R.layout.fragment_select_profile);
      layoutIdsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      // The four fragment_drasano_* tags here must match the literals in the cases for indexes 42
      // through 45.
      layoutIdsByTag.put("layout/fragment_drasano_migration_0", R.layout.fragment_drasano_migration);
      layoutIdsByTag.put("layout/fragment_drasano_migration_comunication_0", R.layout.fragment_drasano_migration_comunication);
      layoutIdsByTag.put("layout/fragment_drasano_providers_migration_communication_0", R.layout.fragment_drasano_providers_migration_communication);
      layoutIdsByTag.put("layout/fragment_drasano_update_0", R.layout.fragment_drasano_update);
      layoutIdsByTag.put("layout/fragment_user_list_0", R.layout.fragment_user_list);
      layoutIdsByTag.put("layout/fragment_validate_pin_0", R.layout.fragment_validate_pin);
      layoutIdsByTag.put("layout/item_cinelist_header_0", R.layout.item_cinelist_header);
      layoutIdsByTag.put("layout/item_inapp_plan_0", R.layout.item_inapp_plan);
      layoutIdsByTag.put("layout/item_list_0", R.layout.item_list);
      layoutIdsByTag.put("layout/layout_classification_0", R.layout.layout_classification);
      layoutIdsByTag.put("layout/layout_movie_actions_0", R.layout.layout_movie_actions);
      layoutIdsByTag.put("layout/layout_movie_info_0", R.layout.layout_movie_info);
      layoutIdsByTag.put("layout/layout_player_error_0", R.layout.layout_player_error);
      layoutIdsByTag.put("layout/layout_ratings_0", R.layout.layout_ratings);
      layoutIdsByTag.put("layout/menu_primary_item_0", R.layout.menu_primary_item);
      // Last of 57 entries, the same count as the LAYOUT_ constants, the layoutIds puts and the
      // switch cases.
      layoutIdsByTag.put("layout/menu_secondary_item_0", R.layout.menu_secondary_item);
    }
  }
}
