// Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo: the name and value of one SoapObject property.
package org.ksoap2.serialization;

public class PropertyInfo {

	String name;

	/**
	 * ksoap2 makes value public and readable through getValue(); here only this package can reach
	 * it.
	 */
	Object value;

	public String getName() {
		return name;
	}
}
