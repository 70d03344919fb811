/*
 * Describes a country, by name and code, together with the identity providers available there.
 * Gson fills it from JSON and maps the "idp" key onto the provider list. It can be passed as a
 * Parcelable or serialised.
 */
package br.jalvenex.android.providers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Provider implements Parcelable, Serializable {

    public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Provider createFromParcel(Parcel in) {
            Provider provider = new Provider();
            // Reads follow the order of writeToParcel: country code, country, then the provider
            // list.
            provider.countryCode = (String)in.readValue((String.class.getClassLoader()));
            provider.country = (String)in.readValue((String.class.getClassLoader()));
            // readList adds into the given list, so it must exist
            provider.identityProviders = new ArrayList<>();
            // Each list element is rebuilt through IdentityProvider's CREATOR, found with its
            // class loader.
            in.readList(provider.identityProviders, (IdentityProvider.class.getClassLoader()));
            return provider;
        }

        public Provider[] newArray(int size) {
            return (new Provider[size]);
        }

    };

    private String country;
    private String countryCode;
    @SerializedName("idp")
    private List<IdentityProvider> identityProviders = null;

    public List<IdentityProvider> getIdentityProviders() {
        return identityProviders;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(countryCode);
        dest.writeValue(country);
        dest.writeList(identityProviders);
    }

    public int describeContents() {
        return 0;
    }
}
