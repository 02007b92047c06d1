// Stand-in for the cloud server (the vendor's login and keep servers can't be had here): two TCP ports on a
// loopback address speaking the app's frames (i16 big-endian length of the whole frame incl. itself, i16 command,
// fields; layouts as packet/ProtocolSender, packet/DeviceCommands, packet/DataSender build them and
// protocol/MessageParser reads them). The login port pushes 1000 {i32 key} on accept and answers 3002/3011
// (log in by password / open id, then 3004 = go to the keep port), 3005 (SMS code), 3006 (register), 3008
// (reset password); the keep port answers 3101 with 3102 and serves bound routers, sub-accounts, feedback,
// push settings and the relay (3103: the request string "POST /protocol.csp?..." is sent as an HTTP GET to the
// router stand-in at the address of the setting standin.router, default 127.0.0.1:80, and its reply comes back
// in 3103, gzipped when long). State is in memory. SMS codes go to the log ("SMS to <phone>: ...") as a phone
// would receive them; smsCode(phone) gives the same. Idle connections are never dropped.
// Error codes the app checks: 3 = SMS code mismatch, 4 = account exists (register, SMS type 1) / no such account
// (SMS type 2, reset), 6 = router already bound, 3 on 3101 = check invalid. Codes the app only shows as numbers
// are this stand-in's choice: 1 = no such account / not allowed, 2 = wrong password.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

public class CloudStandIn {

	/** The app sends key ^ MASK as the session of its first request (MainService: sessionId = arg1 ^ 0x18ae1). */
	static final int MASK = 0x18AE1;
	/** Relay replies longer than this go gzipped (the app gunzips a payload starting 1F 8B). */
	static final int GZIP_OVER = 1024;

	public static class Account {
		public final int id;
		/** password = the 32 hex digits the app sends (HashUtil.hash of the typed password). */
		public String phone, password, openId, client, pushToken, info;
		public int loginType, push = 1, sound = 1, vibration = 1;

		Account(int id) {
			this.id = id;
		}
	}

	public static class Router {
		public final int id;
		public String name;
		/** User id of the owner, 0 = not bound. */
		public int owner;
		public final List<Integer> shares = new ArrayList<Integer>();
		public boolean online = true;
		/** Interception figures by type 1 fraud, 2 virus, 3 fake, 4 porn, 5 illegal (index type-1). */
		public final int[] interception = { 12, 3, 7, 25, 2 };

		Router(int id) {
			this.id = id;
		}
	}

	public static class Feedback {
		public final int userId, type;
		public final String text, contact, items;

		Feedback(int userId, int type, String text, String contact, String items) {
			this.userId = userId;
			this.type = type;
			this.text = text;
			this.contact = contact;
			this.items = items;
		}
	}

	private final Map<String, Account> byPhone = new HashMap<String, Account>();
	private final Map<String, Account> byOpenId = new HashMap<String, Account>();
	private final Map<Integer, Account> byId = new HashMap<Integer, Account>();
	private final Map<Integer, Router> routers = new HashMap<Integer, Router>();
	private final Map<String, Integer> smsCodes = new HashMap<String, Integer>();
	/** check sent in 3004 -> user id it admits on the keep port. */
	private final Map<Integer, Integer> checks = new HashMap<Integer, Integer>();
	private final List<Feedback> feedback = new CopyOnWriteArrayList<Feedback>();
	private final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
	private final Random random = new Random();
	private int nextUserId = 10001;
	private ServerSocket login, keep;
	private int keepIp;

	/** keepPort must be at most 32767: the app reads the port of 3004 as a signed short. */
	public static CloudStandIn start(String host, int loginPort, int keepPort) throws IOException {
		if (keepPort > 32767) {
			throw new IllegalArgumentException("keep port must be <= 32767");
		}
		CloudStandIn cloud = new CloudStandIn();
		InetAddress address = InetAddress.getByName(host);
		byte[] ip = address.getAddress();
		cloud.keepIp = ((ip[0] & 0xFF) << 24) | ((ip[1] & 0xFF) << 16) | ((ip[2] & 0xFF) << 8) | (ip[3] & 0xFF);
		cloud.login = cloud.listen(address, loginPort, false);
		cloud.keep = cloud.listen(address, keepPort, true);
		cloud.log("login server " + host + ":" + loginPort + ", keep server " + host + ":" + keepPort);
		return cloud;
	}

	public void stop() {
		close(login);
		close(keep);
		for (Conn c : conns) {
			close(c.socket);
		}
	}

	// ---- what a test reads or sets ----

	/** What the phone would receive: the last SMS code sent to this phone number (also in the log), or null. */
	public synchronized String smsCode(String phone) {
		Integer code = smsCodes.get(phone);
		return code == null ? null : String.valueOf(code);
	}

	/** An account as if registered earlier; password is the typed one (kept as its MD5 hex, like the app sends it). */
	public synchronized Account addAccount(String phone, String password) {
		Account a = newAccount();
		a.phone = phone;
		a.password = md5(password);
		byPhone.put(phone, a);
		return a;
	}

	/** A router this account bound earlier. */
	public synchronized Router bindRouter(Account owner, int devId, String name) {
		Router r = new Router(devId);
		r.owner = owner.id;
		r.name = name;
		routers.put(devId, r);
		return r;
	}

	public synchronized Account account(String phoneOrOpenId) {
		Account a = byPhone.get(phoneOrOpenId);
		return a != null ? a : byOpenId.get(phoneOrOpenId);
	}

	public synchronized Router router(int devId) {
		return routers.get(devId);
	}

	public List<Feedback> feedback() {
		return feedback;
	}

	/** Router goes on- or offline: 3106 to everyone who has it. */
	public synchronized void setOnline(int devId, boolean online) {
		Router r = routers.get(devId);
		if (r != null) {
			r.online = online;
			byte[] frame = new Out(3106).i8(1).i32(devId).i8(online ? 1 : 0).bytes();
			push(r.owner, frame);
			for (int s : r.shares) {
				push(s, frame);
			}
		}
	}

	/** 3105 to the user's keep connections: action 1 = logged in elsewhere, other = offline. */
	public synchronized void sendOffline(int userId, int action) {
		push(userId, new Out(3105).i8(action).bytes());
	}

	/** The owner shares the router with this account (3112 to it) or takes it back (3111), as on 3131 / 3133. */
	public synchronized void share(int devId, Account sub, boolean granted) {
		Router r = routers.get(devId);
		if (granted) {
			r.shares.add(sub.id);
			push(sub.id, new Out(3112).i32(devId).s8(r.name).bytes());
		} else {
			r.shares.remove((Integer) sub.id);
			push(sub.id, new Out(3111).i32(devId).bytes());
		}
	}

	// ---- connections ----

	private class Conn {
		final Socket socket;
		final boolean keepRole;
		final int key = new Random().nextInt();
		OutputStream out;
		Account user;
		int seq;

		Conn(Socket socket, boolean keepRole) {
			this.socket = socket;
			this.keepRole = keepRole;
		}

		void send(byte[] frame) {
			try {
				synchronized (this) {
					out.write(frame);
					out.flush();
				}
				log((keepRole ? "keep" : "login") + " -> " + cmdOf(frame) + " (" + frame.length + " bytes)");
			} catch (IOException e) {
				log("send failed: " + e);
			}
		}
	}

	private ServerSocket listen(InetAddress address, int port, final boolean keepRole) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(address, port));
		daemon(() -> {
			while (!server.isClosed()) {
				try {
					Conn c = new Conn(server.accept(), keepRole);
					daemon(() -> serve(c));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		return server;
	}

	private void serve(Conn c) {
		conns.add(c);
		try {
			c.out = c.socket.getOutputStream();
			DataInputStream in = new DataInputStream(c.socket.getInputStream());
			if (!c.keepRole) {
				c.send(new Out(1000).i32(c.key).bytes());
			}
			while (true) {
				int len = in.readUnsignedShort();
				byte[] frame = new byte[len];
				frame[0] = (byte) (len >> 8);
				frame[1] = (byte) len;
				in.readFully(frame, 2, len - 2);
				log((c.keepRole ? "keep" : "login") + " <- " + cmdOf(frame) + " (" + len + " bytes)");
				if (c.keepRole && cmdOf(frame) == 3103) {
					relay(c, new In(frame));
				} else {
					synchronized (this) {
						if (c.keepRole) {
							onKeep(c, cmdOf(frame), new In(frame));
						} else {
							onLogin(c, cmdOf(frame), new In(frame));
						}
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			log("connection ended: " + e);
		} finally {
			conns.remove(c);
			close(c.socket);
		}
	}

	// ---- login server ----

	private void onLogin(Conn c, int cmd, In in) {
		if (cmd == 3101) {
			// The app sends 3101 on any connect while it still knows a keep server; here it is ignored.
			log("3101 on the login server ignored");
			return;
		}
		int ack = cmd == 3002 ? 3003 : cmd == 3011 ? 3012 : cmd == 3005 ? 3010 : cmd == 3006 ? 3007 : 3009;
		if (in.i32() != (c.key ^ MASK)) {
			log("session does not match key " + c.key);
			c.send(new Out(ack).i16(1).bytes());
			return;
		}
		switch (cmd) {
		case 3002: { // s8 phone, s8 password (MD5 hex)
			Account a = byPhone.get(in.s8());
			String password = in.s8();
			loggedIn(c, ack, a == null ? 1 : password.equalsIgnoreCase(a.password) ? 0 : 2, a);
			break;
		}
		case 3011: { // s8 open id, u8 login type (2 QQ, 3 WeChat, 4 Weibo), i32 state
			String openId = in.s8();
			Account a = byOpenId.get(openId);
			if (a == null) {
				a = newAccount();
				a.openId = openId;
				a.loginType = in.i8();
				byOpenId.put(openId, a);
				log("new open-id account " + a.id + " for " + openId);
			}
			loggedIn(c, ack, 0, a);
			break;
		}
		case 3005: { // u8 type (1 register, 2 reset), s8 phone
			int type = in.i8();
			String phone = in.s8();
			int err = (type == 1) == byPhone.containsKey(phone) ? 4 : 0;
			if (err == 0) {
				int code = 100000 + random.nextInt(900000);
				smsCodes.put(phone, code);
				log("SMS to " + phone + ": your verification code is " + code);
			}
			c.send(new Out(ack).i16(err).bytes());
			break;
		}
		case 3006: // s8 phone, s8 password, i32 SMS code, i32 state
		case 3008: { // s8 phone, s8 password, i32 SMS code
			String phone = in.s8(), password = in.s8();
			Integer code = smsCodes.get(phone);
			boolean codeOk = code != null && code == in.i32();
			Account a = byPhone.get(phone);
			int err = cmd == 3006 ? (a != null ? 4 : codeOk ? 0 : 3) : (!codeOk ? 3 : a == null ? 4 : 0);
			if (err == 0) {
				if (a == null) {
					a = newAccount();
					a.phone = phone;
					byPhone.put(phone, a);
				}
				a.password = password;
				smsCodes.remove(phone);
				log((cmd == 3006 ? "registered " : "password reset for ") + phone + " (user " + a.id + ")");
			}
			c.send(new Out(ack).i16(err).bytes());
			break;
		}
		default:
			log("unknown command " + cmd + " on the login server");
		}
	}

	private void loggedIn(Conn c, int ack, int err, Account a) {
		if (err != 0) {
			c.send(new Out(ack).i16(err).bytes());
			return;
		}
		int check = random.nextInt(Integer.MAX_VALUE) + 1;
		checks.values().remove(a.id);
		checks.put(check, a.id);
		c.send(new Out(ack).i16(0).i32(a.id).bytes());
		c.send(new Out(3004).i32(keepIp).i16(keep.getLocalPort()).i32(check).bytes());
	}

	// ---- keep server ----

	private void onKeep(Conn c, int cmd, In in) {
		if (cmd == 3101) { // i32 user id, i32 check, s8 client, s8 push token
			int userId = in.i32();
			Integer admitted = checks.get(in.i32());
			if (admitted == null || admitted != userId) {
				c.send(new Out(3102).i16(3).bytes());
				return;
			}
			Account a = byId.get(userId);
			a.client = in.s8();
			String token = in.s8();
			if (!token.isEmpty()) {
				a.pushToken = token;
			}
			for (Conn other : conns) {
				if (other != c && other.user == a) {
					other.send(new Out(3105).i8(1).bytes());
				}
			}
			c.user = a;
			c.seq = random.nextInt(Integer.MAX_VALUE) + 1;
			List<Router> list = routersOf(a);
			Out o = new Out(3102).i16(0).i32(c.seq).i8(list.size());
			for (Router r : list) {
				o.i32(r.id).s8(r.name).i8(r.online ? 1 : 0);
			}
			c.send(o.bytes());
			return;
		}
		if (c.user == null || in.i32() != c.seq) {
			log("command " + cmd + " without keep login or with a wrong sequence, ignored");
			return;
		}
		Account a = c.user;
		switch (cmd) {
		case 3107: { // i32 devId, s8 name
			int dev = in.i32();
			Router r = routers.get(dev);
			if (r != null && r.owner != 0) {
				c.send(new Out(3108).i16(6).bytes());
				break;
			}
			if (r == null) {
				r = new Router(dev);
				routers.put(dev, r);
			}
			r.owner = a.id;
			r.name = in.s8();
			c.send(new Out(3108).i16(0).i32(dev).bytes());
			break;
		}
		case 3109: { // i32 devId: the owner unbinds the router, a sub-account leaves it
			int dev = in.i32();
			Router r = routers.get(dev);
			int err = 0;
			if (r != null && r.owner == a.id) {
				for (int s : r.shares) {
					push(s, new Out(3111).i32(dev).bytes());
				}
				r.owner = 0;
				r.shares.clear();
			} else if (r == null || !r.shares.remove((Integer) a.id)) {
				err = 1;
			}
			c.send(new Out(3110).i16(err).i32(dev).bytes());
			break;
		}
		case 3113: { // u8 type, s16 text (UTF-8) [, s8 contact, s8 selected items]
			int type = in.i8();
			String text = in.s16();
			String contact = in.more() ? in.s8() : null;
			String items = in.more() ? in.s8() : null;
			feedback.add(new Feedback(a.id, type, text, contact, items));
			log("feedback from " + a.id + ": " + text + " / " + contact + " / " + items);
			c.send(new Out(3114).i16(0).bytes());
			break;
		}
		case 3115: { // s8 old password, s8 new password (MD5 hex)
			String old = in.s8(), password = in.s8();
			int err = old.equalsIgnoreCase(a.password) ? 0 : 2;
			if (err == 0) {
				a.password = password;
			}
			c.send(new Out(3116).i16(err).bytes());
			break;
		}
		case 3117: { // i32 devId
			int dev = in.i32();
			Router r = routers.get(dev);
			if (!allowed(a, r)) {
				c.send(new Out(3118).i16(1).bytes());
				break;
			}
			Out o = new Out(3118).i16(0).i32(dev).i8(r.interception.length);
			for (int i = 0; i < r.interception.length; i++) {
				o.i8(i + 1).i32(r.interception[i]);
			}
			c.send(o.bytes());
			break;
		}
		case 3120: { // i32 devId, s8 name
			int dev = in.i32();
			Router r = routers.get(dev);
			int err = allowed(a, r) ? 0 : 1;
			if (err == 0) {
				r.name = in.s8();
			}
			c.send(new Out(3121).i16(err).i32(dev).bytes());
			break;
		}
		case 3122: // s8 user info, no reply
			a.info = in.s8();
			break;
		case 3124: { // i32 devId -> its status
			int dev = in.i32();
			Router r = routers.get(dev);
			c.send(new Out(3106).i8(1).i32(dev).i8(r != null && r.online ? 1 : 0).bytes());
			break;
		}
		case 3125:
			a.push = in.i8();
			c.send(new Out(3126).i16(0).bytes());
			break;
		case 3127:
			a.sound = in.i8();
			a.vibration = in.i8();
			c.send(new Out(3128).i16(0).bytes());
			break;
		case 3129: // u8 length, token
			a.pushToken = in.str(in.i8());
			c.send(new Out(3130).i16(0).bytes());
			break;
		case 3131: // i32 devId, u8 length, account (the phone of the sub-account)
		case 3133: {
			int dev = in.i32();
			in.i8();
			Account s = byPhone.get(in.str(in.rest()));
			Router r = routers.get(dev);
			int err = r == null || r.owner != a.id ? 1 : s == null || s == a ? 2 : 0;
			if (err == 0 && cmd == 3131) {
				if (r.shares.contains(s.id)) {
					err = 4;
				} else {
					r.shares.add(s.id);
					push(s.id, new Out(3112).i32(dev).s8(r.name).bytes());
				}
			} else if (err == 0) {
				if (r.shares.remove((Integer) s.id)) {
					push(s.id, new Out(3111).i32(dev).bytes());
				} else {
					err = 2;
				}
			}
			c.send(new Out(cmd + 1).i16(err).bytes());
			break;
		}
		case 3135: { // i32 devId -> the sub-accounts' phones
			Router r = routers.get(in.i32());
			if (!allowed(a, r)) {
				c.send(new Out(3136).i16(1).bytes());
				break;
			}
			Out o = new Out(3136).i16(0).i8(r.shares.size());
			for (int s : r.shares) {
				o.s8(byId.get(s).phone);
			}
			c.send(o.bytes());
			break;
		}
		case 3137: { // i32 devId -> owner's user id, 0 when nobody owns it
			Router r = routers.get(in.i32());
			c.send(new Out(3138).i16(0).i32(r == null ? 0 : r.owner).bytes());
			break;
		}
		default:
			log("unknown command " + cmd + " on the keep server");
		}
	}

	/** 3103 {i32 seq, i32 devId, s16 "POST /protocol.csp?..."} -> GET at the router stand-in -> 3103 reply. */
	private void relay(Conn c, In in) {
		if (c.user == null || in.i32() != c.seq) {
			log("relay without keep login or with a wrong sequence, ignored");
			return;
		}
		int dev = in.i32();
		String message = in.s16();
		String path = message.startsWith("POST ") ? message.substring(5) : message;
		String url = "http://" + System.getProperty("standin.router", "127.0.0.1:80") + path;
		byte[] body;
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			http.setConnectTimeout(5000);
			http.setReadTimeout(15000);
			try (InputStream is = http.getInputStream()) {
				body = is.readAllBytes();
			}
		} catch (IOException e) {
			log("relay " + url + " failed: " + e);
			return;
		}
		log("relay " + url + " -> " + body.length + " bytes");
		if (body.length > GZIP_OVER) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(body);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			body = zipped.toByteArray();
		}
		if (body.length > 32767 - 14) {
			log("relay reply too long for a frame, dropped");
			return;
		}
		c.send(new Out(3103).i32(c.seq).i32(dev).i16(body.length).raw(body).bytes());
	}

	// ---- helpers ----

	private Account newAccount() {
		Account a = new Account(nextUserId++);
		byId.put(a.id, a);
		return a;
	}

	private boolean allowed(Account a, Router r) {
		return r != null && (r.owner == a.id || r.shares.contains(a.id));
	}

	private List<Router> routersOf(Account a) {
		List<Router> list = new ArrayList<Router>();
		for (Router r : routers.values()) {
			if (allowed(a, r)) {
				list.add(r);
			}
		}
		return list;
	}

	private void push(int userId, byte[] frame) {
		for (Conn c : conns) {
			if (c.user != null && c.user.id == userId) {
				c.send(frame);
			}
		}
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int cmdOf(byte[] frame) {
		return (short) (((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF));
	}

	void log(String line) {
		System.out.println("[cloud] " + line);
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "cloud-standin");
		t.setDaemon(true);
		t.start();
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	/** A frame being built: length (filled in by bytes()), command, fields, all big-endian. */
	static final class Out {
		private final ByteArrayOutputStream b = new ByteArrayOutputStream();

		Out(int cmd) {
			i16(0).i16(cmd);
		}

		Out i8(int v) {
			b.write(v);
			return this;
		}

		Out i16(int v) {
			return i8(v >> 8).i8(v);
		}

		Out i32(int v) {
			return i16(v >> 16).i16(v);
		}

		Out raw(byte[] x) {
			b.write(x, 0, x.length);
			return this;
		}

		Out s8(String s) {
			byte[] x = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
			return i8(x.length).raw(x);
		}

		byte[] bytes() {
			byte[] x = b.toByteArray();
			x[0] = (byte) (x.length >> 8);
			x[1] = (byte) x.length;
			return x;
		}
	}

	/** Reads the fields of a received frame from offset 4. */
	static final class In {
		private final byte[] f;
		private int p = 4;

		In(byte[] frame) {
			f = frame;
		}

		int i8() {
			return f[p++] & 0xFF;
		}

		int i16() {
			return (short) ((i8() << 8) | i8());
		}

		int i32() {
			return (i16() << 16) | (i16() & 0xFFFF);
		}

		String str(int n) {
			String s = new String(Arrays.copyOfRange(f, p, p + n), StandardCharsets.UTF_8);
			p += n;
			return s;
		}

		String s8() {
			return str(i8());
		}

		String s16() {
			return str(i16() & 0xFFFF);
		}

		int rest() {
			return f.length - p;
		}

		boolean more() {
			return p < f.length;
		}
	}

	/** Runs the cloud stand-in alone: [host [loginPort [keepPort]]], default 127.0.0.1 17001 17002. */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 17001,
				args.length > 2 ? Integer.parseInt(args[2]) : 17002);
		Thread.currentThread().join();
	}
}
