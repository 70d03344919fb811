/*
 * Describes one kind of row: matches decides which models it handles, and the adapter creates and
 * fills holders through it.
 */
package app.sections;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import x.recycler.decor.SectionDecorator;

public abstract class ItemBinder<M, VH extends BinderViewHolder<M>> {
    public List<SectionDecorator> decorations = new ArrayList<>();
    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH holder, M item);

    public abstract boolean matches(Object data);

}
