// Stand-in for the app's SOAP web service (namespace http://ws.cssn.cnis.gov.cn): a small SOAP 1.1
// server on loopback that answers every operation the core library calls, from the data file
// stubserver/data.json on the class path and the state users build while it runs (see Operations).
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Start: {@code java -cp <classes>:<gson.jar> stubserver.SoapServer [port]} (default 8085). Tests
 * call {@link #start(int)} with 0 and read the bound port from {@code getAddress().getPort()}.
 */
public class SoapServer {

	static final String NS = "http://ws.cssn.cnis.gov.cn";

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		HttpServer server = start(port);
		System.out.println("SOAP stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
		Thread.currentThread().join();
	}

	/**
	 * Starts a server on 127.0.0.1 with fresh state (port 0 = a free port) and returns it running.
	 */
	public static HttpServer start(int port) throws IOException {
		final Operations operations = new Operations();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> handle(exchange, operations));
		server.start();
		return server;
	}

	/** Stops a server that start returned. */
	public static void stop(HttpServer server) {
		server.stop(0);
	}

	private static void handle(HttpExchange exchange, Operations operations) throws IOException {
		int status = 200;
		String reply;
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				throw new Fault("Client", "POST a SOAP 1.1 envelope");
			}
			Element call = parse(exchange.getRequestBody());
			if (!NS.equals(call.getNamespaceURI())) {
				throw new Fault("Client", "unknown operation {" + call.getNamespaceURI() + "}" + call.getLocalName());
			}
			String method = call.getLocalName();
			List<El> children = operations.call(method, new Params(call));
			StringBuilder sb = new StringBuilder("<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><");
			sb.append(method).append("Response>");
			for (El child : children) {
				child.write(sb);
			}
			sb.append("</").append(method).append("Response></soap:Body></soap:Envelope>");
			reply = sb.toString();
		} catch (Fault e) {
			status = 500;
			reply = fault(e.code, e.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			reply = fault("Server", e.toString());
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The operation element: the first element in the envelope's Body. */
	private static Element parse(InputStream in) throws Fault {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// report parse errors through the fault only, not on stderr
			builder.setErrorHandler(new DefaultHandler());
			document = builder.parse(in);
		} catch (Exception e) {
			throw new Fault("Client", "malformed request: " + e.getMessage());
		}
		Element envelope = document.getDocumentElement();
		if (!ENV.equals(envelope.getNamespaceURI()) || !"Envelope".equals(envelope.getLocalName())) {
			throw new Fault("Client", "not a SOAP 1.1 envelope");
		}
		for (Element child : elements(envelope)) {
			if (ENV.equals(child.getNamespaceURI()) && "Body".equals(child.getLocalName())) {
				List<Element> calls = elements(child);
				if (calls.isEmpty()) {
					throw new Fault("Client", "empty soap:Body");
				}
				return calls.get(0);
			}
		}
		throw new Fault("Client", "no soap:Body");
	}

	private static String fault(String code, String message) {
		StringBuilder sb = new StringBuilder("<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><soap:Fault>");
		sb.append("<faultcode>soap:").append(code).append("</faultcode><faultstring>");
		escape(sb, message);
		sb.append("</faultstring></soap:Fault></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	static List<Element> elements(Element parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	static void escape(StringBuilder sb, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c == '<') {
				sb.append("&lt;");
			} else if (c == '>') {
				sb.append("&gt;");
			} else {
				sb.append(c);
			}
		}
	}

	/** A SOAP fault answered with HTTP 500: faultcode Client (bad request) or Server. */
	static class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Fault(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/**
	 * The children of a request element by local name (a name may repeat). xsi:nil="true" reads as
	 * null, an empty element as "".
	 */
	static class Params {
		private final Map<String, List<Element>> map = new HashMap<String, List<Element>>();

		Params(Element element) {
			for (Element child : elements(element)) {
				map.computeIfAbsent(child.getLocalName(), k -> new ArrayList<Element>()).add(child);
			}
		}

		String get(String name) {
			List<Element> list = map.get(name);
			return list == null ? null : text(list.get(0));
		}

		/** Every non-null value of a repeated parameter. */
		List<String> all(String name) {
			List<String> values = new ArrayList<String>();
			for (Element e : nested(name)) {
				String text = text(e);
				if (text != null) {
					values.add(text);
				}
			}
			return values;
		}

		List<Element> nested(String name) {
			List<Element> list = map.get(name);
			return list == null ? new ArrayList<Element>() : list;
		}

		private static String text(Element e) {
			if ("true".equals(e.getAttributeNS(XSI, "nil"))) {
				return null;
			}
			return e.getTextContent();
		}
	}

	/** A reply element: text, or child elements, or empty. */
	static class El {
		final String name;
		final String text;
		final List<El> kids = new ArrayList<El>();

		El(String name, String text) {
			this.name = name;
			this.text = text;
		}

		El(String name) {
			this(name, null);
		}

		El add(String name, Object value) {
			kids.add(new El(name, value == null ? "" : value.toString()));
			return this;
		}

		El add(El kid) {
			kids.add(kid);
			return this;
		}

		/** The text of the first child named so (case ignored), or "". */
		String field(String name) {
			for (El kid : kids) {
				if (kid.name.equalsIgnoreCase(name)) {
					return kid.text == null ? "" : kid.text;
				}
			}
			return "";
		}

		void write(StringBuilder sb) {
			sb.append('<').append(name).append('>');
			if (text != null) {
				escape(sb, text);
			}
			for (El kid : kids) {
				kid.write(sb);
			}
			sb.append("</").append(name).append('>');
		}
	}
}
