package com.briridor.virtuososdk.client;

import android.os.Parcelable;

import app.service.EngineEventFactory;

/**
 * Interface that defines a unique reference for any Parcelable object. Most methods in the SDK when dealing with objects will use
 * this interface so it can be implemented trivially for different objects that require uniqueness.
 */
public interface IIdentifier extends Parcelable {
    
    /**
     * Return a unique ID for this Parcelable.
     * @return The unique ID.
     */
    String getIdString();
    
    /**
     * Return a unique integer identifier for this Parcelable.
     * @return The integer based unique ID
     */
	int getId();
	/**
	 * A type unique to the parcelable
	 * @return Type identifier
	 */
	int getType();
	
	/**
	 * Parcelable needs a static CREATOR. Every implementation shares this factory, so unparcelling
	 * through this interface yields whatever EngineEventFactory builds.
	 */
	public static final Creator<IIdentifier> CREATOR = EngineEventFactory.CREATOR;
}
