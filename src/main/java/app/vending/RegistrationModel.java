/*
 * Holds a product id, item type, origin id, country and eligibility, with equals, hashCode and
 * toString based on those values in the form a Kotlin data class generates. It is Serializable, so
 * serializing it also requires Eligible to be serializable; otherwise NotSerializableException is
 * thrown.
 */
package app.vending;

import com.selvoro.globovendassdk.data.model.Eligible;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationModel implements Serializable {

    public final String productId;
    public final String itemType;
    public final String origenId;
    public final String countryGeoLocation;
    public final Eligible eligible;

    public RegistrationModel(String productId, String itemType, String origenId, String countryGeoLocation, Eligible eligible) {
        this.productId = productId;
        this.itemType = itemType;
        this.origenId = origenId;
        this.countryGeoLocation = countryGeoLocation;
        this.eligible = eligible;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof would also accept subclasses, but the class is final, so only
        // RegistrationModel instances get past this check.
        if (!(other instanceof RegistrationModel)) return false;
        RegistrationModel that = (RegistrationModel) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        return Intrinsics.areEqual(this.productId, that.productId)
                && Intrinsics.areEqual(this.itemType, that.itemType)
                && Intrinsics.areEqual(this.origenId, that.origenId)
                && Intrinsics.areEqual(this.countryGeoLocation, that.countryGeoLocation)
                && Intrinsics.areEqual(this.eligible, that.eligible);
    }
    
    @Override
    public int hashCode() {
        String productId = this.productId;
        // Each field's hash, 0 for null, is added and the running sum is multiplied by 31 before
        // the next field. The last field is added without a multiply. With all fields null the
        // result is 0; with only eligible set, hashing to 5, the result is 5. Overflow wraps
        // silently.
        int result = (productId != null ? productId.hashCode() : 0) * 31;
        String itemType = this.itemType;
        result = (result + (itemType != null ? itemType.hashCode() : 0)) * 31;
        String origenId = this.origenId;
        result = (result + (origenId != null ? origenId.hashCode() : 0)) * 31;
        String countryGeoLocation = this.countryGeoLocation;
        result = (result + (countryGeoLocation != null ? countryGeoLocation.hashCode() : 0)) * 31;
        Eligible eligible = this.eligible;
        return result + (eligible != null ? eligible.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        StringBuilder res0 = new StringBuilder("RegistrationModel(productId=");
        res0.append(this.productId);
        res0.append(", itemType=");
        res0.append(this.itemType);
        res0.append(", origenID=");
        res0.append(this.origenId);
        res0.append(", countryGeoLocation=");
        res0.append(this.countryGeoLocation);
        res0.append(", eligible=");
        res0.append(this.eligible);
        res0.append(")");
        return res0.toString();
    }
}
