/*
 * Immutable, serializable value for a product change: eligibility, user name and e-mail, globo id
 * and product id. The constructor rejects any null argument through Intrinsics. Both equals and
 * hashCode cover all five fields, so two models with equal fields behave as the same key in hashed
 * collections.
 */
package app.changeproduct.model;

import com.selvoro.globovendassdk.data.model.Eligible;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ChangeProductModel implements Serializable {

    public final String emailUser;
    public final Eligible eligible;
    public final String globoId;
    public final String nameUser;
    public final String productId;

    public ChangeProductModel(Eligible eligible, String nameUser,
                              String emailUser, String globoId, String productId) {

        // Each check throws before any field is assigned, so the constructor never stores a null;
        // hashCode and equals still treat null fields as valid.
        Intrinsics.checkParameterIsNotNull(eligible, "eligible");
        Intrinsics.checkParameterIsNotNull(nameUser, "nameUser");
        Intrinsics.checkParameterIsNotNull(emailUser, "emailUser");
        Intrinsics.checkParameterIsNotNull(globoId, "globoId");
        Intrinsics.checkParameterIsNotNull(productId, "productId");

        this.eligible = eligible;
        this.nameUser = nameUser;
        this.emailUser = emailUser;
        this.globoId = globoId;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "ChangeProductModel(eligible=" + this.eligible + ", nameUser=" + this.nameUser
                + ", emailUser=" + this.emailUser + ", globoId=" + this.globoId
                + ", productId=" + this.productId + ")";
    }

    @Override
    public int hashCode() {
        Eligible eligible = this.eligible;
        int i = 0;
        // A 31-multiplier fold: ((((h(eligible)·31 + h(nameUser))·31 + h(emailUser))·31 +
        // h(globoId))·31 + h(productId)). A null field counts as 0, and int overflow wraps around.
        int hashCode = (eligible != null ? eligible.hashCode() : 0) * 31;
        String str = this.nameUser;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.emailUser;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.globoId;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.productId;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChangeProductModel) {
                ChangeProductModel changeProductModel = (ChangeProductModel) obj;
                // Intrinsics.areEqual is a null-aware equals, so the fields are compared by value
                // in the same order that hashCode folds them.
                if (Intrinsics.areEqual(this.eligible, changeProductModel.eligible) && Intrinsics.areEqual(this.nameUser, changeProductModel.nameUser) && Intrinsics.areEqual(this.emailUser, changeProductModel.emailUser) && Intrinsics.areEqual(this.globoId, changeProductModel.globoId) && Intrinsics.areEqual(this.productId, changeProductModel.productId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
