/*
 * Serializable record of the signed-in user. Only globoId can change after construction, through
 * its Lombok setter.
 */
package com.selvoro.globovendassdk.domain.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Usuário autenticado no app
 */

public class AuthenticatedUser implements Serializable {

  @Getter
  private final String glbId;

  @Setter
  @Getter
  private String globoId;

  @Getter
  private final String email;

  @Getter
  private final String name;

  public AuthenticatedUser(String glbId, String globoId, String email,
      String name) {
    // A null glbId becomes an empty string, so getGlbId never returns null; the other fields keep
    // null as given.
    this.glbId = glbId == null ? "" : glbId;
    this.globoId = globoId;
    this.email = email;
    this.name = name;
  }
}
