/*
 * Works out the header state for a page entry from its template and title: whether to show a
 * title, whether the header opens the page, and whether to draw an arrow. The fields keep their
 * values until reset.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;

import axis.android.sdk.service.model.PageEntry;
import axis.recyclerview.enums.PageEntryResolver;

import br.jalvenex.play.ui.PageEntryType;

/**
 * Page Entry Meta Data
 */
public class ViewModelPageEntryMetaData {
    private final ObservableField<PageEntryType> entryType = new ObservableField<>();
    private final ObservableBoolean isListPageEntry = new ObservableBoolean();
    public final ObservableBoolean hasTitle = new ObservableBoolean();
    public final ObservableBoolean showArrow = new ObservableBoolean();
    public final ObservableBoolean openPageFromHeader = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> templateName = new ObservableField<>();

    /**
     * A null entry changes nothing. The title must be non-null, because isEmpty is called on it.
     * For example, a USER_RECOMMENDATIONS entry titled "Picks" gets hasTitle true,
     * openPageFromHeader false and therefore showArrow false.
     */
    public void invalidate(@Nullable PageEntry pageEntry) {
        if (pageEntry != null) {
            entryType.set(PageEntryResolver.enumValues(PageEntryType.class, pageEntry.getTemplate()));
            isListPageEntry.set(entryType.get() == PageEntryType.CONTINUOUS_SCROLL_AUTOMATIC || entryType.get() == PageEntryType.CONTINUOUS_SCROLL_POSTER);
            // Continuous-scroll entries never show a title, even when they have one.
            hasTitle.set(!pageEntry.getTitle().isEmpty() && !isListPageEntry.get());
            templateName.set(pageEntry.getTemplate());
            openPageFromHeader.set(entryType.get() != PageEntryType.USER_RECOMMENDATIONS);
            showArrow.set(hasTitle.get() && openPageFromHeader.get());
            title.set(pageEntry.getTitle());
        }
    }

    /**
     * The title is reset to an empty string rather than null, unlike templateName.
     */
    public void reset() {
        entryType.set(null);
        hasTitle.set(false);
        showArrow.set(false);
        openPageFromHeader.set(false);
        isListPageEntry.set(false);
        templateName.set(null);
        title.set("");
    }
}
