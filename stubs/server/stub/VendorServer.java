// Stand-in for the vendor web service: app info and voter lists from stubs/server/data, downloads and survey locations in memory.
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VendorServer {
	public static final List<Map<String, String>> downloads = Collections.synchronizedList(new ArrayList<>());
	public static final Map<String, List<String>> locations = new ConcurrentHashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", x -> send(x, 404, "Not found"));
		server.createContext("/api/MobileService/ApplicationInfo", x -> file(x, query(x).get("app_id") + "/appinfo.json"));
		server.createContext("/api/MobileService/AppDownloadsEntry", x -> {
			downloads.add(query(x));
			send(x, 200, "true");
		});
		server.createContext("/api/MobileService/SaveSurveyLocation", x -> {
			Map<String, String> q = query(x);
			String at = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
			String point = "{\"latitude\":" + Double.parseDouble(q.get("latitude")) + ",\"longitude\":"
					+ Double.parseDouble(q.get("longitude")) + ",\"updated_datetime\":\"" + at + "\"}";
			locations.computeIfAbsent(q.get("appId") + "/" + q.get("deviceId"), k -> new ArrayList<>()).add(point);
			send(x, 200, "true");
		});
		server.createContext("/api/MobileService/GetLocationHistoryJson", x -> {
			Map<String, String> q = query(x);
			send(x, 200, "[" + String.join(",", locations.getOrDefault(q.get("appId") + "/" + q.get("deviceId"), List.of())) + "]");
		});
		server.createContext("/api/Voters", x -> {
			Map<String, String> q = query(x);
			file(x, q.get("app_id") + "/voters_" + q.get("assembly_no") + "_" + q.get("part_no") + ".json");
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("VendorServer on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
	}

	static Map<String, String> query(HttpExchange x) {
		Map<String, String> q = new LinkedHashMap<>();
		String raw = x.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
			}
		}
		return q;
	}

	static void file(HttpExchange x, String name) throws IOException {
		Path f = Path.of("stubs/server/data", name);
		if (Files.isRegularFile(f)) {
			send(x, 200, Files.readString(f));
		} else {
			send(x, 404, "Not found");
		}
	}

	static void send(HttpExchange x, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
		x.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(bytes);
		}
	}
}
