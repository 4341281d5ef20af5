/*
 * Stand-in for the CMS-built website that the app is the client of: its Hprose API under
 * /Api/<Module>/ (hprose-java's own server classes over the JDK's HttpServer, data in memory,
 * seeded from data.txt beside this file) and its H5 pages and images (stubs/www), with 404 for
 * a page it lacks. Run alone: see README ("The site stand-in").
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import hprose.common.HproseContext;
import hprose.io.ByteBufferStream;
import hprose.server.HproseService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SiteServer {

	/** One Hprose service: the public methods of one API module. */
	public static class Api extends HproseService {
		public Api(Object module) {
			getGlobalMethods().addInstanceMethods(module);
		}

		public byte[] call(InputStream body) throws IOException {
			ByteBufferStream request = new ByteBufferStream();
			request.readFrom(body);
			request.flip();
			return handle(request, new HproseContext()).toArray();
		}
	}

	private final HttpServer server;
	private final File www;
	public final Site site;

	public SiteServer(int port, File stubs) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		www = new File(stubs, "www");
		site = new Site(new File(stubs, "site/data.txt"), "http://127.0.0.1:" + server.getAddress().getPort());
		for (Object module : site.modules()) {
			final Api api = new Api(module);
			server.createContext("/Api/" + module.getClass().getSimpleName() + "/", exchange -> {
				send(exchange, 200, "text/plain", api.call(exchange.getRequestBody()));
			});
		}
		server.createContext("/", this::page);
		server.start();
	}

	public String url() {
		return site.domain;
	}

	public void stop() {
		server.stop(0);
	}

	private void page(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(www, path.equals("/") || path.startsWith("/Front/Index/index") ? "index.html" : path);
		if (site.uploads.containsKey(path)) {
			send(exchange, 200, "image/png", site.uploads.get(path));
		} else if (!file.getCanonicalPath().startsWith(www.getCanonicalPath()) || !file.isFile()) {
			send(exchange, 404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes("UTF-8"));
		} else {
			send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8",
					Files.readAllBytes(file.toPath()));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(exchange.getRequestMethod());
		exchange.sendResponseHeaders(status, head ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (!head) {
				out.write(body);
			}
		}
	}

	/** Starts the stand-in alone: java site.SiteServer [port] (8080 by default). */
	public static void main(String[] args) throws IOException {
		SiteServer server = new SiteServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs"));
		System.out.println("site stand-in at " + server.url());
	}
}
