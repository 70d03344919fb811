/*
 * Pairs an ad event kind with the ad unit identifier it concerns, both fixed at construction.
 */
package br.com.quarerio.android.vodcomponents.app.event;

public class AdsEvent {

    public final AdsEnum type;
    public final String adUnit;

    public AdsEvent(AdsEnum type, String adId) {
        super();
        this.type = type;
        this.adUnit = adId;
    }
}
