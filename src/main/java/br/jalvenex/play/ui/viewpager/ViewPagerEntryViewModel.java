/*
 * Exposes one pager entry's metadata as observable fields for data binding and decides whether its
 * subscribe button shows. The constructor copies images, title, short description and title
 * visibility from the ItemSummary, then resolves the subscribe URL. Later, onClick navigates to
 * the entry path stored at construction.
 */
package br.jalvenex.play.ui.viewpager;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemSummary;

import br.jalvenex.play.navigation.weburl.SupportUrlHelper;

import java.util.Map;

public class ViewPagerEntryViewModel {

    public final ObservableBoolean displaySubscribeButton = new ObservableBoolean();
    public final ObservableField<Map<String, String>> images = new ObservableField<>();
    public final ObservableField<String> howToSubScribeUrl = new ObservableField<>();
    public final ObservableField<String> shortDescription = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean isTitleVisible = new ObservableBoolean();

    private final Navigator navigator;
    private final String path;

    ViewPagerEntryViewModel(@Nullable ConfigModel configModel, @Nullable Navigator navigator, @NonNull ItemSummary entry, boolean isUserConnected) {
        this.navigator = navigator;
        this.path = entry.getPath();
        resolveMetaDatas(entry);
        // The button shows only for a user who is not connected and only when the subscribe URL
        // lookup succeeds.
        displaySubscribeButton.set(resolveUserInformation(isUserConnected, configModel));
    }

    public void onClick() {
        // Expects a navigator to have been given; with a null navigator this call throws.
        navigator.navigateTo(path);
    }

    /**
     * For example, a user who is not connected with a full config gets the URL set and true. A
     * connected user gets false, and the URL field stays unset.
     */
    private boolean resolveUserInformation(boolean isUserConnected, @Nullable ConfigModel configModel) {
        if (!isUserConnected) {
            try {
                String howToSubScribeUrl = SupportUrlHelper.getHowToSubscribeUrl(configModel.getAppConfig().getGeneral());
                this.howToSubScribeUrl.set(howToSubScribeUrl);
            } catch (NullPointerException ignored) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private void resolveMetaDatas(@NonNull ItemSummary entry) {
        images.set(entry.getImages());
        isTitleVisible.set(!isTitleHidden(entry));
        title.set(entry.getTitle());
        shortDescription.set(entry.getShortDescription());
    }

    /**
     * Missing custom fields map to false, so the title stays visible unless "hide_title" is set to
     * true.
     */
    private boolean isTitleHidden(ItemSummary entry) {
        return Optional.ofNullable(entry.getCustomFields())
                .map(customFields -> CustomFieldsUtils.getCustomFieldBooleanValue(customFields, "hide_title"))
                .orElse(false);
    }
}
