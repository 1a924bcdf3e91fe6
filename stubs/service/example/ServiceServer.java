// Stand-in for the web service behind https://service.example: a small local HTTP server.
package service.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceServer implements HttpHandler {
	static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
	public final HttpServer server;
	public volatile Map<String, byte[]> lastUpload;

	public ServiceServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
	}

	public ServiceServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		byte[] request = exchange.getRequestBody().readAllBytes();
		int code = 404;
		String answer = "";
		if (method.equals("GET") && path.equals("/api/billing/send_message_to_users")) {
			code = 200;
			answer = "{\"show_truth\": true}";
		} else if (path.startsWith("/api/billing/trial/")) {
			code = 403;
		} else if (method.equals("POST") && path.equals("/api/logs")) {
			lastUpload = parts(exchange.getRequestHeaders().getFirst("Content-Type"), request);
			code = 200;
			answer = "{}";
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	static Map<String, byte[]> parts(String contentType, byte[] body) {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
		Map<String, byte[]> parts = new HashMap<>();
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) continue;
			Matcher name = NAME.matcher(part.substring(0, headerEnd));
			if (!name.find()) continue;
			parts.put(name.group(1), part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}
}
