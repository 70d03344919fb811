/*
 * Kinds of ad lifecycle change carried by AdsEvent.
 */
package br.com.quarerio.android.vodcomponents.app.event;

public enum AdsEnum {
    LOAD, HIDDEN, SHOW
}
