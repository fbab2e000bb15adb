// Stand-in for ksoap2's org.ksoap2.SoapFault: a SOAP 1.1 Fault from the reply body.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault. Like ksoap2's, it is an IOException, so it must be caught before IOException.
 */
public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public String faultcode;

	public String faultstring;

	/**
	 * Unlike ksoap2's SoapFault, this one has no faultactor or detail field.
	 */
	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
