/*
 * Wraps a parse failure with the name of the element being handled, and getMessage puts that name
 * in front of the wrapped cause's message.
 */
package com.briridor.virtuososdk.ads.vast.parser;

public class VastParserException extends Exception {

	public String element;

	public VastParserException(String element,Throwable cause) 
	{
		super(cause);
		this.element = element;
	}
	
	@Override
	public String getMessage()
	{
		return "Error at element " + element + "\n" + super.getMessage();
	}
	
}
