/*
 * Renders an item's detail metadata into a layout that is inflated and appended to the holder's
 * root view. The constructor inflates the layout chosen by resource id, adds it to itemView and
 * caches each text view and table-row view by id. bindPageEntry runs the parent binding and then
 * fills those views from item, pageEntry and configModel. Credit, genre and sub-genre lists become
 * spannable text whose clickable spans pass a path to the navigator. Custom metadata rows are
 * appended to the details table only on the first bind, guarded by a flag.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.util.SpannableStringUtil;
import axis.android.sdk.app.util.ViewUtil;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.Tuple2;
import axis.android.sdk.objects.expressions.ExpressionWith;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Credit;
import axis.android.sdk.service.model.ItemCustomMetadata;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.ui.common.DeviceConfig;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class D10ViewHolder extends ItemDetailEntryViewHolder {

    private RelativeLayout d10Layout;
    private ImageView imgClassification;
    private ImageContainer imgThumbnail;
    private TextView txtQuality;
    private TextView txtClosedCaptions;
    private TextView txtDirector;
    private TextView txtCast;
    private TextView txtOriginalTitle;
    private TextView txtAvailableUntil;
    private TextView txtAvailableUntilTitle;
    private TextView txtRowTitle;
    private TextView txtClassification;
    private TextView txtReleasedYear;
    private TextView txtDuration;
    private TextView txtEpisodes;
    private TextView txtSeasons;
    private TextView txtGenres;
    private TextView txtSubGenres;
    private TextView txtCountry;
    private TextView txtCopyright;
    private View tbrOriginalTitle;
    private View tbrDirector;
    private View tbrCast;
    private View tbrCountry;
    private View tbrAvailableUntil;
    private View tbrReleasedYear;
    private View tbrDuration;
    private View tbrQuality;
    private View tbrClosedCaptions;
    private View tbrSeasons;
    private View tbrEpisodes;
    private View tbrGenres;
    private View tbrSubGenres;
    /**
     * Layout resource inflated by addChildToParent; it must be assigned before that call, which
     * the constructor does.
     */
    private int d10LayoutRes;
    /**
     * Set to true after the first addCustomFields call, even when no row qualified, so later binds
     * never append the same metadata rows to the details table again.
     */
    private boolean isCustomMetaDataAdded;
    private Navigator navigator;
    /**
     * Link template read from the app config custom field "pathSubgenre" on every populate; each
     * sub-genre name replaces its "{subgenre}" placeholder.
     */
    private String subGenrePath;
    private ConfigModel configModel;

    public D10ViewHolder(View itemView,
                         PageEntry pageEntry,
                         Page page,
                         @LayoutRes int d10LayoutRes,
                         ConfigModel configModel,
                         Navigator navigator) {
        super(itemView, pageEntry, page);
        this.d10LayoutRes = d10LayoutRes;
        this.configModel = configModel;
        this.navigator = navigator;
        // Runs last so that d10LayoutRes is already assigned when the layout is inflated.
        addChildToParent();
    }

    private void addChildToParent() {
        // Inflated without a parent and attached by hand, which requires itemView to be a
        // ViewGroup or the cast fails.
        d10Layout = (RelativeLayout) layoutInflater.inflate(d10LayoutRes, null, false);
        ((ViewGroup) itemView).addView(d10Layout);
        // Lookups search the whole itemView, so views are found whether they sit in the root
        // layout or in the layout just appended.
        setupLayout();
    }

    private void setupLayout() {
        // The thumbnail is only looked up on tablets and stays null on phones; populateLayout
        // calls populateThumbnail under the same check.
        if (DeviceConfig.isTablet()) {
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            imgThumbnail.getImageView().setVisibility(View.VISIBLE);
        }
        imgClassification = itemView.findViewById(R.id.img_classification);
        txtOriginalTitle = itemView.findViewById(R.id.txt_original_title);
        txtDirector = itemView.findViewById(R.id.txt_director);
        txtCast = itemView.findViewById(R.id.txt_cast);
        txtCountry = itemView.findViewById(R.id.txt_country);
        txtAvailableUntil = ((TextView) itemView.findViewById(R.id.txt_available_until));
        txtRowTitle = itemView.findViewById(R.id.txt_row_title);
        txtReleasedYear = itemView.findViewById(R.id.txt_released_year);
        txtDuration = itemView.findViewById(R.id.txt_duration);
        txtGenres = itemView.findViewById(R.id.txt_genres);
        txtSubGenres = itemView.findViewById(R.id.txt_subgenres);
        txtQuality = itemView.findViewById(R.id.txt_quality);
        txtClosedCaptions = itemView.findViewById(R.id.txt_closed_captions);
        txtClassification = itemView.findViewById(R.id.txt_classification);
        txtSeasons = itemView.findViewById(R.id.txt_seasons);
        txtEpisodes = itemView.findViewById(R.id.txt_episodes);
        txtCopyright = itemView.findViewById(R.id.txt_copyright);
        txtAvailableUntilTitle = itemView.findViewById(R.id.txt_available_until_title);
        tbrOriginalTitle = itemView.findViewById(R.id.tbr_original_title);
        tbrDirector = itemView.findViewById(R.id.tbr_director);
        tbrCast = itemView.findViewById(R.id.tbr_cast);
        tbrCountry = itemView.findViewById(R.id.tbr_country);
        tbrAvailableUntil = itemView.findViewById(R.id.tbr_available_until);
        tbrReleasedYear = itemView.findViewById(R.id.tbr_released_year);
        tbrDuration = itemView.findViewById(R.id.tbr_duration);
        tbrGenres = itemView.findViewById(R.id.tbr_genres);
        tbrSubGenres = itemView.findViewById(R.id.tbr_subgenres);
        tbrQuality = itemView.findViewById(R.id.tbr_quality);
        tbrClosedCaptions = itemView.findViewById(R.id.tbr_closed_captions);
        tbrSeasons = itemView.findViewById(R.id.tbr_seasons);
        tbrEpisodes = itemView.findViewById(R.id.tbr_episodes);
    }

    private void populateLayout() {
        ViewUtil.populateAndSetVisibility(pageEntry.getTitle(), txtRowTitle);

        if (DeviceConfig.isTablet()) {
            populateThumbnail();
        }
        populateClassification();

        populateGenres();

        // Must run before populateSubGenres, because makeSubGenreClickable reads subGenrePath when
        // building link paths.
        setSubGenrePath();

        populateSubGenres();

        ViewUtil.populateAndSetParentVisibility(StringUtils.convertIntegerToString(item.getReleaseYear()), txtReleasedYear, tbrReleasedYear);

        ViewUtil.populateAndSetParentVisibility(item.getCopyright(), txtCopyright, txtCopyright);

        //TODO: Bind with actual data.
        ViewUtil.populateAndSetParentVisibility(null, txtQuality, tbrQuality);

        //TODO: Bind with actual data.
        ViewUtil.populateAndSetParentVisibility(null, txtClosedCaptions, tbrClosedCaptions);

        // Movies show a duration row; any other item shows episode and season counts instead.
        if (isMovieDetail) {
            // Integer division drops the remainder, so a duration of 5430 gives 90 in the minutes
            // string.
            int durationInMinutes = item.getDuration() / 60;
            ViewUtil.populateAndSetParentVisibility(StringUtils.formatWithInt(itemView.getContext(),
                    durationInMinutes, R.string.txt_duration_minutes), txtDuration, tbrDuration);
        } else {
            ViewUtil.populateAndSetParentVisibility(StringUtils.convertIntegerToString(item.getEpisodeCount()), txtEpisodes, tbrEpisodes);
            // The season count comes from the show when the helper returns one, otherwise from the
            // item itself.
            ItemDetail show = itemDetailHelper.getShow(item);
            ViewUtil.populateAndSetParentVisibility(StringUtils.convertIntegerToString((show != null) ? show.getAvailableSeasonCount() : item.getAvailableSeasonCount()), txtSeasons, tbrSeasons);
        }

        if (!isCustomMetaDataAdded) {
            addCustomFields();
        }
        // Country comes from the item's "CountryOfOrigin" custom field.
        ViewUtil.populateAndSetParentVisibility(CustomFieldsUtils.getCustomFieldStringValue(item.getCustomFields(),
                "CountryOfOrigin"), txtCountry, tbrCountry);

        populateCast();

        // The contextual title fills the original-title row.
        ViewUtil.populateAndSetParentVisibility(item.getContextualTitle(), txtOriginalTitle, tbrOriginalTitle);

        populateEndDate();
    }

    /**
     * Splits credits by role: director credits fill the director row and every other credit goes
     * into one cast string.
     */
    private void populateCast() {
        List<Credit> credits = item.getCredits();
        List<Credit> cast = new ArrayList<>();
        // The director row is first set from null, so a bind without a director credit does not
        // keep text from an earlier bind.
        ViewUtil.populateAndSetParentVisibility(null, txtDirector, tbrDirector);
        if (item.getCredits() != null) {
            for (Credit credit : credits) {
                if (credit.getRole() == Credit.RoleEnum.DIRECTOR) {
                    // Each director credit overwrites the row, so with several directors only the
                    // last one in the list is shown.
                    ViewUtil.populateAndSetParentVisibility(makeCreditClickable(credit), txtDirector, tbrDirector);
                } else {
                    cast.add(credit);
                }
            }
        }
        // When credits are null the cast list is empty and an empty span list is passed.
        ViewUtil.populateAndSetParentVisibility(makeCreditClickable(cast), txtCast, tbrCast);
        txtCast.setLinksClickable(true);
        txtDirector.setLinksClickable(true);
        // A link movement method is needed for the clickable spans to receive taps.
        txtCast.setMovementMethod(LinkMovementMethod.getInstance());
        txtDirector.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the first offer is read, both for the label and for the end date.
     */
    private void populateEndDate() {
        List<Offer> offers = item.getOffers();
        if (offers != null && offers.size() > 0) {
            // A coming-soon offer gets the "available" label; any other availability, including
            // null, gets "available until".
            if (offers.get(0).getAvailability() != Offer.AvailabilityEnum.COMINGSOON) {
                txtAvailableUntilTitle.setText(R.string.txt_d10_available_until);
            } else {
                txtAvailableUntilTitle.setText(R.string.txt_d10_available);
            }
            // Pattern "dd MMMMM yyyy" gives a two-digit day, the full month name and a four-digit
            // year.
            ViewUtil.populateAndSetParentVisibility(item.getOffers().get(0).getEndDate().toString("dd MMMMM yyyy"), txtAvailableUntil, tbrAvailableUntil);
        } else {
            tbrAvailableUntil.setVisibility(View.GONE);
        }
    }

    private void populateGenres() {
        item.setGenres(StringUtils.convertToCamelCase(item.getGenres()));
        ViewUtil.populateAndSetParentVisibility(makeGenreClickable(item.getGenres(), "/genero/todos/"), txtGenres, tbrGenres);
        txtGenres.setLinksClickable(true);
        txtGenres.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSubGenrePath() {
        ExpressionWith.with(configModel.getAppConfig().getGeneral().getCustomFields()).it(customFields ->
                subGenrePath = CustomFieldsUtils.getCustomFieldStringValue(customFields, "pathSubgenre"));
    }

    private void populateSubGenres() {
        // Sub-genres come from the comma-separated "SubGenres" custom field; "Drama,Terror" yields
        // two links, while missing fields or an empty value hide the row. split does not trim, so
        // spaces after commas stay in the names.
        Optional.ofNullable(item.getCustomFields())
                .map(customFields -> CustomFieldsUtils.getCustomFieldStringValue(customFields, "SubGenres"))
                .when(subGenreValues -> !subGenreValues.isEmpty())
                .executeIfPresent(subGenreValues -> ViewUtil.populateAndSetParentVisibility(makeSubGenreClickable(Arrays.asList(subGenreValues.split(",")), subGenrePath), txtSubGenres, tbrSubGenres))
                .executeIfAbsent(() -> tbrSubGenres.setVisibility(View.GONE));
        txtSubGenres.setLinksClickable(true);
        txtSubGenres.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wraps a single credit in a list so both paths share the list overload.
     */
    private SpannableStringBuilder makeCreditClickable(Credit credit) {
        List<Credit> value = new ArrayList<>();
        value.add(credit);
        return makeCreditClickable(value);
    }

    /**
     * Each credit becomes a (name, path) pair. The click handler navigates to the path it
     * receives.
     */
    private SpannableStringBuilder makeCreditClickable(List<Credit> value) {

        return SpannableStringUtil.makeItClickable(Stream.of(value)
                        .map(credit -> Tuple2.create(credit.getName(), credit.getPath()))
                        .toList(),
                v -> navigator.navigateTo(v));

    }

    /**
     * Each genre links to the prefix concatenated with the genre name.
     */
    private SpannableStringBuilder makeGenreClickable(List<String> value, String path) {

        return SpannableStringUtil.makeItClickable(Stream.of(value)
                        .map(genre -> Tuple2.create(genre, path + genre))
                        .toList(),
                v -> navigator.navigateTo(v));

    }

    private SpannableStringBuilder makeSubGenreClickable(List<String> value, String path) {

        // Each name replaces "{subgenre}" in the template, so "/x/{subgenre}" with "Drama" becomes
        // "/x/Drama".
        return SpannableStringUtil.makeItClickable(Stream.of(value)
                        .map(genre -> Tuple2.create(genre, path.replace("{subgenre}", genre)))
                        .toList(),
                v -> navigator.navigateTo(v));
    }

    private void populateClassification() {
        ClassificationSummary classificationSummary = item.getClassification();
        if (classificationSummary != null) {
            // The summary code is upper-cased before the config lookup, so codes match regardless
            // of case.
            Classification classification = configModel
                    .getClassification(classificationSummary.getCode().toUpperCase());

            if (classification != null) {
                // The icon URL is taken from the classification's image map under the icon
                // template key and loaded with Glide.
                String url = classification.getImages().get(ImageType.icon.getTemplateValue());
                imgClassification.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                    .load(url)
                    .into(imgClassification);
                // Advisory text is only set when the classification is found; otherwise only the
                // image view is hidden.
                ViewUtil.populateAndSetVisibility(classification.getAdvisoryText(), txtClassification);
            } else {
                imgClassification.setVisibility(View.GONE);
            }
        } else {
            imgClassification.setVisibility(View.GONE);
        }
    }

    private void populateThumbnail() {
        // The poster loads only when the image map has the poster key; otherwise the thumbnail
        // container is hidden.
        if (item.getImages().containsKey(ImageType.poster.toString())) {
            imgThumbnail.setUserVisibleHint(true);
            imgThumbnail.load(ImageType.poster, item.getImages());
        } else {
            imgThumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // Runs after the parent binding on every bind, reading the inherited item and metadata
        // state.
        populateLayout();
    }

    /**
     * Query generic row details from item detail metadata.
     * This allow you to create custom row entries to be parsed into layout.
     */
    private void addCustomFields() {

        // Custom rows go into the details table inside the inflated layout.
        TableLayout detailsLayout = d10Layout.findViewById(R.id.details);

        if (customMetadataList != null && customMetadataList.size() > 0) {
            for (ItemCustomMetadata customMetadata : customMetadataList) {

                String name = customMetadata.getName();
                String value = customMetadata.getValue();

                // Entries whose name or value fails StringUtils.isNull are skipped, so a row needs
                // both texts.
                if (!StringUtils.isNull(name) && !StringUtils.isNull(value)) {

                    // Each row is inflated without a parent, so its layout params, including the
                    // bottom margin from dimension resources, are set explicitly before it is
                    // added.
                    TableRow rowDetailsLayout = (TableRow) layoutInflater.inflate(R.layout.d10_custom_row_details, null);
                    TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 0, 0, (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.d10_details_margin_bottom));
                    rowDetailsLayout.setLayoutParams(params);
                    TextView txtFieldName = rowDetailsLayout.findViewById(R.id.txt_field_name);
                    txtFieldName.setText(name);
                    TextView txtFieldValue = rowDetailsLayout.findViewById(R.id.txt_field_value);
                    txtFieldValue.setText(value);
                    detailsLayout.addView(rowDetailsLayout);
                }
            }
        }

        isCustomMetaDataAdded = true;
    }
}
