/*
 * Static helpers that each take a view and a value or view model and configure the view: they fill
 * RecyclerViews with provider or profile adapters, load images with Glide, switch error
 * backgrounds and messages, and open date, avatar and preference pickers whose selections are
 * written back into the view model. Click handlers that open URLs all go through
 * WebUrlNavigator.showExternal. Every listener replaces any listener already on the view, so
 * calling a helper again for the same view swaps the behaviour rather than adding to it.
 */
package br.jalvenex.play.ui.databinding;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.databinding.ObservableList;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.account.ui.recycleadapters.ProfilesDisplayRecyclerAdapter;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.authentication.ui.GuestProvidersRecycleAdapter;
import br.jalvenex.play.authentication.ui.MpxProvidersRecycleAdapter;
import br.jalvenex.play.authentication.ui.ProvidersRecycleAdapter;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;
import br.jalvenex.play.chromecast.AudioPreferenceEnum;
import br.jalvenex.play.chromecast.SubtitlePreferenceEnum;
import br.jalvenex.play.chromecast.expandedcontrollers.PreferenceSelectionDialogViewModel;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.weburl.WebUrlNavigator;
import br.jalvenex.play.ui.dialogs.GloboDatePickerDialog;
import br.jalvenex.play.ui.dialogs.PreferencePickerDialog;
import br.jalvenex.play.ui.dialogs.ProfileAvatarPickerDialog;
import br.jalvenex.play.ui.utils.TransformationCircleCrop;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;
import br.jalvenex.play.ui.widget.recycler.GridSpacingItemDecoration;
import br.jalvenex.play.ui.widget.recycler.SpacingItemDecoration;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * Lays out the MPX providers in a grid whose column count comes from a resource integer, with
     * 80 units of spacing between cells. A new adapter is created on every call. The decoration is
     * added only while the view has no adapter yet, so calling this again does not stack extra
     * spacing. Nested scrolling is turned off so the grid scrolls together with its parent.
     */
    public static void setMpxItems(RecyclerView recyclerView,
                                   SignInMpxViewModel viewModel) {
        int spanCount = recyclerView.getContext().getResources().getInteger(R.integer.mpx_provider_column_span);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (recyclerView.getAdapter() == null)
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 80));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new MpxProvidersRecycleAdapter(viewModel));
    }

    /**
     * Same setup as setMpxItems, but it uses the provider column span, 30 units of spacing and
     * ProvidersRecycleAdapter.
     */
    public static void setItems(RecyclerView recyclerView,
                                ProvidersViewModel viewModel) {
        int spanCount = recyclerView.getContext().getResources().getInteger(R.integer.provider_column_span);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (recyclerView.getAdapter() == null)
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 30));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProvidersRecycleAdapter(viewModel));
    }

    /**
     * Same setup as setItems for the guest providers, with its own column span resource.
     */
    public static void setCovidadoItems(RecyclerView recyclerView,
                                        GuestViewModel viewModel) {
        int spanCount = recyclerView.getContext().getResources().getInteger(R.integer.convidado_provider_column_span);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (recyclerView.getAdapter() == null)
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 30));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new GuestProvidersRecycleAdapter(viewModel));
    }

    /**
     * A value that StringUtils.isNull reports is only logged, and the ImageView keeps whatever it
     * showed before. Any other string is parsed as a Uri and loaded asynchronously by Glide.
     */
    public static void setImageUrl(ImageView imageView, String url) {
        if (StringUtils.isNull(url)) {
            AxisLogger.instance().d("null image", "on BindingAdapter.downloadUrl");
        } else {
            Glide.with(imageView.getContext()).load(Uri.parse(url)).into(imageView);
        }
    }

    /**
     * Works like setImageUrl, but the loaded image goes through TransformationCircleCrop before it
     * is shown.
     */
    public static void downloadAndCropUrl(ImageView imageView, String url) {
        if (StringUtils.isNull(url)) {
            AxisLogger.instance().d("null image", "on BindingAdapter.downloadAndCropUrl");
        } else {
            Glide.with(imageView.getContext()).load(Uri.parse(url))
                    .transform(new TransformationCircleCrop(imageView.getContext())).into(imageView);
        }
    }

    /**
     * Uses the normal input background when the value counts as null to StringUtils, and the error
     * background otherwise. In other words, any error text switches the field to its error look.
     */
    public static void setErrorStyle(EditText editText, String value) {
        if (StringUtils.isNull(value)) {
            editText.setBackgroundResource(R.drawable.edit_text_input);
        } else {
            editText.setBackgroundResource(R.drawable.edit_text_input_background_error);
        }
    }

    /**
     * The reverse of setErrorStyle(String): a missing value marks the field as an error, and any
     * present value restores the normal background.
     */
    public static void setErrorStyleOnEmpty(EditText editText, String value) {
        if (StringUtils.isNull(value)) {
            editText.setBackgroundResource(R.drawable.edit_text_input_background_error);
        } else {
            editText.setBackgroundResource(R.drawable.edit_text_input);
        }
    }

    public static void setErrorStyle(EditText editText, boolean value) {
        if (value) {
            editText.setBackgroundResource(R.drawable.edit_text_input_background_error);
        } else {
            editText.setBackgroundResource(R.drawable.edit_text_input);
        }
    }

    /**
     * Visible only when the value is null or empty, and it always shows the generic
     * null-validation message. For example, null or "" shows the message, while "a" hides it.
     */
    public static void displayErrorOnEmpty(TextView textView, String value) {
        textView.setVisibility(
                Objects.isNotNull(value) && !value.isEmpty() ? View.GONE : View.VISIBLE);
        textView.setText(textView.getContext().getString(R.string.validation_error_null));
    }

    /**
     * Shows the invalid-email message whenever the value is non-null and non-empty. The content of
     * the value is never checked here, so any non-empty string counts as an error signal.
     */
    public static void displayErrorOnInvalidEmail(TextView textView, String value) {
        textView.setVisibility(
                Objects.isNotNull(value) && !value.isEmpty() ? View.VISIBLE : View.GONE);
        textView.setText(textView.getContext().getString(R.string.validation_error_invalid_email));
    }

    /**
     * Visibility follows StringUtils.isNull, and the message is picked by comparing the value with
     * the toString of the CPFErrorType constants. A value that matches neither INVALID nor EMPTY
     * still makes the view visible, but keeps its previous text.
     */
    public static void displayErrorOnInvalidCpf(TextView textView, String value) {
        textView.setVisibility(
                !StringUtils.isNull(value) ? View.VISIBLE : View.GONE);
        if (ProfileDetailsViewModel.CPFErrorType.INVALID.toString().equals(value)) {
            textView.setText(textView.getContext().getString(R.string.validation_error_invalid_taxpayer_number));
        } else if (ProfileDetailsViewModel.CPFErrorType.EMPTY.toString().equals(value)) {
            textView.setText(textView.getContext().getString(R.string.validation_error_empty_taxpayer_number));
        }
    }

    /**
     * Shows the value itself as the message, and hides the view when the value is null or empty.
     */
    public static void displayError(TextView textView, String value) {
        textView.setVisibility(
                Objects.isNotNull(value) && !value.isEmpty() ? View.VISIBLE : View.GONE);
        textView.setText(value);
    }


    /**
     * The dateString must be three slash-separated integers, because each part goes through
     * Integer.valueOf and the list is read at indices 0 to 2. For example, "25/12/1990" becomes
     * calendar.set(1990, 11, 25). The calendar is captured by the listener, and each pick updates
     * it, so the dialog reopens on the last chosen date. A null string leaves the calendar at the
     * current date.
     */
    public static void datePicker(final FontStyleableTextView v, String dateString) {
        final Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isNull(dateString)) {
            // dateString is in day/month/year order
            List<Integer> dateList = Stream.of(dateString.split("/"))
                    .map(Integer::valueOf)
                    .toList();
            // Calendar months are 0-based, so the parsed month is reduced by one.
            calendar.set(dateList.get(2), dateList.get(1) - 1, dateList.get(0));
        }

        v.setOnClickListener(view -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), (view1, year, monthOfYear, dayOfMonth) -> {
                calendar.set(year, monthOfYear, dayOfMonth);
                v.setText(DateUtils.formatDateDMY(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The limits are set each time the dialog is built: no date after now and none before
            // 1 January 1901.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(1901, Calendar.JANUARY, 1);
            datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

            datePickerDialog.show();
        });
    }

    /**
     * When hasDateOfBirth is set, the calendar is seeded from the view model's year, month and day
     * strings, and each of them must parse as an integer. The stored month is 1-based, hence the
     * minus one. A pick updates the captured calendar but writes back only the day, so the month
     * and year fields are left to their own pickers.
     */
    public static void dayOfDatePicker(final FontStyleableTextView dayEditText, ProfileDetailsMpxViewModel profileDetailsViewModel) {
        final Calendar calendar = Calendar.getInstance();
        if (profileDetailsViewModel.hasDateOfBirth.get()) {
            calendar.set(Integer.valueOf(profileDetailsViewModel.yearOfDate.get()),
                    Integer.valueOf(profileDetailsViewModel.monthOfDate.get()) - 1,
                    Integer.valueOf(profileDetailsViewModel.dayOfDate.get()));
        }

        dayEditText.setOnClickListener(view -> {
            GloboDatePickerDialog datePickerDialog = new GloboDatePickerDialog(dayEditText.getContext(),
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        profileDetailsViewModel.dayOfDate.set(String.valueOf(dayOfMonth));
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // With month and year hidden, only the day column can be changed. The month and year
            // still come from the seeded calendar and set the valid day range.
            datePickerDialog.hidePicker("month");
            datePickerDialog.hidePicker("year");

            datePickerDialog.show();
        });
    }

    /**
     * Seeds the calendar exactly as dayOfDatePicker does. A pick writes only the month back,
     * converted to 1-based: choosing March gives monthOfYear 2, which is stored as "3". Months
     * after the current one are blocked only where the seeded year is the current year, because
     * the max date is now.
     */
    public static void monthOfDatePicker(final FontStyleableTextView monthEditText, ProfileDetailsMpxViewModel profileDetailsViewModel) {
        final Calendar calendar = Calendar.getInstance();
        if (profileDetailsViewModel.hasDateOfBirth.get()) {
            calendar.set(Integer.valueOf(profileDetailsViewModel.yearOfDate.get()),
                    Integer.valueOf(profileDetailsViewModel.monthOfDate.get()) - 1,
                    Integer.valueOf(profileDetailsViewModel.dayOfDate.get()));
        }

        monthEditText.setOnClickListener(view -> {
            GloboDatePickerDialog datePickerDialog = new GloboDatePickerDialog(monthEditText.getContext(),
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        profileDetailsViewModel.monthOfDate.set(String.valueOf(monthOfYear + 1));
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.hidePicker("day");
            datePickerDialog.hidePicker("year");
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        });
    }

    /**
     * Seeds the calendar like the day and month pickers, and a pick stores only the year as a
     * string. The max date of now keeps future years out of the list.
     */
    public static void yearOfDatePicker(final FontStyleableTextView yearEditText, ProfileDetailsMpxViewModel profileDetailsViewModel) {
        final Calendar calendar = Calendar.getInstance();
        if (profileDetailsViewModel.hasDateOfBirth.get()) {
            calendar.set(Integer.valueOf(profileDetailsViewModel.yearOfDate.get()),
                    Integer.valueOf(profileDetailsViewModel.monthOfDate.get()) - 1,
                    Integer.valueOf(profileDetailsViewModel.dayOfDate.get()));
        }

        yearEditText.setOnClickListener(view -> {
            GloboDatePickerDialog datePickerDialog = new GloboDatePickerDialog(yearEditText.getContext(),
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        profileDetailsViewModel.yearOfDate.set(String.valueOf(year));
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.hidePicker("day");
            datePickerDialog.hidePicker("month");
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        });
    }

    /**
     * On each click, a new avatar dialog is built from the view model's image list, with the
     * current image as the preselection. Choosing an image passes its id to setProfileImage. The
     * next three overloads do the same for the other combinations of view type and view model.
     */
    public static void avatarPicker(final ImageView imageView, ProfileCompleteViewModel viewModel) {
        imageView.setOnClickListener(view -> new ProfileAvatarPickerDialog(imageView.getContext(),
                viewModel.getProfileImages(), profileImage -> viewModel.setProfileImage(profileImage.getId()),
                viewModel.getProfileImage()).show());
    }

    public static void avatarPicker(final ImageView imageView, ProfileDetailsMpxViewModel viewModel) {
        imageView.setOnClickListener(view -> new ProfileAvatarPickerDialog(imageView.getContext(),
                viewModel.getProfileImages(), profileImage -> viewModel.setProfileImage(profileImage.getId()),
                viewModel.getProfileImage()).show());
    }

    public static void avatarPicker(final TextView textView, ProfileDetailsMpxViewModel viewModel) {
        textView.setOnClickListener(view -> new ProfileAvatarPickerDialog(textView.getContext(),
                viewModel.getProfileImages(), profileImage -> viewModel.setProfileImage(profileImage.getId()),
                viewModel.getProfileImage()).show());
    }

    public static void avatarPicker(final TextView textView, ProfileCompleteViewModel viewModel) {
        textView.setOnClickListener(view -> new ProfileAvatarPickerDialog(textView.getContext(),
                viewModel.getProfileImages(), profileImage -> viewModel.setProfileImage(profileImage.getId()),
                viewModel.getProfileImage()).show());
    }

    /**
     * The view's context is cast to ContextWrapper and unwrapped to its base context. A context of
     * any other type would throw a ClassCastException before any listener is set. The two
     * localized labels are read once at bind time, in the order original then dubbed. The chosen
     * label string itself is stored in viewModel.audio, and the current value is passed in to be
     * preselected.
     */
    public static void audioPicker(final JalvenexTextInputEditText textInputLayout, ProfileDetailsMpxViewModel viewModel) {
        Context context = ((ContextWrapper) textInputLayout.getContext()).getBaseContext();
        List<String> options = Arrays.asList(context.getResources().getString(R.string.profile_preferences_edit_audio_original),
                context.getResources().getString(R.string.profile_preferences_edit_audio_dubbed));
        textInputLayout.setOnClickListener(v -> new PreferencePickerDialog(((ContextWrapper) textInputLayout.getContext()).getBaseContext(),
                options,
                option -> viewModel.audio.set(option),
                viewModel.audio.get()).show());
    }

    /**
     * Same pattern as audioPicker, with the localized subtitles-on and subtitles-off labels stored
     * into viewModel.subtitle.
     */
    public static void subtitlePicker(final JalvenexTextInputEditText textInputLayout, ProfileDetailsMpxViewModel viewModel) {
        Context context = ((ContextWrapper) textInputLayout.getContext()).getBaseContext();
        List<String> options = Arrays.asList(context.getResources().getString(R.string.profile_preferences_edit_subtitles_on),
                context.getResources().getString(R.string.profile_preferences_edit_subtitles_off));
        textInputLayout.setOnClickListener(v -> new PreferencePickerDialog(((ContextWrapper) textInputLayout.getContext()).getBaseContext(),
                options,
                option -> viewModel.subtitle.set(option),
                viewModel.subtitle.get()).show());
    }

    /**
     * Binds profile display models to a plain adapter. The spacing is a dimension resource
     * converted to pixels and truncated by the int cast. As with the grid helpers, the decoration
     * is added only on the first bind.
     */
    public static void setItems(final RecyclerView recyclerView,
                                final ObservableList<ProfileDisplayModel> models) {
        if (recyclerView.getAdapter() == null)
            recyclerView.addItemDecoration(new SpacingItemDecoration((int) recyclerView.getResources()
                    .getDimension(R.dimen.list_account_image_margin)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProfilesDisplayRecyclerAdapter(models));
    }

    public static void howToSubscribe(final View view, final String helpUrl) {
        view.setOnClickListener(v -> WebUrlNavigator.showExternal(view.getContext(), helpUrl));
    }

    /**
     * Opens the URL returned by ZendeskManager.getFAQUrl when the view is clicked.
     */
    public static void zendeskHelpLinkOnClick(final View view, final String url) {
        view.setOnClickListener(v -> WebUrlNavigator.showExternal(view.getContext(), ZendeskManager.getFAQUrl()));
    }

    public static void goToSubscribeClick(final View view, final String url) {
        view.setOnClickListener(v -> WebUrlNavigator.showExternal(view.getContext(), url));
    }

    public static void paymentLinkOnClick(final View view, final String url) {
        view.setOnClickListener(v -> WebUrlNavigator.showExternal(view.getContext(), url));
    }

    /**
     * The URL is checked with URLUtil.isValidUrl at click time, not at bind time. A null or
     * malformed URL makes the click do nothing.
     */
    public static void openExternalLinkOnClick(final View view, final String url) {
        view.setOnClickListener(v -> {
            if (URLUtil.isValidUrl(url)) {
                WebUrlNavigator.showExternal(view.getContext(), url);
            }
        });
    }

    /**
     * Makes everything from the localized terms-and-conditions phrase to the end of the current
     * text clickable, and a click opens the given URL. The view's text must already contain that
     * phrase, because its index is used as the start of the span. For example, in "Accept the
     * Terms", the span covers "Terms".
     */
    public static void termsAndConditions(final TextView textView, final String termsAndConditionsUrl) {
        ClickableSpan termsAndConditionsClick = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                WebUrlNavigator.showExternal(view.getContext(), termsAndConditionsUrl);
            }
        };

        String text = textView.getText().toString();
        String termsAndConditions = textView.getContext().getString(R.string.sign_up_terms_and_conditions);
        int termsAndConditionsIndex = text.indexOf(termsAndConditions);

        SpannableString spanText = new SpannableString(textView.getText());
        // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow to take in text appended at its end.
        spanText.setSpan(termsAndConditionsClick, termsAndConditionsIndex, spanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
        // Without LinkMovementMethod, the TextView would not send touches to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Unlike displayErrorOnEmpty, this shows the null-validation message when the value is
     * non-null and non-empty, and hides it otherwise.
     */
    public static void displayNullError(TextView textView, String value) {
        textView.setVisibility(
                Objects.isNotNull(value) && !value.isEmpty() ? View.VISIBLE : View.GONE);
        textView.setText(textView.getContext().getString(R.string.validation_error_null));
    }

    /**
     * The keyboard is toggled only when isShown is true, and false does nothing. Because
     * toggleSoftInput flips the current state, it opens the keyboard only if the keyboard is
     * currently hidden.
     */
    public static void showSoftKeyboard(View view, Boolean isShown) {
        if (isShown) {
            final InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets the alert text only for a user flagged by isGloboUser who has a non-null alert type.
     * Zero is the "nothing matched" marker, which works because generated resource ids are
     * non-zero. An alert type outside the three cases leaves the existing text in place.
     */
    public static void showGloboAlertInfo(TextView view, AccountSettingsViewModel viewModel) {
        if (Objects.isNotNull(viewModel)) {
            if (viewModel.isGloboUser.get() && Objects.isNotNull(viewModel.getAlertType().get())) {
                int resource = 0;
                switch (viewModel.getAlertType().get()) {
                    case PAYMENTISSUES:
                        resource = R.string.account_alert_payment_issues_des;
                        break;
                    case SUSPENDEDBYPAYMENTISSUES:
                        resource = R.string.account_alert_suspension_by_payment_issues_des;
                        break;
                    case SCHEDULEDCANCELLATION:
                        resource = R.string.account_alert_scheduled_cancel;
                        break;
                }

                if (resource != 0) {
                    view.setText(view.getContext().getString(resource));
                }
            }
        }
    }

    /**
     * Follows the same matching as showGloboAlertInfo, but sets a background colour instead of
     * text. Other alert types leave the background unchanged.
     */
    public static void globoAlertInfoBackground(View view, AccountSettingsViewModel viewModel) {
        if (Objects.isNotNull(viewModel)) {
            if (viewModel.isGloboUser.get() && Objects.isNotNull(viewModel.getAlertType().get())) {
                int resource = 0;
                switch (viewModel.getAlertType().get()) {
                    case PAYMENTISSUES:
                        resource = R.color.home_payment_issues_background;
                        break;
                    case SUSPENDEDBYPAYMENTISSUES:
                        resource = R.color.suspension_by_payment_issues_background;
                        break;
                    case SCHEDULEDCANCELLATION:
                        resource = R.color.scheduled_cancel_background;
                        break;
                }

                if (resource != 0) {
                    view.setBackgroundColor(view.getResources().getColor(resource));
                }
            }
        }
    }

    public static void globoAlertOnClick(final View view, final String url) {
        view.setOnClickListener(v -> {
            WebUrlNavigator.showExternal(view.getContext(), url);
        });
    }

    /**
     * With the prefix on, the option text is inserted into the player_track_option_holder format
     * string. Otherwise it is shown as is.
     */
    public static void setOptionButtonText(final Button view, final boolean showPrefix, final String optionText) {
        if (showPrefix)
            view.setText(view.getResources().getString(R.string.player_track_option_holder, optionText));
        else
            view.setText(optionText);
    }

    /**
     * At click time, the button's current text is compared exactly with four localized labels, and
     * each match selects the matching audio or subtitle enum value. Text that matches none of the
     * labels selects nothing.
     */
    public static void setOptionButtonOnClick(Button view, PreferenceSelectionDialogViewModel viewModel) {
        view.setOnClickListener(v -> {
            String text = view.getText().toString();
            Resources resources = view.getResources();
            if (text.equals(resources.getString(R.string.audio_dialog_original))) {
                viewModel.setSelectedOption(AudioPreferenceEnum.AUDIO_ORIGINAL.getValue());
            } else if (text.equals(resources.getString(R.string.audio_dialog_dubbed))) {
                viewModel.setSelectedOption(AudioPreferenceEnum.AUDIO_DUBBED.getValue());
            } else if (text.equals(resources.getString(R.string.subtitle_dialog_on))) {
                viewModel.setSelectedOption(SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue());
            } else if (text.equals(resources.getString(R.string.subtitle_dialog_off))) {
                viewModel.setSelectedOption(SubtitlePreferenceEnum.SUBTITLE_CLOSE.getValue());
            }
        });
    }

    public static void isHideTextUnderline(TextView textView, boolean isHide){
        // setFlags replaces the whole flag set. Hiding therefore clears every paint flag, and
        // showing leaves only the underline flag set.
        textView.getPaint().setFlags(isHide? 0 : Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Each email is followed by a newline, including the last one, so ["a", "b"] becomes "a\nb\n".
     * A null or empty list leaves the text unchanged.
     */
    public static void showForgetLoginEmails(TextView textView, List<String> mEmails){
        if(Objects.isNotNull(mEmails) && !mEmails.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mEmails.size(); i++) {
                builder.append(mEmails.get(i));
                builder.append("\n");
            }
            textView.setText(builder);
        }
    }

    /**
     * The keyboard is hidden before the listener runs, and the listener always receives the button
     * as the clicked view.
     */
    public static void onLoginButtonClick(Button button, View.OnClickListener listener){
        button.setOnClickListener(view -> {
            final InputMethodManager imm =
                    (InputMethodManager) button.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
            listener.onClick(button);
        });
    }
}
