/*
 * Holds the most recently fetched profile detail. setProfile is synchronized, so writes from
 * response handling and from clear are serialized.
 */
package axis.android.sdk.client.account.profile;

import axis.android.sdk.service.model.ProfileDetail;

import java.util.Observable;

public class ProfileModel extends Observable {

    private ProfileDetail profileDetail;

    public ProfileModel() {

    }

    public synchronized void setProfile(ProfileDetail profileDetail) {
        this.profileDetail = profileDetail;
    }
}
