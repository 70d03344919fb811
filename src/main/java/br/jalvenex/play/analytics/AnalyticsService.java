/*
 * Keeps a snapshot of the current user's analytics attributes (user and profile ids, partner,
 * segment, profile type, member status), taken at construction and refreshed whenever
 * authentication reaches the signed-in or signed-out state. Each refresh is also sent to the
 * manager through logUser. Interactions are looked up in a table that maps each event name to a
 * category, an action and a default label, filled into a builder and passed to the manager.
 * Screens are classified from a page or a page key into a screen class, and only some classes are
 * logged. When callers don't pass a builder, the one shared builder given to the constructor is
 * reused, and it accumulates values across calls.
 */
package br.jalvenex.play.analytics;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import axis.android.sdk.app.templates.page.PageTemplate;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.SitemapPath;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.Tuple3;
import axis.android.sdk.objects.conditional.PatternMatchFunc;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.Subscription;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.analytics.enums.AnalyticsEventAction;
import br.jalvenex.play.analytics.enums.AnalyticsEventCategory;
import br.jalvenex.play.analytics.enums.AnalyticsEventLabel;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.analytics.enums.AnalyticsProfileType;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsUserSegmentLabel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Sends screen views, interactions and player events through JalvenexAnalyticsManager, attaching
 * user attributes that are refreshed on every sign-in and sign-out.
 */
public class AnalyticsService {

    private final AuthenticationFlow authenticationFlow;
    private final JalvenexAnalyticsManager jalvenexAnalyticsManager;
    private final ConfigModel configModel;
    /**
     * This shared instance is changed by every logScreen call and by each logInteraction call made
     * without a builder; since the builder never clears its map, parameters from earlier calls
     * stay in later bundles.
     */
    private final AnalyticsParamBuilder analyticsParamBuilder;
    private final TokenService tokenService;

    /**
     * Filled once during setup; event names with no entry here are ignored by logInteraction.
     */
    private Map<AnalyticsEventName, Tuple3<AnalyticsEventCategory, AnalyticsEventAction, AnalyticsEventLabel>> events = new EnumMap<>(AnalyticsEventName.class);
    /**
     * Maps page keys to screen classes by exact, case-sensitive string equality, so "NewReleases"
     * gives SPECIALS while "home" matches nothing.
     */
    private PatternMatchFunc<String, AnalyticsScreenClass> analyticsScreenClassByKey;

    /**
     * These six attributes are all null while signed out; logScreenView sends whatever values they
     * hold at the moment of the call.
     */
    private String userId;
    private String profileId;
    private String partner;
    private String userSegment;
    private String profileType;
    private String memberStatus;

    public AnalyticsService(AuthenticationFlow authenticationFlow, JalvenexAnalyticsManager jalvenexAnalyticsManager,
                            ConfigModel configModel, AnalyticsParamBuilder analyticsParamBuilder, TokenService tokenService) {
        this.authenticationFlow = authenticationFlow;
        this.jalvenexAnalyticsManager = jalvenexAnalyticsManager;
        this.configModel = configModel;
        this.analyticsParamBuilder = analyticsParamBuilder;
        this.tokenService = tokenService;
        // setup runs inside the constructor, so the authentication flow, token service and manager
        // must already be usable when this object is built.
        setup();
    }

    private void setup() {
        // Takes the snapshot right away so events logged before the first state change still carry
        // the current user's attributes.
        setUserIdAndPartner();

        authenticationFlow.getNextState()
                .filter(state -> state == AuthenticationState.SIGNED_IN || state == AuthenticationState.SIGNED_OUT)
                .compose(AppTransformers.setSchedulers())
                .subscribe(state -> setUserIdAndPartner());

        addEvents();
        setAnalyticsScreenClassByKey();
    }

    private void setAnalyticsScreenClassByKey() {
        analyticsScreenClassByKey = PatternMatchFunc.create();
        analyticsScreenClassByKey.addPattern(key -> key.equals("Home"), key -> AnalyticsScreenClass.HOME);
        analyticsScreenClassByKey.addPattern(key -> key.equals("Special") || key.equals("NewReleases") || key.equals("List"), key -> AnalyticsScreenClass.SPECIALS);
        analyticsScreenClassByKey.addPattern(key -> key.equals("Credit"), key -> AnalyticsScreenClass.CAST_AND_CREW);
        analyticsScreenClassByKey.addPattern(key -> key.equals("MyList") || key.equals("Account"), key -> AnalyticsScreenClass.ACCOUNT);
        analyticsScreenClassByKey.addPattern(key -> key.equals("Search"), key -> AnalyticsScreenClass.SEARCH);
    }

    private void addEvents() {
        addEvent(AnalyticsEventName.TOP_BAR_SEARCH, AnalyticsEventCategory.TOP_BAR, AnalyticsEventAction.SEARCH, AnalyticsEventLabel.SEARCH);
        // A null label means the event has no default label; a label then appears only if the
        // caller supplies one.
        addEvent(AnalyticsEventName.SEARCH, AnalyticsEventCategory.SEARCH, AnalyticsEventAction.SEARCH, null);

        addEvent(AnalyticsEventName.SWITCH_PROFILE, AnalyticsEventCategory.MENU, AnalyticsEventAction.SWITCH_PROFILE, AnalyticsEventLabel.SWITCH_PROFILE);

        addEvent(AnalyticsEventName.WATCH_MOVIE, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.WATCH, AnalyticsEventLabel.WATCH);
        addEvent(AnalyticsEventName.WATCH_TRAILER, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.TRAILER, AnalyticsEventLabel.TRAILER);
        addEvent(AnalyticsEventName.WATCH_LATER_ADD, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.WATCH_LATER, AnalyticsEventLabel.ADD);
        addEvent(AnalyticsEventName.WATCH_LATER_REMOVE, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.WATCH_LATER, AnalyticsEventLabel.REMOVE);
        addEvent(AnalyticsEventName.RATE, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.RATE, null);
        addEvent(AnalyticsEventName.SHARE, AnalyticsEventCategory.MOVIES, AnalyticsEventAction.SHARE, AnalyticsEventLabel.NA);
        addEvent(AnalyticsEventName.RESTRICTED_CONTENT_POP, AnalyticsEventCategory.LIGHTBOX, AnalyticsEventAction.RESTRICTED_CONTENT, AnalyticsEventLabel.SHOW);
        addEvent(AnalyticsEventName.RESTRICTED_CONTENT_SUCCESS, AnalyticsEventCategory.LIGHTBOX, AnalyticsEventAction.RESTRICTED_CONTENT, AnalyticsEventLabel.SUCCESS);
        addEvent(AnalyticsEventName.RESTRICTED_CONTENT_FAIL, AnalyticsEventCategory.LIGHTBOX, AnalyticsEventAction.RESTRICTED_CONTENT, AnalyticsEventLabel.FAIL);
        addEvent(AnalyticsEventName.RESTRICTED_CONTENT_FORGOT, AnalyticsEventCategory.LIGHTBOX, AnalyticsEventAction.RESTRICTED_CONTENT, AnalyticsEventLabel.FORGOT_PASSWORD);
        addEvent(AnalyticsEventName.RESTRICTED_CONTENT_CLOSE, AnalyticsEventCategory.LIGHTBOX, AnalyticsEventAction.RESTRICTED_CONTENT, AnalyticsEventLabel.CLOSE);

        addEvent(AnalyticsEventName.VIDEO_AUDIO, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.PLAYER, AnalyticsEventLabel.AUDIO_OPTIONS);
        addEvent(AnalyticsEventName.VIDEO_AUDIO_ON, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.AUDIO, AnalyticsEventLabel.DUBBED);
        addEvent(AnalyticsEventName.VIDEO_AUDIO_OFF, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.AUDIO, AnalyticsEventLabel.ORIGINAL);

        addEvent(AnalyticsEventName.VIDEO_SUBTITLES, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.PLAYER, AnalyticsEventLabel.SUBTITLES_OPTIONS);
        addEvent(AnalyticsEventName.VIDEO_SUBTITLES_ON, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.SUBTITLES, AnalyticsEventLabel.ON);
        addEvent(AnalyticsEventName.VIDEO_SUBTITLES_OFF, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.SUBTITLES, AnalyticsEventLabel.OFF);
        addEvent(AnalyticsEventName.VIDEO_ERROR, AnalyticsEventCategory.VIDEO, AnalyticsEventAction.ERROR, null);

        // Every entry has a non-null category and action, which logInteraction relies on when it
        // reads them; only labels may be null.
        addEvent(AnalyticsEventName.CAST_CONNECTION, AnalyticsEventCategory.CHROMECAST, AnalyticsEventAction.CONEXAO, null);
        addEvent(AnalyticsEventName.EXPAND_CONTROLLER, AnalyticsEventCategory.CHROMECAST, AnalyticsEventAction.CONTROLE, null);
        addEvent(AnalyticsEventName.PLAYER_SEEK, AnalyticsEventCategory.CHROMECAST, AnalyticsEventAction.CONTROLE, null);
    }

    private void addEvent(AnalyticsEventName eventName, AnalyticsEventCategory eventCategory, AnalyticsEventAction eventAction, AnalyticsEventLabel eventLabel) {
        // Registering the same event name twice keeps only the last tuple.
        events.put(eventName, Tuple3.create(eventCategory, eventAction, eventLabel));
    }

    private void setUserIdAndPartner() {
        final AuthenticationContext authenticationContext = authenticationFlow.getContext();

        if (authenticationFlow.isOnSignedInState()) {
            // The partner comes from the stored token value named "AuthProvider".
            userId = authenticationContext.getAccount().getExternalId();
            profileId = authenticationContext.getProfileDetail().getId();
            partner = tokenService.getTokenValue("AuthProvider");
            List<Subscription> subscriptions = authenticationContext.getAccount().getSubscriptions();
            // Only the first subscription is consulted: a TRIAL status gives the trial segment,
            // any other status gives subscriber, and a null or empty list gives the free-user
            // segment.
            if (subscriptions != null && !subscriptions.isEmpty()) {
                memberStatus = subscriptions.get(0).getStatus().getValue();
                if (Subscription.StatusEnum.TRIAL == subscriptions.get(0).getStatus()) {
                    userSegment = AnalyticsUserSegmentLabel.TRIAL.getType();
                } else {
                    userSegment = AnalyticsUserSegmentLabel.SUBSCRIBER.getType();
                }
            } else {
                userSegment = AnalyticsUserSegmentLabel.FREE_USER.getType();
            }
            // The primary profile is always MAIN, whatever its kid mode; any other profile is KIDS
            // when its kid mode is on and ADULT otherwise.
            if (profileId != null && profileId.equals(authenticationContext.getAccount().getPrimaryProfileId())) {
                profileType = AnalyticsProfileType.MAIN.getType();
            } else {
                if (authenticationContext.getProfileDetail().getKidMode()) {
                    profileType = AnalyticsProfileType.KIDS.getType();
                } else {
                    profileType = AnalyticsProfileType.ADULT.getType();
                }
            }
        } else {
            // Signing out clears all six attributes, so later screen views are sent without user
            // data.
            userId = null;
            profileId = null;
            partner = null;
            userSegment = null;
            profileType = null;
            memberStatus = null;
        }
        // Runs in both branches, so the manager also receives the all-null user on sign-out.
        jalvenexAnalyticsManager.logUser(userId, profileId, partner, userSegment, profileType, memberStatus);
    }

    public void logScreenView(AnalyticsParamBuilder analyticsParamBuilder) {
        // The caller's builder must already have had a set* method called, or its getBundle check
        // fails.
        jalvenexAnalyticsManager.logScreenView(userId, profileId, partner, userSegment,profileType, memberStatus, analyticsParamBuilder);
    }

    public void logScreenByPage(Activity activity, Page page) {
        // The page title becomes the screen name; a null or empty title falls back to the screen
        // class's type.
        logScreen(activity, getAnalyticsScreenClassFromPage(page), page.getTitle());
    }

    public void logScreenByKey(Activity activity, String key, String title) {
        logScreen(activity, getAnalyticsScreenClassFromKey(key), title);
    }

    private void logScreen(Activity activity, Optional<AnalyticsScreenClass> analyticsScreenClassOptional, String title){
        // An unclassified screen neither touches the shared builder nor logs anything.
        if (!analyticsScreenClassOptional.isPresent()) {
            return;
        }
        // The shared builder is updated for every classified screen, including ITEM_DETAILS and
        // ACCOUNT, which the switch below never logs; for example, the key "MyList" changes the
        // builder but sends nothing.
        analyticsParamBuilder.setScreenView(activity, title, analyticsScreenClassOptional.get());

        switch (analyticsScreenClassOptional.get()) {
            case HOME:
            case GENRE:
            case SUB_GENRE:
            case SPECIALS:
            case SEARCH:
            case CAST_AND_CREW:
                logScreenView(analyticsParamBuilder);
                break;
        }
    }

    public void logPlayerEvent(AnalyticsParamBuilder analyticsParamBuilder) {
        jalvenexAnalyticsManager.logPlayerEvent(analyticsParamBuilder);
    }

    public void logPlayerBucketEvent(AnalyticsParamBuilder analyticsParamBuilder) {
        jalvenexAnalyticsManager.logPlayerBucketEvent(analyticsParamBuilder);
    }

    public void logInteraction(AnalyticsEventName eventName) {
        logInteraction(eventName, null, null);
    }

    public void logInteraction(AnalyticsEventName eventName, @Nullable String label, @Nullable AnalyticsParamBuilder analyticsParamBuilder) {
        // An event name missing from the table is dropped silently, without logging.
        Tuple3<AnalyticsEventCategory, AnalyticsEventAction, AnalyticsEventLabel> eventParams = events.get(eventName);

        if (eventParams != null) {
            String eventLabel = eventParams.getItem3() != null ? eventParams.getItem3().getEventLabel() : null;

            // A non-empty caller label overrides the default: logInteraction(RATE, "5", null)
            // sends "5", while logInteraction(WATCH_LATER_ADD) sends the ADD label.
            if (TextUtils.isEmpty(label)) {
                label = eventLabel;
            }

            if (analyticsParamBuilder == null) {
                // With no builder given, the shared one is used, so it carries any parameters
                // stored by earlier screen or interaction calls.
                analyticsParamBuilder = AnalyticsService.this.analyticsParamBuilder;
            }

            analyticsParamBuilder.setInteractionInfo(eventName, eventParams.getItem1().getEventCategory(), eventParams.getItem2().getEventAction(), label);
            jalvenexAnalyticsManager.logInteraction(analyticsParamBuilder);
        }
    }

    private Optional<AnalyticsScreenClass> getAnalyticsScreenClassFromPage(Page page) {
        // The item-detail template is checked before the page key, so such a page is classified as
        // ITEM_DETAILS whatever its key.
        if (PageTemplate.fromString(page.getTemplate()) == PageTemplate.itemDetail) {
            return Optional.of(AnalyticsScreenClass.ITEM_DETAILS);
        } else {
            Optional<AnalyticsScreenClass> fromKey = getAnalyticsScreenClassFromKey(page.getKey());

            if (fromKey.isPresent()) {
                return fromKey;
            } else {
                // When configuration or its general section is missing, these empty defaults are
                // passed to the path checks unchanged.
                String pathGenre = "";
                String pathSubgenre = "";

                if (configModel != null && configModel.getAppConfig() != null && configModel.getAppConfig().getGeneral() != null) {
                    pathGenre = ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "pathGenre");
                    pathSubgenre = ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "pathSubgenre");
                }

                // The genre path is tested first, so a path that matches both is classified as
                // GENRE.
                if (SitemapPath.isGenrePath(page.getPath(), pathGenre)) {
                    return Optional.of(AnalyticsScreenClass.GENRE);
                } else if (SitemapPath.isSubGenrePath(page.getPath(), pathSubgenre)) {
                    return Optional.of(AnalyticsScreenClass.SUB_GENRE);
                }
            }
        }

        // An empty result makes logScreen return without logging.
        return Optional.empty();
    }

    private Optional<AnalyticsScreenClass> getAnalyticsScreenClassFromKey(String key) {
        // The key patterns call key.equals, so a null key has to be handled here, before matching,
        // to avoid a NullPointerException.
        if (key == null) {
            return Optional.empty();
        }
        return analyticsScreenClassByKey.match(key);
    }
}
