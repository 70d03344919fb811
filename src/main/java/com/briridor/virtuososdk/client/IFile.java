package com.briridor.virtuososdk.client;

/**
 * The interface that represents details about the file
 *
 */
public interface IFile extends IAsset {

	/**
	 * The name of the file
	 * @return The name or null if not set
	 */
	String getFileName();
	
	/**
	 * Returns the <b>relative</b> path of the file on local storage.
	 * @return Relative local path of the file
	 */
	String getFilePath();

	/** The folder the file is stored in. */
	String getLocalFolder();

}
