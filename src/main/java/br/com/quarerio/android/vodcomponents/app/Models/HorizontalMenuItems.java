/*
 * Describes one entry of a horizontal menu: a title plus, optionally, the MediasRecyclerAbstract
 * and GenericRecyclerType for its content, and a numeric order. Only the title can change after
 * construction; the other three fields stay as the chosen constructor set them.
 */
package br.com.quarerio.android.vodcomponents.app.Models;

import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;

public class HorizontalMenuItems {
    private String title;

    private GenericRecyclerType genericRecyclerType;
    private MediasRecyclerAbstract mediasRecyclerAbstract;

    private int order;

    /**
     * Title-only entry: recycler and type stay null and order is 0, so callers must check before
     * using them.
     */
    public HorizontalMenuItems(String title) {
        this.title = title;
    }

    /**
     * order is left at 0, so these entries look the same as ones given order 0 explicitly.
     */
    public HorizontalMenuItems(String title, MediasRecyclerAbstract mediasRecyclerAbstract, GenericRecyclerType genericRecyclerType) {
        this.title = title;
        this.mediasRecyclerAbstract = mediasRecyclerAbstract;
        this.genericRecyclerType = genericRecyclerType;
    }

    public HorizontalMenuItems(String title, MediasRecyclerAbstract mediasRecyclerAbstract, GenericRecyclerType genericRecyclerType, int order) {
        this.title = title;
        this.mediasRecyclerAbstract = mediasRecyclerAbstract;
        this.genericRecyclerType = genericRecyclerType;
        this.order = order;
    }


    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MediasRecyclerAbstract getMediasRecyclerAbstract() {
        return mediasRecyclerAbstract;
    }

    public GenericRecyclerType getGenericRecyclerType() {
        return this.genericRecyclerType;
    }

    public int getOrder() {
        return order;
    }
}
