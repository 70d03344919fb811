/*
 * Keys that buildGenericRecycler switches on; each constant selects one loader subclass.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

public enum GenericRecyclerType {

    EDITORIAL, DOWNLOAD, FEATURED, MYLIST, OPEN, RECENTLY, RECOMMENDED, CATEGORIES, RELEASES, RENT, SPECIAL, SPECIALS, FAVORITE
}
