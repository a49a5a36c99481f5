// Stand-in for the app's content server, which can't be had here. GET /{page}?day=N&language=L
// answers, from stubs/content.tsv, the JSON object of that page and language whose starting day is
// the highest not past N (404 when there is none); POST /registerUserToDatabase.php keeps the
// posted form in memory and answers OK. Run alone: java -cp target/classes
// contentserver.ContentServer 127.0.0.1:8089 (the app's server_ip setting).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer implements HttpHandler {
	/** Each registration form posted, in order. */
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Lines of the data file: page, language, starting day, JSON object. */
	private final List<String[]> entries = new ArrayList<String[]>();
	private HttpServer server;

	/** Starts the server on "host:port". */
	public static ContentServer start(String address) throws IOException {
		ContentServer content = new ContentServer();
		for (String line : Files.readAllLines(Paths.get("stubs", "content.tsv"), UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				content.entries.add(line.split("\t", 4));
			}
		}
		int colon = address.lastIndexOf(':');
		content.server = HttpServer.create(new InetSocketAddress(address.substring(0, colon),
				Integer.parseInt(address.substring(colon + 1))), 0);
		content.server.createContext("/", content);
		content.server.start();
		return content;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring(1);
		String reply = null;
		if (page.equals("registerUserToDatabase.php")) {
			registrations.add(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
			reply = "OK";
		} else {
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			int day = Integer.parseInt(query.get("day"));
			int best = Integer.MIN_VALUE;
			for (String[] entry : entries) {
				int start = Integer.parseInt(entry[2]);
				if (entry[0].equals(page) && entry[1].equals(query.get("language")) && start <= day && start > best) {
					best = start;
					reply = entry[3];
				}
			}
		}
		byte[] body = reply == null ? new byte[0] : reply.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Decodes "a=1&b=2" (a query or a form body). */
	static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return fields;
	}

	public static void main(String[] args) throws IOException {
		start(args[0]);
	}
}
