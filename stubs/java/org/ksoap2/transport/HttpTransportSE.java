// Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE: POSTs a SOAP 1.1 envelope over HttpURLConnection.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	private final String url;

	private final int timeout;

	/** When set, call() keeps the request and reply texts in requestDump and responseDump. */
	public boolean debug;

	public String requestDump;

	public String responseDump;

	/**
	 * @param timeout connect and read timeout in milliseconds
	 */
	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends envelope.bodyOut and reads the reply into envelope.bodyIn. A SOAP Fault is kept there
	 * for getResponse() to throw; an HTTP error status without one throws HttpResponseException;
	 * a reply that does not parse throws XmlPullParserException. Connection failures and timeouts
	 * come through as HttpURLConnection throws them (ConnectException, SocketTimeoutException).
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException,
			XmlPullParserException {
		byte[] request = envelope.createRequestData();
		requestDump = debug ? new String(request, StandardCharsets.UTF_8) : null;
		responseDump = null;

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		byte[] reply;
		int status;
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Only Content-Type and SOAPAction are set; ksoap2 also sends User-Agent, Connection:
			// close and Accept-Encoding: gzip, and unzips a gzip reply, which this stub never
			// does.
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(request);
			} finally {
				out.close();
			}
			status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				reply = new byte[0];
			} else {
				try {
					reply = in.readAllBytes();
				} finally {
					in.close();
				}
			}
		} finally {
			connection.disconnect();
		}
		if (debug) {
			responseDump = new String(reply, StandardCharsets.UTF_8);
		}

		if (status >= 400) {
			try {
				envelope.parseResponse(new ByteArrayInputStream(reply));
			} catch (XmlPullParserException e) {
				envelope.bodyIn = null;
			}
			if (!(envelope.bodyIn instanceof SoapFault)) {
				throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
			}
		} else {
			envelope.parseResponse(new ByteArrayInputStream(reply));
		}
	}
}
