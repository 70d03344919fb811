/*
 * ArrayAdapter that shows ClassificationCode items as dropdown rows and reports the tapped item
 * through a callback. getView reuses or inflates an item_dropdown row and writes the item's label
 * into tv_dropdown_item. It then attaches a click listener that passes the item at that position
 * to clickListener.
 */
package app.settings.parentalcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.jalvenex.data.model.ClassificationCode;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClassificationAdapter extends ArrayAdapter<ClassificationCode> {
    /**
     * Receives the tapped ClassificationCode. Its Unit result is ignored.
     */
    public final Function1<ClassificationCode, Unit> clickListener;
    /**
     * getView reads rows from this list, so every position it receives must be in range of it.
     */
    public final List<ClassificationCode> items;

    public ClassificationAdapter(Context context, List<? extends ClassificationCode> items, Function1 clickListener) {
        super(context, 0, (List<ClassificationCode>) items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.items = (List<ClassificationCode>) items;
        this.clickListener = (Function1<ClassificationCode, Unit>) clickListener;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Recycled rows skip inflation. Label and listener are set again on every call, so a
        // reused row never keeps the previous item's text or click target.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n                R.layout.item_dropdown,\n                parent,\n                false)");
        }
        final ClassificationCode item = this.items.get(position);
        TextView textView = (TextView) view.findViewById(R.id.tv_dropdown_item);
        // If the row has no tv_dropdown_item, the label is skipped but the click listener is still
        // attached.
        if (textView != null) {
            textView.setText(item.getLabel());
        }
        app.ui.ViewUtils.setClickListener(view, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View clickedView) {
                Intrinsics.checkNotNullParameter(clickedView, "it");
                ClassificationAdapter classificationAdapter = ClassificationAdapter.this;
                // The item is looked up again at click time. For a row at position 2, a tap passes
                // items.get(2) as the list stands then.
                classificationAdapter.clickListener.invoke(classificationAdapter.items.get(position));
                return Unit.INSTANCE;
            }
        });
        return view;
    }
}
