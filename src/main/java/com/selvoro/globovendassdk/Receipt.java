/*
 * Value object pairing an order id, a store product id and a purchase token. Lombok generates
 * getters and equality, and the class stays subclassable.
 */
package com.selvoro.globovendassdk;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class Receipt {

  public Receipt(String orderId, String idProductStore, String token) {
    this.orderId = orderId;
    this.idProductStore = idProductStore;
    this.token = token;
  }

  String orderId;
  String idProductStore;
  String token;
}
