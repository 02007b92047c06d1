// Stand-in for the vendor's web hosts (can't be had here): HTTPS for the server config android.json at the two
// config hosts the code names (static.vendor.example for MainService, static.router-app.example for MainService2;
// port 443), and plain HTTP on a loopback port for what android.json lists (AppVer, AppDesc, RouterDesc, AppInf,
// AppImg, model, ModelName, Studys, adcontrol notices, the APK) and for the connectivity check page the code names
// (http://www.baidu.com, so port 80). Replies come from stubs/standin/web.json (-Dstandin.web.seed=PATH
// overrides it); android.json's server entry points at the cloud stand-in, its URLs at this stand-in.
// The app reaches it only through JVM settings: -Djdk.net.hosts.file=target/standin-hosts (written by
// writeHostsFile: every host name the code names -> the stand-in's address) and
// -Djavax.net.ssl.trustStore=target/standin-truststore.p12 (password changeit), made with the JDK's keytool
// at the first start, together with the server's key (a self-signed certificate naming both config hosts).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebStandIn {

	/** Host names of the config URLs (the certificate names both). */
	public static final String[] CONFIG_HOSTS = { "static.vendor.example", "static.router-app.example" };
	/** Every host name in the code (hosts.md §4); the hosts file sends all of them to the stand-in. */
	public static final String[] HOSTS = { "static.vendor.example", "static.router-app.example", "www.baidu.com",
			"static.router-share.example", "www.company.example", "www.partner.example", "item.m.jd.com",
			"www.shop.example" };
	public static final String DIR = System.getProperty("standin.dir", "target");
	public static final String KEYSTORE = DIR + "/standin-keystore.p12";
	public static final String TRUSTSTORE = DIR + "/standin-truststore.p12";
	public static final String HOSTS_FILE = DIR + "/standin-hosts";
	public static final String PASSWORD = "changeit";

	/** A 1x1 PNG for every image path. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private JSONObject replies;
	private HttpsServer https;
	private HttpServer http;

	/**
	 * httpsPort 443 and httpPort 80 for the URLs the code names (a host name in a URL carries no port);
	 * cloudHost/cloudLoginPort go into android.json's login server entry.
	 */
	public static WebStandIn start(String host, int httpsPort, int httpPort, String cloudHost, int cloudLoginPort)
			throws Exception {
		WebStandIn web = new WebStandIn();
		String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.web.seed",
				"stubs/standin/web.json"))), StandardCharsets.UTF_8);
		seed = seed.replace("{web}", "http://" + host + ":" + httpPort).replace("{cloud.ip}", cloudHost)
				.replace("\"{cloud.port}\"", String.valueOf(cloudLoginPort));
		web.replies = JSON.parseObject(seed, Feature.OrderedField);
		writeHostsFile(host);
		makeKeys();
		InetAddress address = InetAddress.getByName(host);
		web.https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 0);
		web.https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
		web.https.createContext("/", web::serve);
		web.https.start();
		web.http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
		web.http.createContext("/", web::serve);
		web.http.start();
		System.out.println("[web] https " + host + ":" + httpsPort + ", http " + host + ":" + httpPort);
		return web;
	}

	public void stop() {
		https.stop(0);
		http.stop(0);
	}

	/** Paths asked for so far, e.g. "https static.vendor.example /conf/android.json". */
	public List<String> requests() {
		return requests;
	}

	/** Replaces (or with null removes) the reply for a path: a JSON object / array, or an HTML string. */
	public synchronized void put(String path, Object reply) {
		if (reply == null) {
			replies.remove(path);
		} else {
			replies.put(path, reply);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requests.add((exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https " : "http ")
				+ exchange.getRequestHeaders().getFirst("Host") + " " + path);
		Object reply = reply(path);
		byte[] body;
		String type = "text/html; charset=utf-8";
		if (path.endsWith(".png")) {
			body = PNG;
			type = "image/png";
		} else if (path.endsWith(".apk")) {
			body = new byte[4096];
			System.arraycopy(new byte[] { 'P', 'K', 3, 4 }, 0, body, 0, 4);
			type = "application/vnd.android.package-archive";
		} else if (reply == null) {
			body = new byte[0];
		} else {
			if (!(reply instanceof String)) {
				reply = JSON.toJSONString(reply);
				type = "application/json; charset=utf-8";
			}
			body = ((String) reply).getBytes(StandardCharsets.UTF_8);
		}
		int status = body.length == 0 ? 404 : 200;
		System.out.println("[web] " + exchange.getRequestURI() + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The reply for the path itself, else for the longest "dir/" key above it. */
	private synchronized Object reply(String path) {
		Object reply = replies.get(path);
		String best = "";
		for (String key : replies.keySet()) {
			if (reply == null && key.length() > 1 && key.endsWith("/") && path.startsWith(key)
					&& key.length() > best.length()) {
				best = key;
			}
		}
		return reply != null ? reply : best.isEmpty() ? null : replies.get(best);
	}

	/** Writes HOSTS_FILE: localhost and every host name the code names -> ip. The JVM reads it per lookup. */
	public static String writeHostsFile(String ip) throws IOException {
		StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
		for (String name : HOSTS) {
			sb.append(ip).append(' ').append(name).append('\n');
		}
		new File(DIR).mkdirs();
		Files.write(Paths.get(HOSTS_FILE), sb.toString().getBytes(StandardCharsets.UTF_8));
		return HOSTS_FILE;
	}

	/** Makes KEYSTORE and TRUSTSTORE with keytool unless both exist (a JVM keeps the trust it read first). */
	public static synchronized void makeKeys() throws IOException, InterruptedException {
		if (new File(KEYSTORE).exists() && new File(TRUSTSTORE).exists()) {
			return;
		}
		new File(DIR).mkdirs();
		new File(KEYSTORE).delete();
		new File(TRUSTSTORE).delete();
		String cert = DIR + "/standin.cer";
		keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=" + CONFIG_HOSTS[0], "-ext", "SAN=dns:" + CONFIG_HOSTS[0] + ",dns:" + CONFIG_HOSTS[1],
				"-storetype", "PKCS12", "-keystore", KEYSTORE, "-storepass", PASSWORD, "-keypass", PASSWORD);
		keytool("-exportcert", "-alias", "standin", "-keystore", KEYSTORE, "-storepass", PASSWORD, "-file", cert);
		keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert, "-storetype", "PKCS12",
				"-keystore", TRUSTSTORE, "-storepass", PASSWORD);
	}

	private static void keytool(String... args) throws IOException, InterruptedException {
		String[] command = new String[args.length + 1];
		command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		System.arraycopy(args, 0, command, 1, args.length);
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException("keytool " + args[0] + " failed: " + output);
		}
	}

	private static SSLContext serverContext() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** Runs the web stand-in alone: [host [httpsPort [httpPort [cloudHost [cloudLoginPort]]]]]. */
	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : "127.0.0.1";
		start(host, args.length > 1 ? Integer.parseInt(args[1]) : 443, args.length > 2 ? Integer.parseInt(args[2]) : 80,
				args.length > 3 ? args[3] : host, args.length > 4 ? Integer.parseInt(args[4]) : 17001);
		Thread.currentThread().join();
	}
}
