// Stand-in for the router (a device that can't be had here): answers the app's
// GET /protocol.csp?fname=F&opt=O&function=FN&... on a loopback address, which the app reaches through
// its gateway setting (direct mode) or through the cloud stand-in's relay (handle(query) in-process or
// over HTTP). State is seeded from stubs/standin/router.json (path relative to the working directory;
// -Dstandin.router.seed=PATH overrides it); every set changes what later gets return, and
// setting&action=default reloads the seed. Every reply is a JSON object with "error" (0 = OK) and
// fname/opt/function echoed exactly as requested, because MainService routes relayed replies by them.
// login accepts any usrid (the app's token can't be checked here). Speed test and firmware download
// figures are computed from the time since they were started; WAN state from the mode, the time since it
// was configured and the simulated provider ("isp" in the seed); wan_account set with account=null starts
// catching the old router's PPPoE account (the provider's), which wan_account get returns after connect_ms.
// failNext(opt, code) makes the next reply for that opt carry a router error code (10007 not
// authenticated, 10002, ...), so tests can see how the app shows router errors.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class RouterStandIn {

	/** Error code of a reply to an opt/function (or terminal, app, parameter) this router doesn't know. */
	public static final int UNKNOWN = 1;

	private final Map<String, Integer> failures = new HashMap<String, Integer>();
	private HttpServer server;
	private JSONObject s;
	private long wanSince, speedStart, firmStart, fetchStart;

	public RouterStandIn() {
		load();
	}

	public static RouterStandIn start(String host, int port) throws IOException {
		final RouterStandIn router = new RouterStandIn();
		router.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
		router.server.createContext("/protocol.csp", exchange -> {
			byte[] body = router.handle(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		router.server.start();
		return router;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** The next request with this opt gets only {"error":code} plus the echo, and changes nothing. */
	public synchronized void failNext(String opt, int code) {
		failures.put(opt, code);
	}

	/** Current state (the seed's shape), for tests that check what a set changed. */
	public synchronized JSONObject state() {
		return s;
	}

	private void load() {
		String path = System.getProperty("standin.router.seed", "stubs/standin/router.json");
		try {
			s = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Feature.OrderedField);
		} catch (IOException e) {
			throw new IllegalStateException("router seed " + path, e);
		}
		long now = System.currentTimeMillis() / 1000;
		for (JSONObject t : objects(s.getJSONArray("terminals"))) {
			// a negative uptime in the seed means that many seconds before now
			if (t.getLongValue("uptime") < 0) t.put("uptime", now + t.getLongValue("uptime"));
			for (JSONObject a : objects(t.getJSONArray("apps"))) {
				if (a.getLongValue("uptime") < 0) a.put("uptime", now + a.getLongValue("uptime"));
			}
		}
		wanSince = 0; // the WAN is up from the start; a reboot or a new WAN setting reconnects
		speedStart = 0;
		firmStart = 0;
		fetchStart = 0;
	}

	/** Reply to one request; takes the query string, or a path / "POST path" with it after '?'. */
	public synchronized String handle(String query) {
		if (query == null) query = "";
		int q = query.indexOf("protocol.csp?");
		if (q >= 0) query = query.substring(q + 13);
		Map<String, String> p = new HashMap<String, String>();
		int u = query.indexOf("&url=");
		if (u >= 0) { // the study site url is sent raw and last, so it may hold '&' and '='
			p.put("url", query.substring(u + 5));
			query = query.substring(0, u);
		}
		for (String kv : query.split("&")) {
			int e = kv.indexOf('=');
			if (!kv.isEmpty()) p.put(e < 0 ? kv : kv.substring(0, e), e < 0 ? "" : decode(kv.substring(e + 1)));
		}
		JSONObject r = new JSONObject(true);
		r.put("error", 0);
		r.put("fname", p.get("fname"));
		r.put("opt", p.get("opt"));
		r.put("function", p.get("function"));
		Integer failure = failures.remove(p.get("opt"));
		if (failure != null) {
			r.put("error", failure);
		} else {
			try {
				if (!reply(p.get("opt") + "/" + p.get("function"), p, r)) r.put("error", UNKNOWN);
			} catch (RuntimeException e) { // no such terminal/app, missing or bad parameter
				System.err.println("router stand-in: " + query + ": " + e);
				r.put("error", UNKNOWN);
			}
		}
		return r.toJSONString();
	}

	private boolean reply(String request, Map<String, String> p, JSONObject r) {
		JSONObject wan = s.getJSONObject("wan"), wifi = s.getJSONObject("wifi");
		// mac names a terminal, except in vap_host (a guest) and wan_conf (the WAN port's mac)
		JSONObject t = p.containsKey("mac") && !request.startsWith("vap_host/") && !request.startsWith("wan_conf/") ? host(p.get("mac")) : null;
		String act = p.get("act");
		long now = System.currentTimeMillis();
		switch (request) {
		case "device_check/get":
			r.put("config_status", s.getIntValue("config_status"));
			return true;
		case "deviceid/get":
			r.put("deviceid", s.getIntValue("deviceid"));
			return true;
		case "login/set":
			s.put("usrid", p.get("usrid"));
			return true;
		case "setting/set":
			if ("default".equals(p.get("action"))) {
				load();
			} else if ("reboot".equals(p.get("action"))) {
				wanSince = now;
				speedStart = 0;
			} else {
				return false;
			}
			return true;
		case "main/get": {
			JSONArray terminals = new JSONArray();
			int current = 0;
			for (JSONObject h : objects(s.getJSONArray("terminals"))) {
				JSONObject v = view(h);
				current += v.getIntValue("speed");
				terminals.add(v);
			}
			r.put("total_speed", s.getJSONObject("isp").getIntValue("down") / 8);
			r.put("cur_speed", current);
			r.put("connected", reason() == 22);
			r.put("terminals", terminals);
			return true;
		}
		case "firmstatus/set":
			if (!"get".equals(p.get("flag"))) return false;
			// flag=get starts the download of a newer firmware
			if (firmStart == 0 && firmware(r) == 1) firmStart = now;
			firmware(r);
			return true;
		case "firmstatus/get":
			firmware(r);
			return true;
		case "firmup/set": {
			JSONObject fw = s.getJSONObject("firmware");
			fw.put("localfirm_version", fw.getString("newfirm_version"));
			firmStart = 0;
			wanSince = now; // installing restarts the router
			return true;
		}
		case "led/set":
			if ("dump".equals(act)) r.put("led", s.getIntValue("led"));
			else s.put("led", "on".equals(act) ? 1 : 0);
			return true;
		case "wan_info/get":
		case "wan_status/get":
			r.put("connected", reason() == 22 ? 1 : 0);
			r.put("link", wan.getIntValue("link"));
			r.put("reason", reason());
			r.put("ip", reason() != 22 ? "" : wan.getIntValue("mode") == 3 ? wan.getString("ip") : s.getJSONObject("isp").getString("ip"));
			r.put("mac", wan.getString("mac"));
			return true;
		case "wan_detect/get":
			r.put("wan_link", wan.getIntValue("link"));
			r.put("connected", reason() == 22 ? 1 : 0);
			r.put("mode", wan.getIntValue("link") == 0 ? 0 : s.getJSONObject("isp").getIntValue("mode"));
			return true;
		case "wan_account/get":
			if (fetchStart > 0 && now - fetchStart >= wan.getLongValue("connect_ms")) {
				// the old router on the WAN port has dialled: its account (the provider's) is caught and kept
				wan.put("user", s.getJSONObject("isp").getString("user"));
				wan.put("passwd", s.getJSONObject("isp").getString("passwd"));
				fetchStart = 0;
			}
			r.put("account", fetchStart > 0 ? "" : wan.getString("user"));
			r.put("passwd", fetchStart > 0 ? "" : wan.getString("passwd"));
			return true;
		case "wan_account/set":
			if ("null".equals(p.get("account"))) { // account=null&passwd=null: catch the old router's account
				fetchStart = now;
				return true;
			}
			wan.put("user", p.get("account"));
			wan.put("passwd", p.get("passwd"));
			return true;
		case "wan_account_active/get": {
			// status 0 dialled, 1 not dialled, 2 dialling (still so when p_error 19 = provider refused the password)
			int reason = reason();
			boolean pppoe = wan.getIntValue("mode") == 2;
			r.put("status", !pppoe ? 1 : reason == 22 ? 0 : reason == 21 || reason == 19 ? 2 : 1);
			r.put("p_error", pppoe && reason == 19 ? 19 : 0);
			return true;
		}
		case "wan_account_active/set":
			wanMode(2);
			return true;
		case "wifi_ap/get":
			copy(wifi, r, "ssid", "passwd", "hidden", "channel");
			return true;
		case "wifi_ap/set":
			wifi.put("ssid", p.get("ssid"));
			wifi.put("passwd", p.get("passwd"));
			if (p.containsKey("hidden")) wifi.put("hidden", Integer.parseInt(p.get("hidden")));
			if (p.containsKey("channel")) wifi.put("channel", Integer.parseInt(p.get("channel")));
			return true;
		case "dhcpd/get":
			copy(s.getJSONObject("dhcpd"), r, "ip", "start", "end", "mask");
			return true;
		case "dhcpd/set": {
			// 10002: the DHCP range is not inside the LAN of ip/mask, or ends before it starts
			long mask = ip4(p.get("mask")), lan = ip4(p.get("ip")) & mask, start = ip4(p.get("start")), end = ip4(p.get("end"));
			if ((start & mask) != lan || (end & mask) != lan || start > end) {
				r.put("error", 10002);
				return true;
			}
			for (String k : new String[] {"ip", "start", "end", "mask"}) s.getJSONObject("dhcpd").put(k, p.get(k));
			r.put("reboot", 1);
			return true;
		}
		case "rule_table/get":
			r.put("mac", t.getString("mac"));
			r.put("timer", t.getJSONArray("timer"));
			r.put("max_down_speed", t.getIntValue("ls"));
			return true;
		case "host_nick/set":
			t.put("name", p.get("nick"));
			flag(t, 6, true);
			return true;
		case "host_app/get":
			if ("host".equals(act)) {
				r.put("host", view(t));
			} else {
				JSONArray apps = new JSONArray();
				for (JSONObject a : objects(t.getJSONArray("apps"))) {
					if (p.get("appid") == null || a.getLongValue("id") == Long.parseLong(p.get("appid"))) apps.add(a);
				}
				r.put("apps", apps);
			}
			return true;
		case "study_url/get": {
			JSONArray all = s.getJSONArray("study_url"), page = new JSONArray();
			int start = Integer.parseInt(p.get("start")), num = Integer.parseInt(p.get("num"));
			for (int i = Math.max(0, start); i < all.size() && i < start + num; i++) page.add(all.get(i));
			r.put("count", all.size());
			r.put("study_url", page);
			return true;
		}
		case "host_study_url/set":
			return study(t, p, r);
		case "wifi_vap/get":
			r.put("enable", s.getJSONObject("vap").getIntValue("enable"));
			return true;
		case "wifi_vap/set":
			s.getJSONObject("vap").put("enable", Integer.parseInt(p.get("enable")));
			return true;
		case "vap_host/get": {
			JSONArray guests = s.getJSONObject("vap").getJSONArray("guests");
			r.put("count", guests.size());
			r.put("guests", guests);
			return true;
		}
		case "vap_host/set": {
			JSONObject guest = null;
			for (JSONObject g : objects(s.getJSONObject("vap").getJSONArray("guests"))) {
				if (g.getString("mac").equalsIgnoreCase(p.get("mac"))) guest = g;
			}
			if (guest == null) {
				guest = new JSONObject(true);
				guest.put("mac", p.get("mac"));
				s.getJSONObject("vap").getJSONArray("guests").add(guest);
			}
			guest.put("wlist", "add".equals(p.get("action")) ? 1 : 0);
			return true;
		}
		case "host_black/set":
			flag(t, 2, "add".equals(act));
			return true;
		case "host_del_history/set":
			if (!flag(t, 1)) {
				s.getJSONArray("terminals").remove(t);
			} else {
				for (Iterator<Object> i = t.getJSONArray("apps").iterator(); i.hasNext();) {
					if (!flag((JSONObject) i.next(), 0)) i.remove();
				}
			}
			return true;
		case "host_ls/set":
			t.put("ls", Integer.parseInt(p.get("speed")));
			flag(t, 4, t.getIntValue("ls") > 0);
			return true;
		case "host_lt/set": {
			JSONObject lt = t.getJSONObject("lt");
			if (p.containsKey("st")) {
				lt.put("st", Integer.parseInt(p.get("st")));
			} else {
				if (over(p, p.get("week"))) {
					r.put("error", 10010);
					return true;
				}
				times(p, lt);
				lt.put("week", week(p.get("week")));
				lt.put("ft", (((lt.getIntValue("eh") - lt.getIntValue("sh")) * 60 + lt.getIntValue("em") - lt.getIntValue("sm") + 1440) % 1440) * 60L);
			}
			flag(t, 5, true);
			return true;
		}
		case "app_black/set":
			flag(app(t, p.get("appid")), 1, "add".equals(act));
			return true;
		case "app_white/set":
			flag(app(t, p.get("appid")), 4, "add".equals(act));
			return true;
		case "app_lt/set": {
			JSONObject a = app(t, p.get("appid"));
			flag(a, 3, "on".equals(act));
			if ("on".equals(act)) times(p, a.getJSONObject("lt"));
			return true;
		}
		case "host_mode/set":
			t.put("mode", Integer.parseInt(p.get("mode")));
			return true;
		case "host_lm/set": {
			Integer mid = Integer.valueOf(p.get("mid"));
			t.getJSONArray("lm").remove(mid);
			if ("add".equals(act)) t.getJSONArray("lm").add(mid);
			return true;
		}
		case "rule_table_timer/set": {
			JSONArray timers = t.getJSONArray("timer");
			String id = p.get("id");
			for (Iterator<Object> i = timers.iterator(); i.hasNext();) {
				Object old = ((JSONObject) i.next()).get("id");
				if (id != null ? String.valueOf(old).equals(id) : "del".equals(p.get("flag"))) i.remove();
			}
			if ("add".equals(p.get("flag"))) {
				JSONObject timer = new JSONObject(true);
				int next = 1;
				for (JSONObject old : objects(timers)) next = Math.max(next, old.getIntValue("id") + 1);
				timer.put("id", id != null ? Integer.parseInt(id) : next);
				timer.put("repeat", Integer.parseInt(p.get("repeat")));
				timer.put("time_start", p.get("time_start"));
				timer.put("time_end", p.get("time_end"));
				timers.add(timer);
			}
			return true;
		}
		case "rule_table_restrict/set":
			t.put("ls", "1".equals(p.get("restrictflag")) ? Integer.parseInt(p.get("max_down_speed")) : 0);
			flag(t, 4, t.getIntValue("ls") > 0);
			return true;
		case "rule_table_security/get":
			r.put("security", s.getIntValue("security"));
			return true;
		case "rule_table_security/set":
			s.put("security", Integer.parseInt(p.get("sercurity")));
			return true;
		case "host_king/set":
			flag(t, 3, "on".equals(act));
			return true;
		case "channel/set":
			wifi.put("channel", Integer.parseInt(p.get("channel")));
			return true;
		case "channel/get":
			if ("0".equals(s.getJSONObject("wifi_lt").getString("enable"))) r.put("error", 10008);
			else r.put("channel", wifi.getIntValue("channel"));
			return true;
		case "testspeed/set":
			speedStart = now;
			return true;
		case "testspeed/get":
			if ("off".equals(act)) speedStart = 0;
			speed(r, now);
			return true;
		case "wan_conf/get":
			copy(wan, r, "mode", "oldmode", "mac", "user", "passwd", "ip", "mask", "gw", "dns", "ssid", "security", "channel");
			return true;
		case "wan_conf/set":
			for (String k : new String[] {"mac", "user", "passwd", "ip", "mask", "gw", "dns", "ssid", "security", "key"}) {
				if (p.containsKey(k)) wan.put(k, p.get(k));
			}
			if (p.containsKey("channel")) wan.put("channel", Integer.parseInt(p.get("channel")));
			wanMode(Integer.parseInt(p.get("mode")));
			return true;
		case "ap_list/get":
			r.put("count", s.getJSONArray("ap_list").size());
			r.put("aplist", s.getJSONArray("ap_list"));
			return true;
		case "qos/get":
			copy(s.getJSONObject("qos"), r, "enable", "up", "down");
			return true;
		case "qos/set":
			for (String k : new String[] {"enable", "up", "down"}) s.getJSONObject("qos").put(k, Integer.parseInt(p.get(k)));
			return true;
		case "txrate/get":
			r.put("txrate", s.getIntValue("txrate"));
			return true;
		case "txrate/set":
			s.put("txrate", Integer.parseInt(p.get("txrate")));
			return true;
		case "wifi_lt/get":
			copy(s.getJSONObject("wifi_lt"), r, "enable", "time_on", "week", "sh", "sm", "eh", "em");
			return true;
		case "wifi_lt/set": {
			if ("1".equals(p.get("time_on")) && over(p, p.get("week"))) {
				r.put("error", 10010);
				return true;
			}
			JSONObject lt = s.getJSONObject("wifi_lt");
			for (String k : new String[] {"enable", "time_on", "sh", "sm", "eh", "em"}) lt.put(k, p.get(k));
			lt.put("week", week(p.get("week")));
			return true;
		}
		case "host_pic/set":
			t.put("pic", Integer.parseInt(p.get("pic")));
			return true;
		case "new_push/set":
			if ("dump".equals(act)) r.put("new_push", s.getIntValue("new_push"));
			else s.put("new_push", "on".equals(act) ? 1 : 0);
			return true;
		case "host_push/set":
			flag(t, 7, "on".equals(act));
			return true;
		case "host_nat/set":
			return nat(t, act, p, r);
		default:
			return false;
		}
	}

	/** Per-terminal study sites: act=dump lists them, add (10004 url exists, 10006 list full), del. */
	private boolean study(JSONObject t, Map<String, String> p, JSONObject r) {
		JSONArray sites = t.getJSONArray("study");
		String act = p.get("act"), id = p.get("id");
		if ("dump".equals(act)) {
			r.put("mac", t.getString("mac"));
			r.put("count", sites.size());
			r.put("study_url", sites);
		} else if ("add".equals(act)) {
			for (JSONObject site : objects(sites)) {
				if (site.getString("url").equals(p.get("url"))) {
					r.put("error", 10004);
					return true;
				}
			}
			if (sites.size() >= s.getIntValue("study_max")) {
				r.put("error", 10006);
				return true;
			}
			JSONObject site = new JSONObject(true);
			site.put("name", p.get("name"));
			site.put("url", p.get("url"));
			if (id != null) {
				site.put("id", Long.parseLong(id));
			} else { // a site typed in by hand gets a router id and joins the router's list
				long max = 2100000;
				for (JSONObject known : objects(s.getJSONArray("study_url"))) max = Math.max(max, known.getLongValue("id"));
				for (JSONObject known : objects(sites)) max = Math.max(max, known.getLongValue("id")); // unique on the terminal too
				site.put("id", max + 1);
				s.getJSONArray("study_url").add(site);
			}
			sites.add(site);
			r.put("id", site.getLongValue("id"));
		} else if ("del".equals(act)) {
			for (Iterator<Object> i = sites.iterator(); i.hasNext();) {
				Object old = ((JSONObject) i.next()).get("id");
				if (id == null || String.valueOf(old).equals(id)) i.remove();
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Per-terminal port forwards {out_port, in_port, proto, enable}: dump, add (10004 when any terminal
	 * already forwards that outer port), mod (by out_port), del; 10005 when mod/del find no such rule.
	 */
	private boolean nat(JSONObject t, String act, Map<String, String> p, JSONObject r) {
		JSONArray rules = t.getJSONArray("nat");
		if ("dump".equals(act)) {
			r.put("nat", rules);
			return true;
		}
		JSONObject rule = new JSONObject(true);
		for (String k : new String[] {"out_port", "in_port", "proto", "enable"}) rule.put(k, Integer.parseInt(p.get(k)));
		if ("add".equals(act)) {
			for (JSONObject h : objects(s.getJSONArray("terminals"))) {
				for (JSONObject old : objects(h.getJSONArray("nat"))) {
					if (old.getIntValue("out_port") == rule.getIntValue("out_port")) r.put("error", 10004);
				}
			}
			if (r.getIntValue("error") == 0) rules.add(rule);
			return true;
		}
		boolean found = false;
		for (Iterator<Object> i = rules.iterator(); i.hasNext();) {
			JSONObject old = (JSONObject) i.next();
			if ("mod".equals(act) && old.getIntValue("out_port") == rule.getIntValue("out_port")) {
				old.putAll(rule);
				found = true;
			} else if ("del".equals(act) && old.getIntValue("out_port") == rule.getIntValue("out_port")
					&& old.getIntValue("in_port") == rule.getIntValue("in_port") && old.getIntValue("proto") == rule.getIntValue("proto")) {
				i.remove();
				found = true;
			}
		}
		if (!found) r.put("error", 10005);
		return "mod".equals(act) || "del".equals(act);
	}

	/**
	 * Firmware reply fields; status 0 up to date, 1 newer one available, 2 downloading (speed = %), 3 downloaded,
	 * 4 download failed (when the state's firmware has "fail": true).
	 */
	private int firmware(JSONObject r) {
		JSONObject fw = s.getJSONObject("firmware");
		int status = fw.getString("localfirm_version").equals(fw.getString("newfirm_version")) ? 0 : 1;
		int progress = 0;
		if (status == 1 && firmStart > 0) {
			progress = (int) Math.min(100, (System.currentTimeMillis() - firmStart) * 100 / Math.max(1, fw.getLongValue("download_ms")));
			status = progress < 100 ? 2 : fw.getBooleanValue("fail") ? 4 : 3;
		}
		r.put("status", status);
		r.put("speed", progress);
		copy(fw, r, "localfirm_version", "newfirm_version", "name", "time", "manual");
		return status;
	}

	/**
	 * Speed test: flag 0 idle, 1 running, 2 done. Figures (kbit/s, delay ms) climb towards the provider's
	 * line rate over the test's duration; nothing gets through while the WAN is down.
	 */
	private void speed(JSONObject r, long now) {
		JSONObject isp = s.getJSONObject("isp");
		if (speedStart == 0) {
			r.put("flag", 0);
			return;
		}
		long elapsed = now - speedStart;
		double done = Math.min(1.0, elapsed / (double) Math.max(1, s.getJSONObject("speedtest").getLongValue("duration_ms")));
		int line = reason() == 22 ? isp.getIntValue("down") : 0;
		r.put("flag", done < 1 ? 1 : 2);
		r.put("ispeed", (int) (line * (0.55 + 0.4 * done + (done < 1 ? 0.05 * Math.sin(elapsed / 300.0) : 0))));
		r.put("down_speed", (int) (line * (0.55 + 0.4 * done)));
		r.put("delay", line == 0 ? 0 : isp.getIntValue("delay") + (int) (elapsed % 7));
	}

	/**
	 * WAN state as wan_info's reason: 0 no cable, 21 getting an address (for connect_ms after each
	 * change), then 22 connected, or 19 when the provider refuses the PPPoE account; wireless relay
	 * (mode 4) connects only to an SSID in ap_list, with its key in ap_keys.
	 */
	private int reason() {
		JSONObject wan = s.getJSONObject("wan"), isp = s.getJSONObject("isp");
		if (wan.getIntValue("link") == 0) return 0;
		if (System.currentTimeMillis() - wanSince < wan.getLongValue("connect_ms")) return 21;
		switch (wan.getIntValue("mode")) {
		case 2:
			return isp.getString("user").equals(wan.getString("user")) && isp.getString("passwd").equals(wan.getString("passwd")) ? 22 : 19;
		case 4:
			for (JSONObject ap : objects(s.getJSONArray("ap_list"))) { // a hidden AP is listed as " ", its name in hidden_ssid
				if (ap.getString("ssid").equals(wan.getString("ssid")) || wan.getString("ssid").equals(ap.getString("hidden_ssid"))) { // a wrong key never connects
					return "NONE".equals(ap.getString("security")) || Objects.equals(s.getJSONObject("ap_keys").getString(wan.getString("ssid")), wan.getString("key")) ? 22 : 21;
				}
			}
			return 21;
		default:
			return 22;
		}
	}

	private void wanMode(int mode) {
		JSONObject wan = s.getJSONObject("wan");
		if (wan.getIntValue("mode") != mode) wan.put("oldmode", wan.getIntValue("mode"));
		wan.put("mode", mode);
		wanSince = System.currentTimeMillis();
	}

	/** A terminal as main and host_app&act=host give it: current speed (0 offline, blacklisted or WAN down), inblacklist for HostRsp. */
	private JSONObject view(JSONObject t) {
		JSONObject v = new JSONObject(true);
		v.putAll(t);
		v.remove("timer");
		v.remove("nat");
		v.remove("study");
		int speed = !flag(t, 1) || flag(t, 2) || reason() != 22 ? 0 : t.getIntValue("speed");
		v.put("speed", t.getIntValue("ls") > 0 ? Math.min(speed, t.getIntValue("ls")) : speed);
		v.put("inblacklist", flag(t, 2));
		return v;
	}

	private JSONObject host(String mac) {
		for (JSONObject t : objects(s.getJSONArray("terminals"))) {
			if (t.getString("mac").equalsIgnoreCase(mac)) return t;
		}
		throw new IllegalArgumentException("no terminal " + mac);
	}

	private static JSONObject app(JSONObject t, String id) {
		for (JSONObject a : objects(t.getJSONArray("apps"))) {
			if (a.getLongValue("id") == Long.parseLong(id)) return a;
		}
		throw new IllegalArgumentException("no app " + id);
	}

	/** 10010: a one-off period (no week day) whose end is already past today. */
	private static boolean over(Map<String, String> p, String week) {
		int start = Integer.parseInt(p.get("sh")) * 100 + Integer.parseInt(p.get("sm"));
		int end = Integer.parseInt(p.get("eh")) * 100 + Integer.parseInt(p.get("em"));
		LocalTime now = LocalTime.now();
		return (week == null || !week.contains("1")) && start <= end && now.getHour() * 100 + now.getMinute() >= end;
	}

	/** "192.168.16.1" -> its 32 bits. */
	private static long ip4(String ip) {
		long value = 0;
		for (String b : ip.split("\\.", -1)) value = value << 8 | Integer.parseInt(b);
		return value;
	}

	private static void times(Map<String, String> p, JSONObject lt) {
		for (String k : new String[] {"sh", "sm", "eh", "em"}) lt.put(k, Integer.parseInt(p.get(k)));
	}

	/** "0100010" (Sunday first) -> [1, 5]. */
	private static JSONArray week(String days) {
		JSONArray week = new JSONArray();
		for (int i = 0; days != null && i < days.length(); i++) {
			if (days.charAt(i) == '1') week.add(i);
		}
		return week;
	}

	private static boolean flag(JSONObject o, int i) {
		return o.getString("flag").charAt(i) == 'T';
	}

	private static void flag(JSONObject o, int i, boolean on) {
		StringBuilder flag = new StringBuilder(o.getString("flag"));
		flag.setCharAt(i, on ? 'T' : 'F');
		o.put("flag", flag.toString());
	}

	private static void copy(JSONObject from, JSONObject to, String... keys) {
		for (String k : keys) to.put(k, from.get(k));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Iterable<JSONObject> objects(JSONArray array) {
		return (Iterable) array;
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
			return value; // a raw value with a stray '%'
		}
	}

	public static void main(String[] args) throws IOException {
		String host = args.length > 0 ? args[0] : "127.0.0.2";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(host, port);
		System.out.println("router stand-in on http://" + host + ":" + port + "/protocol.csp");
	}
}
