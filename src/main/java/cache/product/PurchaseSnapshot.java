package cache.product;

import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.domain.entity.Purchase;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Snapshot do pedido de produto, com as compras e a elegibilidade.
 */
@Getter
@Setter
public class PurchaseSnapshot  {

    public ProductRequest request;
    public List<Purchase> purchases;

    public String purchaseToken;
    public String packageName;
    public String signature;
    public String developerPayload;
    public String orderId;
    public String transactionId;
    public User purchaser;
    public String draftId;
    public String serviceId;

    public Eligible eligible;

    /**
     * Procura a compra do sku informado.
     *
     * @param sku o sku procurado
     * @return a compra do sku, ou null se não houver
     */
    public Purchase findPurchase(String sku) {
        // Returns the first purchase whose sku matches. A null or empty list returns null.
        if (this.purchases != null && !this.purchases.isEmpty())
            for (Purchase p : this.purchases) {
                if (p.getSku().equals(sku)) return p;
            }
        return null;
    }
}
