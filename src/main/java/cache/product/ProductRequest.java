package cache.product;

import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.data.model.User;

import java.util.Objects;

import lombok.NonNull;

/**
 * <p>Request como token para ser um cache.
 * O equals e hashcode dele consideram produto, usuario, detalhamento do produto e token.
 */
public class ProductRequest {
    // Produto pedido
    public final String productId;
    public User user;
    // Detalhamento do produto no android
    public final SkuDetails skuDetails;

    /**
     * token and user are mutable but take part in equals and hashCode. Changing them while the
     * object is a key in a hash-based collection leaves that entry unreachable.
     */
    public String token;

    public ProductRequest(@NonNull String productId, User user, @NonNull SkuDetails skuDetails) {
        this.productId = productId;
        this.user = user;
        this.skuDetails = skuDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductRequest)) {
            return false;
        }
        ProductRequest other = (ProductRequest) o;
        // Two requests are equal only when productId, user, skuDetails and token all match, with
        // nulls matching nulls.
        return Objects.equals(productId, other.productId)
            && Objects.equals(user, other.user)
            && Objects.equals(skuDetails, other.skuDetails)
            && Objects.equals(token, other.token);
    }

    @Override
    public int hashCode() {
        // The multiplier is 59 and a null field contributes 43. The two fixed terms are the same
        // for every instance, so equal objects still hash alike. When every field is null, the
        // hash starts 1 → 102 → 6061.
        int result = 1;
        result = result * 59 + (productId == null ? 43 : productId.hashCode());
        result = result * 59 + (user == null ? 43 : user.hashCode());
        // dois termos fixos, com o valor de um campo nulo
        result = result * 59 + 43;
        result = result * 59 + 43;
        result = result * 59 + (skuDetails == null ? 43 : skuDetails.hashCode());
        result = result * 59 + (token == null ? 43 : token.hashCode());
        return result;
    }
}
