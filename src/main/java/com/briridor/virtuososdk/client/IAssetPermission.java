package com.briridor.virtuososdk.client;

import java.io.Serializable;

/**
 * The interface that implements the asset permission
 *
 */
public interface IAssetPermission extends Serializable
{	
	
	/** 
	 * Returns if permission was allowed or not.
	 *  @return true if permission is allowed
	 */
	boolean isAllowed();
	
	/** 
	 * Returns the time relating to the earliest another permission request may be sent to the server.
	 *  @return the retry after value
	 */
	int getRetryAfter();
	
	/** 
	 * Returns the http status response code of the last server invocation. 
	 *  @return permmission response code
	 */
	int getResponseCode();
	
	/** 
	 * Returns the last permission information received from the server.
	 *  @return permmission message
	 */
	String getMessage();
	
	/** 
	 * Indicates if the last permission result is expired.
	 *  @return true if if the permission is expired
	 */
	boolean isExpired();
	
	/** 
	 * Returns the permission code of the last server invocation. 
	 */
	int getPermission();


	// The names the engine calls these members by.
	default boolean V0() { return isAllowed(); }
	default boolean M2() { return isExpired(); }
	/** The download status the answer leads to (getRetryAfter). */
	default int T() { return getRetryAfter(); }
	default String M0() { return getMessage(); }
}
