/*
 * Binds a list of people to rows inflated from list_item_people. Each row shows initials built
 * from the person's name and the full name, and a tap on either opens the person's path through
 * the navigator. A null list gives zero rows, and onBindViewHolder is only asked for positions
 * within that count.
 */
package axis.android.sdk.app.templates.pageentry.people.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.Person;

import java.util.List;

/**
 * Binds the People entries to a given view
 */

public class PeopleListRowItemAdapter extends RecyclerView.Adapter<PeopleListRowItemAdapter.PeopleItemViewHolder> {

    private final List<Person> people;
    private final Navigator navigator;

    public PeopleListRowItemAdapter(List<Person> people, Navigator navigator) {
        this.people = people;
        this.navigator = navigator;
    }

    @Override
    public PeopleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_people, parent, false);
        return new PeopleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PeopleItemViewHolder holder, int position) {
        // people is non-null here because getItemCount reports 0 rows when it is null.
        holder.bindListEntry(people.get(position));
    }

    @Override
    public int getItemCount() {
        if (people != null) {
            return people.size();
        }
        return 0;
    }

    public class PeopleItemViewHolder extends RecyclerView.ViewHolder {

        protected final TextView txtNameInitials;
        protected final TextView txtFullName;

        public PeopleItemViewHolder(View itemView) {
            super(itemView);
            txtNameInitials = (TextView) itemView.findViewById(R.id.txt_name_initials);
            txtFullName = (TextView) itemView.findViewById(R.id.txt_name);
        }

        public void bindListEntry(Person person) {
            // At most the first 2 word capitals are requested from the name.
            String nameInitials = StringUtils.getWordCaps(person.getName(), 2);

            // When the name yields no initials, the initials view is cleared and gets no
            // click listener.
            if (!StringUtils.isNull(nameInitials)) {
                txtNameInitials.setText(nameInitials);
                txtNameInitials.setOnClickListener(view -> onClick(person));
            } else {
                // Holders are recycled, so both the text and the listener are reset explicitly;
                // otherwise a row reused from a person with initials would keep their stale
                // initials and click target.
                txtNameInitials.setText(null);
                txtNameInitials.setOnClickListener(null);
            }

            txtFullName.setText(person.getName());
            // The full name always gets a click listener, even when no initials were found.
            txtFullName.setOnClickListener(view -> onClick(person));

        }

        private void onClick(Person person) {
            navigator.navigateTo(person.getPath());
        }
    }
}
