package com.selvoro.globovendassdk;

import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

/**
 * Hooks the SDK calls during a purchase. buySubs and buyInApp call userNotAuthenticated whenever
 * the user has no GloboID.
 */
public interface PurchaseTransactionCallback extends TransactionCallback {

  /**
   * Deve retornar o usuário autenticado que realizará a compra.
   *
   * @return user configurado.
   */
  AuthenticatedUser authenticatedUserRequest();


  /**
   * @param callback - permite ter controle de uma possível ação de login
   *                 caso o usuário desejar reestabelecer uma sessão
   */
  void userNotAuthenticated(AuthenticateUserCallback callback);


  /**
   * @param emailOffer - email indicado ao usuário que ja possua uma assinatura
   *                   em nome próprio.
   */
  void transactionEmailAlreadyExist(String emailOffer);
}
