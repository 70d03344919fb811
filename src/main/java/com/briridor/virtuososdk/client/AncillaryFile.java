package com.briridor.virtuososdk.client;

import java.net.URL;

/**
 * Defines a reference to an ancillary file which may be associated with a segmented asset. 
 */
public class AncillaryFile {
	
	/**
	 * The URL for the ancillary file.
	 */
	public final URL url;
	/**
	 * The mime type for the ancillary file.
	 */
	public final String mimeType;
	/**
	 * The language or languages the ancillary file is intended for.
	 */
	public final String[] languages;
	/**
	 * The character set the ancillary file uses, or null if not relevant.
	 */
	public final String charset;
	/**
	 * The fourth value under the name the notifications read: for a stored ancillary file
	 * (VirtuosoSegmentedFile.getAncillaryFiles) the file's path on the device.
	 */
	public final String b;
	
	/**
	 * Construct an ancillary file with no associated character set. 
	 * @param url The URL for the ancillary file.
	 * @param mimeType The mime type for the ancillary file.
	 * @param languages The language or languages the ancillary file is intended for.
	 */
	public AncillaryFile(URL url, String mimeType, String[] languages)
	{
		// No argument is checked, so any field may end up null; languages keeps the caller's array
		// itself, so later changes to that array show through here.
		this.url = url;
		this.mimeType = mimeType;
		this.languages = languages;
		// Assets built this way always report a null charset.
		this.charset = null;
		this.b = null;
	}

	/**
	 * Construct an ancillary file with an associated character set. 
	 * @param url The URL for the ancillary file.
	 * @param mimeType The mime type for the ancillary file.
	 * @param languages The language or languages the ancillary file is intended for.
	 * @param charset The character set associated with the asset.
	 */
	 public AncillaryFile(URL url, String mimeType, String[] languages, String charset)
	{
		this.url = url;
		this.mimeType = mimeType;
		this.languages = languages;
		// The four-argument form is the only way to set a charset.
		this.charset = charset;
		this.b = charset;
	}
	
}
