/*
 * Holds permission name constants, each scoped under the application's package, for code that
 * declares or checks these permissions.
 */
package br.com.quarerio.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="br.com.quarerio.android.permission.C2D_MESSAGE";
    public static final String RECEIVE_ADM_MESSAGE="br.com.quarerio.android.permission.RECEIVE_ADM_MESSAGE";
    public static final String UA_DATA="br.com.quarerio.android.permission.UA_DATA";
  }
}
