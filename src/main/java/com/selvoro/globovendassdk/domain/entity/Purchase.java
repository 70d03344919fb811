/*
 * Holds one marketplace purchase, with Lombok getters and equals and hashCode over every field.
 * The short constructor sets only state, order, SKU and token. The eight-argument one delegates to
 * the full one with the four optional fields null. The full one also backs a builder. Only
 * expired, expiryTime, associatedEmail and paymentState have setters.
 */
package com.selvoro.globovendassdk.domain.entity;

import java.util.Date;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Classe que representa uma compra efetuada em um marketplace
 */
@Getter
@EqualsAndHashCode
public class Purchase {


    private final String orderId;


    private String packageName;


    private final String sku;


    private final String token;


    private long purchaseTime;

    @Getter
    private boolean autoRenewing;

    @Getter
    private boolean isAcknowledged;

    /**
     * Estado da compra.
     */
    @Getter
    private final int purchaseState;

    /**
     * Indica se a compra expirou ou não.
     */
    @Getter
    @Setter
    private Boolean expired;

    @Getter
    @Setter
    private Date expiryTime;

    @Getter
    @Setter
    private String associatedEmail;

    @Getter
    @Setter
    private Long paymentState;

    /**
     * Leaves packageName and the optional fields null, purchaseTime 0, and both flags false, so
     * isCancelled reports true for purchases built this way.
     */
    public Purchase(
            int purchaseState,
            String orderId,
            String sku,
            String token
    ) {
        this.purchaseState = purchaseState;
        this.orderId = orderId;
        this.sku = sku;
        this.token = token;
    }

    public Purchase(
            String orderId,
            String packageName,
            String sku,
            String token,
            long purchaseTime,
            boolean autoRenewing,
            boolean isAcknowledged,
            int purchaseState
    ) {
        // Passes null for expired, expiryTime, associatedEmail and paymentState, which the full
        // constructor stores unchanged.
        this(orderId, packageName, sku, token, purchaseTime, autoRenewing, isAcknowledged, purchaseState, null, null,null,null);
    }

    /**
     * A purchase counts as cancelled whenever it is not auto-renewing; expiry and purchase state
     * are not consulted.
     */
    public boolean isCancelled() {
        return !isAutoRenewing();
    }

    /**
     * Purchase.builder() comes from this annotation; builder fields left unset default to null,
     * false or 0.
     */
    @Builder
    public Purchase(
            String orderId,
            String packageName,
            String sku,
            String token,
            long purchaseTime,
            boolean autoRenewing,
            boolean isAcknowledged,
            int purchaseState,
            Boolean expired,
            Date expiryTime,
            String associatedEmail,
            Long paymentState
    ) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.token = token;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.isAcknowledged = isAcknowledged;
        this.purchaseState = purchaseState;
        this.expired = expired;
        this.expiryTime = expiryTime;
        this.associatedEmail = associatedEmail;
        this.paymentState = paymentState;
    }

}
