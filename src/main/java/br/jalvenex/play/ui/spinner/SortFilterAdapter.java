/*
 * Adapts every SortFilter value to a spinner. The closed spinner shows a styled text view, and the
 * open list shows the platform's checked dropdown rows.
 */
package br.jalvenex.play.ui.spinner;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;

/**
 * Sort Filter Adapter
 */

public class SortFilterAdapter extends ArrayAdapter<SortFilter> {

    /**
     * The items are SortFilter.values() in declaration order, so each position equals the enum
     * ordinal.
     */
    public SortFilterAdapter(Context context, @LayoutRes int resource) {
        super(context, resource, SortFilter.values());
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_filter_dropdown_item, parent, false);
        }
        FontStyleableTextView textView = (FontStyleableTextView)convertView.findViewById(R.id.text);
        if (textView != null) {
            textView.setText(getItem(position).getIdRes());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to CheckedTextView, which holds because this method creates
        // those rows from simple_spinner_dropdown_item. The label comes from
        // SortFilter.toString(Context).
        CheckedTextView view = (CheckedTextView)convertView;
        if (view == null) {
            view = (CheckedTextView)LayoutInflater.from(getContext()).inflate(
                    android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        view.setText(getItem(position).toString(getContext()));
        return view;
    }
}
