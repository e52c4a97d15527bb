package com.valrilor.ss.perference;

/**
 * The simple interface that allows to add an identifier to an object that can be
 * used locally for distinct application configuration value that needs a type safe replacement for a simple string
 * definition.
 * 
 */

public interface ObjectStringIdentifier
{

	/**
	 * Gets the textual identifier of the object.
	 * 
	 * @return The textual identifier.
	 */
	String getId();

}
