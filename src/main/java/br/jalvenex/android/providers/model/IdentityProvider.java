/*
 * Holds one identity provider's description, short name and logo as strings. The values are
 * exposed through getters and can move between Android components as a Parcelable or through Java
 * serialisation.
 */
package br.jalvenex.android.providers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IdentityProvider implements Parcelable, Serializable {

    public static final Parcelable.Creator<IdentityProvider> CREATOR = new Parcelable.Creator<IdentityProvider>() {

        @SuppressWarnings({
                "unchecked"
        })
        public IdentityProvider createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel writes them: description, short name,
            // then logo. Changing one side without the other would assign values to the wrong
            // fields.
            IdentityProvider identityProvider = new IdentityProvider();
            identityProvider.description = (String)in.readValue((String.class.getClassLoader()));
            identityProvider.shortName = (String)in.readValue((String.class.getClassLoader()));
            identityProvider.logo = (String)in.readValue((String.class.getClassLoader()));
            return identityProvider;
        }

        public IdentityProvider[] newArray(int size) {
            return (new IdentityProvider[size]);
        }

    };
    private String description;
    private String shortName;
    private String logo;

    public String getDescription() {
        return description;
    }
    public String getShortName() {
        return shortName;
    }
    public String getLogo() {
        return logo;
    }


    /**
     * writeValue tags each value with its type, so null strings come back as null after the round
     * trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(description);
        dest.writeValue(shortName);
        dest.writeValue(logo);
    }

    /**
     * Nothing here needs special parcel handling, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

}
