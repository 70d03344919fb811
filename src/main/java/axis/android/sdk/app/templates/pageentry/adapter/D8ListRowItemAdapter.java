/*
 * Adapts a list of credits to a RecyclerView, inflating a caller-supplied item layout for each
 * row. Each row shows the person's initials, full name and, when present, the character name.
 */
package axis.android.sdk.app.templates.pageentry.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.Credit;

import java.util.List;

public class D8ListRowItemAdapter extends RecyclerView.Adapter<D8ListRowItemAdapter.CreditsListItemViewHolder> {
    private List<Credit> credits;
    private int creditListItemLayoutRes;

    /**
     * The list is stored as given, and getItemCount reads its size directly. It must therefore not
     * be null, and changes to it show only after the adapter is notified.
     */
    public D8ListRowItemAdapter(List<Credit> credits, @LayoutRes int creditListItemLayoutRes) {
        this.creditListItemLayoutRes = creditListItemLayoutRes;
        this.credits = credits;
    }

    @Override
    public CreditsListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(creditListItemLayoutRes, parent, false);
        return new CreditsListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditsListItemViewHolder holder, int position) {
        holder.bindLayout(credits.get(position));
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    public class CreditsListItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtName;
        private final TextView txtNameInitials;
        private final TextView txtCharacter;

        public CreditsListItemViewHolder(View view) {
            super(view);
            txtNameInitials = (TextView) view.findViewById(R.id.txt_name_initials);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            txtCharacter = (TextView) view.findViewById(R.id.txt_character);
        }

        private void bindLayout(Credit credit) {
            txtNameInitials.setText(getInitials(credit.getName()));
            txtName.setText(credit.getName());
            // Visibility is set in both branches because holders are recycled. A row that hid the
            // character line for one credit must show it again for the next.
            if (StringUtils.isNull(credit.getCharacter())) {
                txtCharacter.setVisibility(View.GONE);
            } else {
                txtCharacter.setText(credit.getCharacter());
                txtCharacter.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Takes the first letter of at most the first two non-empty space-separated words. Empty
         * pieces from repeated or leading spaces are skipped, so "Mary  Ann Lee" gives "MA" and "
         * Cher" gives "C". A name StringUtils.isNull rejects yields null, which a TextView shows
         * as empty text.
         */
        private String getInitials(String name) {
            if (!StringUtils.isNull(name)) {
                String[] nameSplit = TextUtils.split(name, " ");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < nameSplit.length; i++) {
                    if (nameSplit[i].isEmpty()) {
                        continue;
                    }
                    if (stringBuilder.length() < 2) {
                        stringBuilder.append(nameSplit[i].charAt(0));
                    } else {
                        break;
                    }
                }
                return stringBuilder.toString();
            }
            return null;
        }
    }
}
