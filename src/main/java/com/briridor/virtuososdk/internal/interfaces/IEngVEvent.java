package com.briridor.virtuososdk.internal.interfaces;

/**
 * Engine-side event. It is the same as IVirtuosoEvent except that the source can be changed after
 * the event exists.
 */
public interface IEngVEvent extends IVirtuosoEvent
{
	/** Change the source of the event
	 *
	 * @param value the String source
	 */
	public void setSource(String value);
}
