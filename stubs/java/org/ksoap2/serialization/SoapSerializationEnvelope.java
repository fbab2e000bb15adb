// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes the SOAP 1.1 request
// envelope and reads the reply with the org.xmlpull parser.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope {

	/**
	 * Only the SOAP 1.1 envelope namespace is ever written or accepted; the version given to the
	 * constructor is ignored, whereas ksoap2 uses the SOAP 1.2 namespace for VER12.
	 */
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** The request: a SoapObject naming the operation (namespace, name) with its parameters. */
	public Object bodyOut;

	/** The reply body's first element (set by the transport): a SoapObject, a SoapFault or null. */
	public Object bodyIn;

	/**
	 * @param version 110 (SOAP 1.1), the only version this writes.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	/**
	 * The children of the response element: none gives null, one gives that child, several give a
	 * Vector of them in order. A Fault in the reply is thrown.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (!(bodyIn instanceof SoapObject)) {
			return bodyIn;
		}
		SoapObject response = (SoapObject) bodyIn;
		int count = response.getPropertyCount();
		if (count == 0) {
			return null;
		}
		if (count == 1) {
			return response.getProperty(0);
		}
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < count; i++) {
			all.add(response.getProperty(i));
		}
		return all;
	}

	/** The request envelope for bodyOut, UTF-8 encoded. */
	public byte[] createRequestData() {
		// Values go out as plain text with no xsi:type attributes, which ksoap2 adds unless
		// implicitTypes is set.
		SoapObject rpc = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI)
				.append("\"><soap:Body>");
		sb.append("<n0:").append(rpc.name).append(" xmlns:n0=\"").append(escape(rpc.namespace)).append("\">");
		writeProperties(sb, rpc);
		sb.append("</n0:").append(rpc.name).append('>');
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void writeProperties(StringBuilder sb, SoapObject object) {
		PropertyInfo info = new PropertyInfo();
		for (int i = 0; i < object.getPropertyCount(); i++) {
			object.getPropertyInfo(i, info);
			if (info.value == null) {
				sb.append('<').append(info.name).append(" xsi:nil=\"true\"/>");
			} else if (info.value instanceof SoapObject) {
				sb.append('<').append(info.name).append('>');
				writeProperties(sb, (SoapObject) info.value);
				sb.append("</").append(info.name).append('>');
			} else {
				sb.append('<').append(info.name).append('>').append(escape(info.value.toString()))
						.append("</").append(info.name).append('>');
			}
		}
	}

	private static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads a reply envelope into bodyIn. Throws XmlPullParserException when it is not a
	 * well-formed SOAP 1.1 envelope.
	 */
	public void parseResponse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
				&& "Header".equals(parser.getName())) {
			readElement(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		bodyIn = null;
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				Object fault = readElement(parser);
				SoapObject f = fault instanceof SoapObject ? (SoapObject) fault : new SoapObject();
				// Only faultcode and faultstring are kept from the Fault; ksoap2 also keeps
				// faultactor and detail.
				bodyIn = new SoapFault(f.getPropertySafelyAsString("faultcode"),
						f.getPropertySafelyAsString("faultstring"));
			} else {
				bodyIn = readElement(parser);
			}
		}
		// Read to the end, so a broken tail is reported too.
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
		}
	}

	/**
	 * Reads the element at the current START_TAG up to its END_TAG: with child elements a
	 * SoapObject (properties in order), with text a SoapPrimitive, empty an empty SoapObject
	 * ("anyType{}"), xsi:nil null.
	 */
	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		// Only xsi:nil is read here; ksoap2 also reads xsi:type and resolves id/href references,
		// so with this stub every text value stays a SoapPrimitive.
		boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				String child = parser.getName();
				object.addProperty(child, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				break;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document in " + name, parser, null);
			}
		}
		if (nil) {
			return null;
		}
		if (object != null) {
			return object;
		}
		if (text.length() > 0) {
			return new SoapPrimitive(namespace, name, text.toString());
		}
		return new SoapObject(namespace, "anyType");
	}
}
