/*
 * Builds and fills the hero block at the top of an item detail page. The constructor reads the
 * login state and config, sets up the rating helper with the item, reads the bookmark state,
 * subscribes to add-to-list deep-link events, inflates the hero layout into the holder's root view
 * and looks up every view. bindPageEntry later fills the title, synopsis, buttons, classification
 * icon, season count and rating. User actions (play, resume, share, bookmark, rate, trailer,
 * report problem) go through the navigator's mediator, whose observables report back on the
 * schedulers from AppTransformers and update buttons, the bookmark label or the rating bar. The
 * isBookmarked flag is shared by the deep-link listener, the toggle click and the icon refresh,
 * and isUpdatingbookmark blocks overlapping toggles.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.PageEntryTemplate;
import axis.android.sdk.app.templates.pageentry.helper.UserRatingHelper;
import axis.android.sdk.app.templates.pageentry.viewholder.model.VideoDetailsMapper;
import axis.android.sdk.app.util.DateTimeUtils;
import axis.android.sdk.app.util.OfferUtil;
import axis.android.sdk.app.util.ShareUtil;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.client.ui.dialogs.ErrorAlertDialog;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.expressions.ExpressionWith;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.ui.common.DeviceConfig;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import rx.subscriptions.CompositeSubscription;

/**
 * Reads inherited state (item, title, synopsis, classification, isMovieDetail, page, pageEntry,
 * layoutInflater); item is already dereferenced in the constructor, so the super constructor must
 * leave it non-null.
 */
public class DhHeroViewHolder extends ItemDetailEntryViewHolder {

    private TextView txtTitle;
    private TextView txtSynopsis;
    private Button btnDownload;
    private Button btnWatch;
    private Button btnResume;
    private TextView btnBookmark;
    private View btnRate;
    private TextView txtReportProblem;
    private TextView txtNumOfSeasons;
    private TextView txtComingSoon;

    /**
     * Drives the bookmark icon and label; seeded from the mediator at construction and overwritten
     * by every non-null result from a toggle or a deep-link event.
     */
    private boolean isBookmarked;
    /**
     * True while a toggle request is in flight; cleared only by reset when the toggle stream
     * unsubscribes, so taps in between are ignored.
     */
    private boolean isUpdatingbookmark;

    private LinearLayout heroLayout;
    protected final UserRatingHelper userRatingHelper;

    /**
     * Captured once at construction, so the rating click uses this value for the holder's
     * lifetime.
     */
    private final boolean isUserLoggedIn;
    private ConfigManager configManager;
    private ConfigModel configModel;

    private ImageView imgClassificationRating;
    private TextView txtAverageRatingCount;
    private RatingBar ratItemRating;

    private Navigator navigator;

    private View secondaryActionsLayout;
    /**
     * Inflated by addHeroToParent, so the caller decides which hero layout this holder hosts; its
     * root must be a LinearLayout because of the cast there.
     */
    private int heroLayoutRes;
    private View descriptionGradient;

    /**
     * Assignment order matters: navigator and heroLayoutRes must be set before
     * updateBookmarkState, listenToAddMyListEvent and addHeroToParent read them.
     */
    public DhHeroViewHolder(@NonNull View itemView,
                            @NonNull PageEntry pageEntry,
                            @NonNull Page page,
                            @LayoutRes int heroLayoutRes,
                            @NonNull ConfigManager configManager,
                            @NonNull Navigator navigator,
                            @NonNull UserRatingHelper userRatingHelper) {
        super(itemView, pageEntry, page);

        this.heroLayoutRes = heroLayoutRes;
        this.configManager = configManager;
        this.configModel = configManager.getConfigActions().configModel;
        this.navigator = navigator;
        this.isUserLoggedIn = this.configManager.getAccountModel().isUserLoggedIn();
        this.userRatingHelper = userRatingHelper;
        // The helper is set up with the item here, before populateUiUserRating queries its own and
        // average ratings during binding.
        this.userRatingHelper.setup(item);

        // Reads the stored state before the views exist, so the first
        // populateHeroComponentBookmark already shows the right icon.
        updateBookmarkState();
        listenToAddMyListEvent();

        addHeroToParent();
    }

    private void updateBookmarkState() {
        isBookmarked = navigator.getMediator().isItemBookmarked(item.getId());
    }

    /**
     * Inflated without a parent and then added by hand; itemView is cast to ViewGroup, so the
     * holder's root must be one. setupHeroComponent runs first because displayComingSoon and
     * displayPlayButton use views it looks up.
     */
    private void addHeroToParent() {
        heroLayout = (LinearLayout) layoutInflater.inflate(heroLayoutRes, null, false);
        ((ViewGroup) itemView).addView(heroLayout);
        setupHeroComponent();
        setuptMetaData();
        setupSecondaryActions();
        displayComingSoon();
    }

    private void setupHeroComponent() {

        txtTitle = (TextView) heroLayout.findViewById(R.id.txt_item_detail_header_title);
        txtSynopsis = (TextView) heroLayout.findViewById(R.id.txt_synopsis);
        txtComingSoon = (TextView) heroLayout.findViewById(R.id.coming_soon);
        btnDownload = (Button) heroLayout.findViewById(R.id.btn_item_detail_download);
        btnDownload.setOnClickListener(v -> {
        });

        btnWatch = (Button) heroLayout.findViewById(R.id.btn_item_detail_watch);
        // Watch and resume start the same play flow; displayPlayButton keeps only one of them
        // visible.
        btnWatch.setOnClickListener(v -> play());

        btnResume = (Button) heroLayout.findViewById(R.id.btn_item_detail_resume);
        btnResume.setOnClickListener(v -> play());
        // Called again from setupDeliveryType during binding and after a watched-list update, so
        // the resume/watch choice follows the latest resume point.
        displayPlayButton();

        txtReportProblem = (TextView) heroLayout.findViewById(R.id.txt_report_problem);
        txtReportProblem.setOnClickListener(v -> navigator.getMediator().reportProblem(this.navigator));

        View tbrProgress = heroLayout.findViewById(R.id.tbr_progress);

        ProgressBar pbItemDurationProgress = (ProgressBar) heroLayout.findViewById(R.id.pb_item_progress);
        TextView txtItemDurationLeft = (TextView) heroLayout.findViewById(R.id.txt_item_detail_duration_left);

        // Stays hidden until the posted check in populateHeroComponent finds the synopsis longer
        // than the configured line count.
        descriptionGradient = heroLayout.findViewById(R.id.gradient_view);
    }

    private void listenToAddMyListEvent() {
        // Each Boolean from the deep-link publisher goes to applyBookmark, which refreshes the
        // label and sends analytics; errors mark the bookmark button as failed and are logged.
        navigator.getMediator().getAddMyListByDeepLinkPublisher()
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::applyBookmark, this::handleAddMyListException);
    }

    private void handleAddMyListException(Throwable exception) {
        btnBookmark.setText(R.string.item_details_button_bookmark_failed);
        AxisLogger.instance().e(exception.getMessage());
    }

    private void listenToWatchedListChange() {
        // first() limits this to the next watched-list update after playback starts; both
        // callbacks clear the composite so the listener does not linger.
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(navigator.getMediator()
                .onWatchedListUpdated()
                .first()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(list -> {
                    clearSubscription(subscription);
                    displayPlayButton();
                }, e -> {
                    clearSubscription(subscription);
                    e.printStackTrace();
                }));
    }


    /**
     * The label appears only when OfferUtil finds a coming-soon offer, and its text is built from
     * that offer's end date.
     */
    private void displayComingSoon() {
        OfferUtil.getComingSoon(item).executeIfPresent(comingSoon -> {

            txtComingSoon.setAllCaps(false);
            txtComingSoon.setText(getComingSoonText(comingSoon.getEndDate()));
            txtComingSoon.setVisibility(View.VISIBLE);
        });
    }

    /**
     * A non-null date fills the coming_soon_available string with the day, month and hour from
     * DateTimeUtils; null falls back to the plain coming_soon text.
     */
    private String getComingSoonText(@Nullable DateTime startDate) {
        return startDate != null ? itemView.getResources().getString(R.string.coming_soon_available,
                DateTimeUtils.toDayMonthHour(startDate)) : itemView.getResources().getString(R.string.coming_soon);
    }

    /**
     * With no stream offer both play buttons are hidden; otherwise resume shows when the mediator
     * has a resume point for the item id, and watch shows in the other case.
     */
    private void displayPlayButton() {
        if (!OfferUtil.getFirstStreamOffer(item).isPresent()) {
            btnResume.setVisibility(View.GONE);
            btnWatch.setVisibility(View.GONE);
        } else {
            boolean hasResumePoint = navigator.getMediator().hasResumePoint(item.getId());
            btnResume.setVisibility(hasResumePoint ? View.VISIBLE : View.GONE);
            btnWatch.setVisibility(!hasResumePoint ? View.VISIBLE : View.GONE);
        }
    }


    private void setupSecondaryActions() {

        secondaryActionsLayout = heroLayout.findViewById(R.id.dh_secondary_actions);

        heroLayout.findViewById(R.id.btn_share).setOnClickListener(v -> share());

        btnBookmark = (TextView) heroLayout.findViewById(R.id.btn_bookmark);
        btnBookmark.setOnClickListener(v -> toggleBookmark());

        btnRate = heroLayout.findViewById(R.id.btn_rating);
        // Logged-in users get the rating popup anchored to the tapped view; others get the
        // not-logged-in warning.
        btnRate.setOnClickListener(v -> {
            if (isUserLoggedIn) {
                displayRatingPopup(v);
            } else {
                warnUser(itemView.getContext(), R.string.dlg_user_not_logged_in_message);
            }
        });

        View trailer = heroLayout.findViewById(R.id.btn_trailer);
        List<ItemSummary> trailers = item.getTrailers();
        // A null or empty list hides the trailer container; a non-empty list shows it only when
        // isTrailers finds a trailer subtype, though the click listener is attached either way.
        if (trailers == null || trailers.size() == 0) {
            heroLayout.findViewById(R.id.container_trailer).setVisibility(View.GONE);
        } else {
            heroLayout.findViewById(R.id.container_trailer).setVisibility(isTrailers(trailers) ? View.VISIBLE : View.GONE);
            trailer.setOnClickListener(v -> showTrailer());
        }
    }

    /**
     * Returns true when any entry has the MAINTRAILER or TRAILER subtype; the loop checks every
     * entry.
     */
    private boolean isTrailers(List<ItemSummary> trailers) {
        boolean isTrailers = false;
        for (ItemSummary trailersItem : trailers) {
            if (trailersItem.getSubType().equals(ItemSummary.SubTypeEnum.MAINTRAILER)
                    || trailersItem.getSubType().equals(ItemSummary.SubTypeEnum.TRAILER)) {
                isTrailers = true;
            }
        }
        return isTrailers;
    }

    private void toggleBookmark() {
        // Repeated taps are dropped until reset clears the flag.
        if (isUpdatingbookmark) {
            return;
        }

        isUpdatingbookmark = true;
        // The mediator emits the new bookmark state; after the first result the stream
        // unsubscribes, and doOnUnsubscribe calls reset to release the guard. Success shows the
        // added message and applies the state.
        navigator.getMediator()
                .toggleBookmark(navigator, item)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.unSubscribeOnFirst())
                .doOnUnsubscribe(this::reset)
                .subscribe(result -> {
                    showAddMyListMessage(result);
                    applyBookmark(result);

                }, this::handleToggleBookmarkException);
    }

    private void handleToggleBookmarkException(Throwable e) {
        // That exact error message finishes the hosting activity, which requires the context to be
        // an Activity; any other error is shown as a short toast.
        if ("PROFILE_NOT_ALLOWED_EXCEPTION".equals(e.getMessage())) {
            ((Activity) itemView.getContext()).finish();
        } else {
            Toast.makeText(itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void reset() {
        isUpdatingbookmark = false;
    }

    /**
     * Null results are ignored. A non-null value replaces the flag, redraws icon and label, and
     * reports an add or a remove to analytics. Used by both the toggle and the deep-link listener.
     */
    private void applyBookmark(@Nullable Boolean isAddedToBookmark) {
        if (isAddedToBookmark != null) {
            isBookmarked = isAddedToBookmark;
            populateHeroComponentBookmark();

            if (isBookmarked) {
                navigator.getMediator().getAnalytics().watchlistAddTitle(item);
            } else {
                navigator.getMediator().getAnalytics().watchlistRemoveTitle(item);
            }
        }
    }

    private void showAddMyListMessage(Boolean result) {
        // Only a true result (added) shows the toast with the title; removal shows nothing.
        if (Objects.isNotNull(result) && result) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.deeplink_add_list_successful, title),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void clearSubscription(CompositeSubscription subscription) {
        AxisLogger.instance().d("DHero", "clear subscription");
        // Unsubscribes only when the composite still holds a subscription; the debug line is
        // logged on every call.
        if (subscription != null && subscription.hasSubscriptions()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Only looks the views up; their content is set later in populateMetaData during binding.
     */
    private void setuptMetaData() {
        TextView txtCaptionsRating = (TextView) heroLayout.findViewById(R.id.txt_captions_rating);

        imgClassificationRating = (ImageView) heroLayout.findViewById(R.id.img_classification_rating);
        txtAverageRatingCount = (TextView) heroLayout.findViewById(R.id.txt_average_rating_count);
        ratItemRating = (RatingBar) heroLayout.findViewById(R.id.rat_item_rating);

        txtNumOfSeasons = (TextView) heroLayout.findViewById(R.id.txt_num_of_seasons);

    }

    private void populateMetaData() {

        // Season count is shown only for items that are not movie details.
        if (!isMovieDetail) {
            setupSeasonsCount(txtNumOfSeasons);
        }

        if (classification != null) {
            imgClassificationRating.setVisibility(View.VISIBLE);
            // Walks app config, then its classification map, and takes the first entry whose code
            // matches the item's classification code ignoring case (for example "pg" matches an
            // entry coded "PG"). Its icon image is loaded with Glide. The image view is made
            // visible before the lookup, even if nothing matches.
            ExpressionWith.with(configModel.getAppConfig())
                    .it(appConfig -> ExpressionWith.with(appConfig.getClassification())
                            .it(classificationMap -> Stream.of(classificationMap)
                                    .filter(entry -> entry.getValue().getCode().equalsIgnoreCase(classification.getCode().toUpperCase()))
                                    .findFirst()
                                    .executeIfPresent(entry -> {
                                        // The icon URL is looked up under the template value of
                                        // ImageType.icon.
                                        String imageUrl = entry.getValue().getImages().get(ImageType.icon.getTemplateValue());
                                        Glide.with(itemView.getContext()).load(imageUrl).into(imgClassificationRating);
                                    })));
        }

        populateUiUserRating();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        // The superclass binds first, so the inherited title, synopsis and classification are
        // filled before the hero reads them.
        super.bindPageEntry(fragment);

        populateHeroComponent();
        populateMetaData();
    }

    private void populateHeroComponent() {
        txtTitle.setVisibility(View.VISIBLE);

        if (!StringUtils.isNull(title)) {
            // Titles of 30 or more characters (say, 32) switch to the long-title dimension, set in
            // pixels; shorter titles keep the size from the layout.
            if (title.length() >= 30) {
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.txt_size_item_detail_long_title));
            }
            txtTitle.setText(title);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        txtSynopsis.setVisibility(View.VISIBLE);
        txtSynopsis.setText(synopsis);
        // Line count is known only after layout, so the check is posted. The gradient shows when
        // the lines exceed the item_detail_synopsis_line_count integer.
        txtSynopsis.post(() -> {
            if (txtSynopsis.getLineCount()
                    > itemView.getResources().getInteger(R.integer.item_detail_synopsis_line_count)) {
                descriptionGradient.setVisibility(View.VISIBLE);
            }
        });

        // May show the play or download buttons based on the item's offers.
        setupDeliveryType();

        secondaryActionsLayout.setVisibility(View.VISIBLE);

        populateHeroComponentBookmark();

        String template = pageEntry.getTemplate();
        // Only the dh2 template centers the content; a null template or any other template keeps
        // the layout's own alignment.
        if (!StringUtils.isNull(template) && StringUtils.isEqual(PageEntryTemplate.dh2.toString(), template)) {
            centerAlignContent();
        }

        if (DeviceConfig.isTablet()) {
            moveItemViewAndSynopsis();
        }
    }

    /**
     * Sets a top padding on the holder so the synopsis sits at the configured offset on tablets.
     * Padding is cleared first so the measured height excludes the old padding. padding =
     * item_start_top_padding - holder height + synopsis height - synopsis vertical padding; for
     * example 400 - 300 + 120 - 20 = 200 px.
     */
    private void moveItemViewAndSynopsis() {

        int padding;

        // A spec of 0 is MeasureSpec.UNSPECIFIED, so each view reports its natural height.
        txtSynopsis.measure(0, 0);
        itemView.setPadding(0, 0, 0, 0);
        itemView.measure(0, 0);

        int styledHeight = itemView.getMeasuredHeight();
        int dhHeroHeight = txtSynopsis.getMeasuredHeight();
        int paddingTop1 = txtSynopsis.getPaddingTop() + txtSynopsis.getPaddingBottom();

        padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_start_top_padding)
                - styledHeight + dhHeroHeight - paddingTop1;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtSynopsis.getLayoutParams();
        // Replaces all synopsis margins with just the configured top margin; the cast requires a
        // LinearLayout parent.
        layoutParams.setMargins(0, txtSynopsis.getContext().getResources().getDimensionPixelSize(R.dimen.txt_synopsis_top_margin), 0, 0);
        txtSynopsis.setLayoutParams(layoutParams);

        itemView.setPadding(0, padding, 0, 0);
    }

    private void centerAlignContent() {
        // Center all title and synopsis text
        heroLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtSynopsis.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // On tablets the empty spacer view is hidden and the synopsis gets four padding
        // dimensions, read as floats and truncated to ints.
        if (DeviceConfig.isTablet()) {
            heroLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
            int paddingStart = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.synopsis_padding_start);
            int paddingEnd = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.synopsis_padding_end);
            int paddingTop = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.synopsis_padding_top);
            int paddingBottom = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.synopsis_padding_bottom);
            txtSynopsis.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    private void setupDeliveryType() {
        // Every offer is checked: stream-capable types refresh the play buttons, download-capable
        // types show the download button, and offers with a null delivery type are skipped.
        for (Offer offer : item.getOffers()) {

            Offer.DeliveryTypeEnum deliveryType = offer.getDeliveryType();

            if (deliveryType != null) {
                switch (deliveryType) {
                    case PROGRESSIVEDOWNLOAD:
                    case STREAM:
                        displayPlayButton();
                        break;
                    case DOWNLOAD:
                        btnDownload.setVisibility(View.VISIBLE);
                        break;
                    case STREAMORDOWNLOAD:
                        displayPlayButton();
                        btnDownload.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void share() {
        // The shared link is the configured website URL with the page path appended. The body is
        // both body strings, the title, a newline and the link.
        String baseUrl = configModel.getAppConfig().getGeneral().getWebsiteUrl();
        String actualUrl = baseUrl + page.getPath();
        String subject = itemView.getResources().getString(R.string.txt_share_subject) + " " + title;
        String body = itemView.getResources().getString(R.string.txt_share_body_1) + itemView.getResources().getString(R.string.txt_share_body_2) + " " + title+"\n"+actualUrl;
        String chooserTitle = itemView.getResources().getString(R.string.txt_share_chooser_title) + " " + title;

        // The context must be an AppCompatActivity for this cast; share analytics are reported
        // after the chooser is opened.
        ShareUtil.openShareIntent((AppCompatActivity) itemView.getContext(), subject, body, chooserTitle);
        navigator.getMediator().getAnalytics().shareTitle(item);
    }

    private void populateHeroComponentBookmark() {
        // The icon is drawn above the label as the top compound drawable.
        int bookmarkIconResource = isBookmarked ? R.drawable.ic_bookmark_active : R.drawable.ic_bookmark_default;
        Drawable img = ContextCompat.getDrawable(itemView.getContext(), bookmarkIconResource);

        btnBookmark.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        btnBookmark.setText(isBookmarked ? R.string.item_details_button_bookmark_added : R.string.item_details_button_bookmark);
    }

    private void play() {
        // startPlayback emits whether playback may start. Only true starts the watched-list
        // listener and then the player, in that order, so the update after playback is caught.
        // False does nothing, and errors show as a toast.
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(navigator.getMediator()
                .startPlayback(navigator, item)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(isSuccessfullChecking -> {
                    clearSubscription(subscription);
                    if (isSuccessfullChecking) {
                        listenToWatchedListChange();
                        watchMovie();
                    }
                }, e -> {
                    clearSubscription(subscription);
                    Toast.makeText(itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    private void showTrailer() {
        ActionsMediator actionsMediator = navigator.getMediator();
        // Analytics are reported before the player flow starts, whether or not that flow succeeds.
        actionsMediator.getAnalytics().watchTrailer(item);
        startPlayer(actionsMediator, true);
    }

    private void watchMovie() {
        ActionsMediator actionsMediator = navigator.getMediator();
        actionsMediator.getAnalytics().watchMovie(item);
        startPlayer(actionsMediator, false);
    }

    private void startPlayer(ActionsMediator actionsMediator, boolean isTrailer) {
        // Waits for the video analytics info to be initialised and then, on its first result,
        // stores the item summary, maps the chosen item into the video_details parcel and
        // navigates to /watch. Failures only show a toast.
        Bundle bundle = new Bundle();
        VideoAnalyticsMediator videoAnalyticsMediator = actionsMediator.getVideoAnalyticsMediator();

        videoAnalyticsMediator.initVideoAnalyticsInfo()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.unSubscribeOnFirst())
                .subscribe(objectEntitlementPlaybackPair -> {
                    videoAnalyticsMediator.setVideoAnalyticsInfoItemSummary(item);
                    bundle.putParcelable("video_details",
                            VideoDetailsMapper.mapTo(getItemForVideoDetails(isTrailer), isTrailer));
                    navigator.navigateTo("/watch", bundle);
                }, e -> Toast.makeText(itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /**
     * orElse evaluates its argument eagerly, so get(0) runs even when a trailer subtype matches;
     * the list must therefore be non-empty.
     */
    private ItemSummary getItemForVideoDetails(boolean isTrailer) {
        // The first entry with a trailer subtype is used. This is reached only through the trailer
        // listener, which is set only when the list is non-empty.
        return !isTrailer ? item : Stream.of(item.getTrailers())
                .filter(t -> ItemSummary.SubTypeEnum.MAINTRAILER.equals(t.getSubType())
                        || ItemSummary.SubTypeEnum.TRAILER.equals(t.getSubType()))
                .findFirst()
                .orElse(item.getTrailers().get(0));
    }

    void displayRatingPopup(View view) {
        // The popup's bar starts at the current displayed rating. Each change sends the UI value
        // to analytics and the doubled value to the helper, then dismisses the popup when the
        // stream unsubscribes after its first result.
        PopupWindow popUpPopupWindow = new PopupWindow(view.getContext());
        View popUpContentView = layoutInflater.inflate(R.layout.dh_rating_pop_up, null);
        RatingBar ratPopUpItemRating = (RatingBar) popUpContentView.findViewById(R.id.rat_pop_up_item_rating);
        ratPopUpItemRating.setRating(ratItemRating.getRating());
        ratPopUpItemRating.setOnRatingBarChangeListener((ratingBar, userRate, fromUser) -> {
            // Ratings below one star are raised to 1, so a 0.5 tap is stored as 1 and sent as 2.
            if (userRate < 1)
                userRate = 1;
            float finalUserRate = userRate;
            navigator.getMediator().getAnalytics().rateTitle(item, finalUserRate);
            userRatingHelper.rateItem(calculateRating(finalUserRate))
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.unSubscribeOnFirst())
                    .doOnUnsubscribe(popUpPopupWindow::dismiss)
                    .subscribe(userRating ->
                            populateUiUserRating(userRating.getRating()), e -> Toast.makeText(itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show());

        });
        popUpPopupWindow.setContentView(popUpContentView);
        popUpPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside touches can dismiss the focusable popup.
        popUpPopupWindow.setBackgroundDrawable(new ColorDrawable());
        popUpPopupWindow.setOutsideTouchable(true);
        popUpPopupWindow.setFocusable(true);
        popUpPopupWindow.setAnimationStyle(R.style.RatingPopUp);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Positions the popup 70 dp to the left of the anchor, converted to pixels, and one view
        // height above its on-screen top.
        int xOffset = (int) UiUtils.pixelsFromDp(view.getContext(), 70f);
        // Shift the popup up by the view height so it does not cover the rating view
        int yOffset = view.getHeight();

        popUpPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xOffset, location[1] - yOffset);
    }

    protected void populateUiUserRating() {
        // A user's own rating is halved onto the five-star bar, the bar is tinted and the count is
        // hidden. Otherwise the average is halved, so 7.0 shows 3.5 stars. The count is shown in
        // parentheses (42 gives "(42)") only when positive; at zero the count view's visibility is
        // left as it was.
        if (userRatingHelper.hasUserRatedThisTitle()) {
            updateRatingBarColorForUserRate();
            // User rating is a 10 point scale using increments of 1, while UI rating is a 5 point scale using increments of 0.5
            ratItemRating.setRating(userRatingHelper.getUserOwnRating() / 2);
            txtAverageRatingCount.setVisibility(View.GONE);
        } else {
            ratItemRating.setRating(userRatingHelper.getAverageRating() / 2.0F);

            BigDecimal ratingCount = BigDecimal.valueOf(item.getTotalUserRatings());
            if (ratingCount.intValue() > 0) {
                String ratingCountString = "(" + ratingCount.toString() + ")";
                txtAverageRatingCount.setText(ratingCountString);
                txtAverageRatingCount.setVisibility(View.VISIBLE);
            }
        }
        ratItemRating.setVisibility(View.VISIBLE);
    }

    protected void populateUiUserRating(int appliedRating) {
        // The mediator is told about the applied rating before the bar is redrawn from the
        // helper's values.
        navigator.getMediator().processAppliedRating(item.getId(), appliedRating);
        populateUiUserRating();
    }

    private void updateRatingBarColorForUserRate() {
        // The progress drawable must be a LayerDrawable with at least three layers. Layer 0 gets
        // the normal color, layers 1 and 2 the custom active color, and each layer is wrapped
        // before tinting and put back by its id.
        LayerDrawable stars = (LayerDrawable) ratItemRating.getProgressDrawable();

        Drawable stars1 = DrawableCompat.wrap(stars.getDrawable(0));
        DrawableCompat.setTint(stars1, ContextCompat.getColor(ratItemRating.getContext(), R.color.rating_bar_normal));
        stars.setDrawableByLayerId(stars.getId(0), stars1);

        Drawable stars2 = DrawableCompat.wrap(stars.getDrawable(1));
        DrawableCompat.setTint(stars2, ContextCompat.getColor(ratItemRating.getContext(), R.color.rating_bar_activate_custom));
        stars.setDrawableByLayerId(stars.getId(1), stars2);

        Drawable stars3 = DrawableCompat.wrap(stars.getDrawable(2));
        DrawableCompat.setTint(stars3, ContextCompat.getColor(ratItemRating.getContext(), R.color.rating_bar_activate_custom));
        stars.setDrawableByLayerId(stars.getId(2), stars3);

        ratItemRating.setProgressDrawable(stars);
        ratItemRating.getProgressDrawable().invalidateSelf();
    }

    protected void warnUser(Context context, @StringRes int messageId) {
        // Shows a dialog through the support fragment manager when the context is an
        // AppCompatActivity, and a long toast otherwise.
        if (context instanceof AppCompatActivity) {
            ErrorAlertDialog
                    .newInstance(R.string.dlg_user_not_logged_in_title,
                            messageId,
                            R.string.dlg_btn_ok)
                    .show(((AppCompatActivity) context).getSupportFragmentManager(),
                            "page_not_found");
        } else {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
        }
    }

    private int calculateRating(float userRate) {
        // The cast truncates toward zero: 3.5 becomes 7, and 2.25 becomes 4 (from 4.5).
        return (int) (userRate * 2);  // User rating is a 10 point scale using increments of 1, while UI rating is a 5 point scale using increments of 0.5
    }
}
