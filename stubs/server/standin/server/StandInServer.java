// Stand-in for the app's server (not the real backend): listeners, TLS set-up and test hooks.
// One handler serves every host of the app (they resolve to 127.0.0.1 through stubs/server/hosts):
// plain HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 with a self-signed certificate made by keytool.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {
    /** Every host the app calls plus the third-party update check; the certificate lists them all. */
    static final String[] HOSTS = {"api.backend.example", "api.service.example", "api.example", "app.example",
            "backend.example", "shop.example", "api.shop.example", "masters.example", "api.host.example",
            "app-server.example", "server.example", "service.example", "api-host.example", "api.fishspot.example",
            "app.backend.example", "api.app.example", "www.pgyer.com"};
    static final String PASS = "changeit";

    /** What a handler answers. */
    static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final List<String> cookies = new ArrayList<>();
    }

    private static Api api;

    private StandInServer() {}

    /** Starts both listeners (daemon threads). Idempotent within a run; fails, naming the port, when a port is taken. */
    public static synchronized void start() {
        if (api != null) return;
        File dir = new File(System.getProperty("standin.dir", System.getProperty("java.io.tmpdir") + "/standin"));
        dir.mkdirs();
        SSLContext tls = null;
        try {
            tls = setUpTls(dir);
        } catch (Exception e) {
            System.err.println("[stand-in] HTTPS disabled: " + e);
        }
        Api a = new Api(dir);
        Throwable[] err = new Throwable[1];
        SSLContext serverTls = tls;
        // The JDK server's dispatcher thread inherits daemon status from the thread that starts it.
        Thread t = new Thread(() -> {
            try { bind(a, serverTls); } catch (Throwable e) { err[0] = e; }
        }, "stand-in-start");
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (err[0] != null) throw new IllegalStateException("stand-in server could not start: " + err[0].getMessage(), err[0]);
        api = a;
        System.out.println("[stand-in] listening on 127.0.0.1:80" + (tls != null ? " and 127.0.0.1:443" : "") + ", data in " + dir);
    }

    /** The last SMS code the stand-in issued for a phone number (plain digits), or null. */
    public static String lastSmsCode(String phone) { return hook("sms", "phone=" + enc(phone)); }

    /** Ships a paid express order (status 1 -> 2), as the shop back office would. Returns null on success, else the reason. */
    public static String shipOrder(int orderId) { return hook("ship", "id=" + orderId); }

    /** Plays the pay provider's notice that the user's latest VIP order is paid: the order is paid, VIP runs for the plan's days. Returns null on success, else the reason. */
    public static String vipPaid(String phone) { return hook("vipPaid", "phone=" + enc(phone)); }

    /** Credits earnings to a user's wallet (balance and earnings records). Returns null on success, else the reason. */
    public static String addEarning(String phone, String amount) { return hook("earn", "phone=" + enc(phone) + "&amount=" + enc(amount)); }

    private static String hook(String op, String query) {
        start();
        synchronized (api) { return api.admin(op, query); }
    }

    private static String enc(String s) { return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8); }

    private static void bind(Api a, SSLContext tls) throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "stand-in-worker");
            th.setDaemon(true);
            return th;
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(lo, 80), 64);
        } catch (BindException e) {
            throw new BindException("port 80 of 127.0.0.1 is taken (" + e.getMessage() + ")");
        }
        http.createContext("/", ex -> serve(a, ex));
        http.setExecutor(pool);
        HttpsServer https = null;
        if (tls != null) {
            try {
                https = HttpsServer.create(new InetSocketAddress(lo, 443), 64);
            } catch (Exception e) {
                http.stop(0);
                throw e instanceof BindException ? new BindException("port 443 of 127.0.0.1 is taken (" + e.getMessage() + ")") : e;
            }
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", ex -> serve(a, ex));
            https.setExecutor(pool);
        }
        http.start();
        if (https != null) https.start();
    }

    private static void serve(Api a, HttpExchange ex) {
        Reply rep;
        try {
            Req r = new Req(ex);
            synchronized (a) { rep = a.handle(r); }
        } catch (Throwable e) {
            e.printStackTrace();
            rep = new Reply();
            rep.status = 500;
            rep.body = ("{\"code\":500,\"msg\":\"服务器异常: " + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", rep.type);
            for (String c : rep.cookies) ex.getResponseHeaders().add("Set-Cookie", c);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(rep.status, head ? -1 : rep.body.length == 0 ? -1 : rep.body.length);
            if (!head && rep.body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(rep.body); }
        } catch (Exception e) {
            System.err.println("[stand-in] reply failed: " + e);
        } finally {
            ex.close();
        }
    }

    /**
     * Server certificate and client trust. Creates (once) a PKCS12 key store with a self-signed certificate whose SAN
     * lists every host, writes <standin.dir>/truststore.jks (the JDK's cacerts plus that certificate), points
     * javax.net.ssl.trustStore at it (for trust managers built later, e.g. OkHttp's platform trust manager, also under
     * Conscrypt), and installs a default SSLContext trusting the same store (the default context may already be
     * initialised, in which case the properties alone come too late).
     */
    static SSLContext setUpTls(File dir) throws Exception {
        File ks = new File(dir, "standin-" + Integer.toHexString(String.join(",", HOSTS).hashCode()) + ".p12");
        if (!ks.isFile()) {
            File tmp = File.createTempFile("standin", ".p12", dir);
            tmp.delete();
            StringBuilder san = new StringBuilder("SAN=");
            for (String h : HOSTS) san.append("dns:").append(h).append(',');
            san.append("dns:localhost,ip:127.0.0.1");
            File keytool = new File(System.getProperty("java.home"), "bin/keytool");
            Process p = new ProcessBuilder(keytool.canExecute() ? keytool.getPath() : "keytool", "-genkeypair", "-alias", "standin",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in server, O=stand-in",
                    "-ext", san.toString(), "-keystore", tmp.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            String out = new String(Req.readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
            Files.move(tmp.toPath(), ks.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { keys.load(in, PASS.toCharArray()); }
        Certificate cert = keys.getCertificate("standin");

        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore ca = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) { ca.load(in, PASS.toCharArray()); }
            for (Enumeration<String> e = ca.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                if (ca.isCertificateEntry(alias)) trust.setCertificateEntry(alias, ca.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("standin-server", cert);
        File ts = new File(dir, "truststore.jks");
        File tmp = File.createTempFile("truststore", ".jks", dir);
        try (OutputStream out = new FileOutputStream(tmp)) { trust.store(out, PASS.toCharArray()); }
        Files.move(tmp.toPath(), ts.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        System.setProperty("javax.net.ssl.trustStore", ts.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = following(null, tmf.getTrustManagers());
        SSLContext.setDefault(client);
        SSLSocketFactory sockets = new SSLSocketFactory() { // follows the preferred provider too
            SSLSocketFactory f() { return client.getSocketFactory(); }
            @Override public String[] getDefaultCipherSuites() { return f().getDefaultCipherSuites(); }
            @Override public String[] getSupportedCipherSuites() { return f().getSupportedCipherSuites(); }
            @Override public Socket createSocket() throws IOException { return f().createSocket(); }
            @Override public Socket createSocket(Socket s, String h, int p, boolean close) throws IOException { return f().createSocket(s, h, p, close); }
            @Override public Socket createSocket(String h, int p) throws IOException { return f().createSocket(h, p); }
            @Override public Socket createSocket(String h, int p, InetAddress l, int lp) throws IOException { return f().createSocket(h, p, l, lp); }
            @Override public Socket createSocket(InetAddress h, int p) throws IOException { return f().createSocket(h, p); }
            @Override public Socket createSocket(InetAddress h, int p, InetAddress l, int lp) throws IOException { return f().createSocket(h, p, l, lp); }
        };
        HttpsURLConnection.setDefaultSSLSocketFactory(sockets);

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());

        return following(kmf.getKeyManagers(), null);
    }

    /**
     * A TLS context whose sockets and engines come from the provider preferred at the moment of use: the JDK's, or
     * Conscrypt once Robolectric has put it first (the JDK engine does not work with Conscrypt's primitives).
     */
    static SSLContext following(KeyManager[] km, TrustManager[] tm) {
        Map<String, SSLContext> byProvider = new ConcurrentHashMap<>();
        Supplier<SSLContext> current = () -> byProvider.computeIfAbsent(Security.getProviders("SSLContext.TLS")[0].getName(), name -> {
            try {
                SSLContext c = SSLContext.getInstance("TLS", name);
                c.init(km, tm, null);
                return c;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        SSLContextSpi spi = new SSLContextSpi() {
            @Override protected void engineInit(KeyManager[] k, TrustManager[] t, SecureRandom r) {}
            @Override protected SSLSocketFactory engineGetSocketFactory() { return current.get().getSocketFactory(); }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { return current.get().getServerSocketFactory(); }
            @Override protected SSLEngine engineCreateSSLEngine() { return current.get().createSSLEngine(); }
            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) { return current.get().createSSLEngine(host, port); }
            @Override protected SSLSessionContext engineGetServerSessionContext() { return current.get().getServerSessionContext(); }
            @Override protected SSLSessionContext engineGetClientSessionContext() { return current.get().getClientSessionContext(); }
            @Override protected SSLParameters engineGetDefaultSSLParameters() { return current.get().getDefaultSSLParameters(); }
            @Override protected SSLParameters engineGetSupportedSSLParameters() { return current.get().getSupportedSSLParameters(); }
        };
        return new SSLContext(spi, current.get().getProvider(), "TLS") {};
    }
}
