// Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive: a reply element that holds text.
package org.ksoap2.serialization;

public class SoapPrimitive {

	final String namespace;

	final String name;

	/**
	 * ksoap2's SoapPrimitive also offers getValue(); this stub exposes the text only through
	 * toString().
	 */
	private final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	/** The element's text. */
	@Override
	public String toString() {
		return value;
	}
}
