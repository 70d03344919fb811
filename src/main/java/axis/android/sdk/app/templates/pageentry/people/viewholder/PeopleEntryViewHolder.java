/*
 * Holds a page-entry row that lists people. The people list is taken from the page entry when the
 * holder is constructed. bindPageEntry sets the row title and attaches a people adapter on the
 * first bind only. retainViewHolderState re-attaches that same adapter while carrying over the
 * layout manager's saved state, and logs an error when there is no view or adapter yet.
 */
package axis.android.sdk.app.templates.pageentry.people.viewholder;

import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.View;

import axis.android.sdk.app.templates.pageentry.people.adapter.PeopleListRowItemAdapter;
import axis.android.sdk.app.templates.pageentry.viewholder.ListEntryViewHolder;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.system.services.log.AxisLogger;

import java.util.List;

/**
 * View holder to hold page entry views for people.
 */

public class PeopleEntryViewHolder extends ListEntryViewHolder {
    private static final String TAG = PeopleEntryViewHolder.class.getSimpleName();

    private Navigator navigator;
    protected PeopleListRowItemAdapter listRowItemAdapter;
    protected List<Person> people;


    public PeopleEntryViewHolder(View itemView, PageEntry pageEntry,
                                 Page page, ListItemConfigHelper listItemConfigHelper,
                                 @LayoutRes int layoutId, Navigator navigator) {
        super(itemView, pageEntry, page, listItemConfigHelper, layoutId, navigator);
        this.navigator = navigator;
        // Captured once at construction; later binds reuse this list rather than reading the page
        // entry again.
        this.people = pageEntry.getPeople();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);

        // Title and adapter are set only while no adapter is attached, so rebinding the same
        // holder keeps the existing adapter and its scroll state.
        if (listEntryView.getAdapter() == null) {
            txtRowTitle.setText(pageEntry.getTitle());
            listRowItemAdapter = new PeopleListRowItemAdapter(people, navigator);
            listEntryView.setAdapter(listRowItemAdapter);
        }
    }

    @Override
    public void retainViewHolderState() {
        if (listEntryView != null && listRowItemAdapter != null) {
            // The layout manager's state is captured before the adapter is set and restored
            // afterwards, so the saved position is reapplied after the adapter is re-attached.
            Parcelable recyclerViewState = listEntryView.getLayoutManager().onSaveInstanceState();
            listEntryView.setAdapter(listRowItemAdapter);
            listEntryView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        } else {
            // This happens when the state is retained before the first bind, since the adapter is
            // only created in bindPageEntry.
            AxisLogger.instance().e("RecyclerView state not restored : RecyclerView or View adapter can not be null");
        }
    }
}
