/*
 * Stand-in for the news site that the app reads (it can't be reached here): a small HTTP server on
 * 127.0.0.1 that computes the site's pages from a plain data file, one item a line, tab-separated:
 * category, id, title, text. start() points the JVM's proxy at it, so the app's URLs stay as they are.
 */
package evrorel.zaytung.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Site {

	public static final String SAMPLE = "stubs/site/news.tsv";
	private static final Path PICTURE = Paths.get("stubs/site/picture.png");
	private static final int PAGE_SIZE = 5;

	private final List<String[]> items = new ArrayList<String[]>();
	private final HttpServer server;

	private Site(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				items.add(line.split("\t", 4));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the site on a free port and points the JVM's HTTP proxy at it. */
	public static Site start(String dataFile) throws IOException {
		Site site = new Site(Paths.get(dataFile));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.server.getAddress().getPort());
		return site;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String host = exchange.getRequestHeaders().getFirst("Host");
		StringBuilder page = new StringBuilder();
		if (path.startsWith("/images/")) {
			send(exchange, 200, "application/octet-stream", Files.readAllBytes(PICTURE));
			return;
		} else if (path.equals("/ListNews.aspx")) {
			List<String[]> list = category(query.get("category"));
			int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
			for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, list.size()); i++) {
				page.append("<h4><a href=\"details.aspx?newsid=").append(escape(list.get(i)[1]))
						.append("\">").append(escape(list.get(i)[2])).append("</a></h4>\n");
			}
		} else if (path.equals("/details.aspx")) {
			String[] item = null;
			for (String[] each : items) {
				if (each[1].equals(query.get("newsid"))) {
					item = each;
				}
			}
			if (item == null) {
				send(exchange, 404, "text/html; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			page.append("<h3>").append(escape(item[2])).append("</h3>\n<img width=\"200\" src=\"http://")
					.append(host).append("/images/").append(escape(item[1])).append(".png\">\n")
					.append("<table><tr><td class=\"text\">").append(escape(item[3])).append("</td></tr></table>\n");
		} else if (path.equals("/gallery.aspx")) {
			for (String[] item : category("dergi")) {
				page.append("<img width=\"250\" src=\"http://").append(host).append("/images/")
						.append(escape(item[2].replace(' ', '_'))).append(".jpg\">\n");
			}
		} else if (path.equals("/astroloji.aspx")) {
			page.append("<table>\n");
			for (String[] item : category("astroloji")) {
				page.append("<tr><td><img src=\"http://").append(host).append("/images/").append(escape(item[1]))
						.append(".png\"></td><td class=\"text\">").append(escape(item[3])).append("</td></tr>\n");
			}
			page.append("</table>\n");
		} else {
			send(exchange, 404, "text/html; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String html = "<html><head><meta charset=\"utf-8\"></head><body>\n" + page + "</body></html>\n";
		send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private List<String[]> category(String name) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] item : items) {
			if (item[0].equals(name)) {
				list.add(item);
			}
		}
		return list;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return map;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
