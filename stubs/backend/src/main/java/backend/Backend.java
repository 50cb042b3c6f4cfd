// Backend stand-in: stands in for the app's backend servers (video.example, api.example, search.example,
// media.example, logs.example, video.vendor.example, ...). One program on the JDK's com.sun.net.httpserver:
// http on 127.0.0.1:80 and https on 127.0.0.1:443 with a self-signed certificate it makes at its first start
// (keytool), answering from an in-memory store (Store) through the endpoint groups listed in Handlers.
//
// The app's URLs stay as they are; the JVM that runs the app reaches this server with
//   -Djdk.net.hosts.file=<stubs/backend>/hosts
//   -Djavax.net.ssl.trustStore=<stubs/backend>/target/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit
// Start it inside a test JVM with Backend.start() (idempotent; Backend.stop() ends it), or as its own process
// with the main method.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class Backend {

    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;
    public static final String STORE_PASSWORD = "changeit";
    /** JVM-wide mark of a running server: set while some class loader of this JVM serves the ports. */
    static final String RUNNING = "backend.running";

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;
    private static Store store;
    private static final boolean VERBOSE = Boolean.getBoolean("backend.verbose");

    /**
     * Starts the servers with a freshly seeded store; does nothing when they already run, also when another
     * class loader of this JVM (another Robolectric sandbox) started them: that server answers, and store()
     * here stays null.
     */
    public static synchronized void start() throws Exception {
        if (http != null || System.getProperty(RUNNING) != null) return;
        File home = home();
        SSLContext ssl = sslContext(home);
        store = new Store();
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        plain.createContext("/", dispatcher("http"));
        secure.createContext("/", dispatcher("https"));
        plain.setExecutor(executor);
        secure.setExecutor(executor);
        plain.start();
        secure.start();
        http = plain;
        https = secure;
        System.setProperty(RUNNING, "true");
    }

    /** Stops the servers and drops the store; start() afterwards begins again from the seed. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
        http = null;
        https = null;
        executor = null;
        store = null;
        System.clearProperty(RUNNING);
    }

    /** The running server's store (null when stopped), for tests that look at or prepare its data. */
    public static synchronized Store store() {
        return store;
    }

    /** The folder stubs/backend: -Dbackend.home, else found from the working directory. */
    public static File home() {
        String prop = System.getProperty("backend.home");
        if (prop != null) return new File(prop).getAbsoluteFile().toPath().normalize().toFile();
        for (String c : new String[]{"stubs/backend", "../stubs/backend", "."}) {
            File f = new File(c).getAbsoluteFile().toPath().normalize().toFile();
            if (new File(f, "hosts").isFile() && new File(f, "pom.xml").isFile()) return f;
        }
        throw new IllegalStateException("cannot find stubs/backend from " + new File(".").getAbsolutePath()
                + "; set -Dbackend.home");
    }

    /** The trust store that holds the server's certificate (written by the build, or at the first start). */
    public static File trustStore() {
        return new File(home(), "target/truststore.jks");
    }

    /**
     * Serves until the process ends; with the argument "certificates" it only makes the key pair and the trust
     * store, as the build does, so that a test JVM finds the trust store before its first https request.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("certificates")) {
            sslContext(home());
            return;
        }
        start();
        File home = home();
        System.out.println("backend stand-in: http://127.0.0.1:" + HTTP_PORT + "  https://127.0.0.1:" + HTTPS_PORT);
        System.out.println("  -Djdk.net.hosts.file=" + new File(home, "hosts"));
        System.out.println("  -Djavax.net.ssl.trustStore=" + trustStore() + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD);
        Thread.currentThread().join();
    }

    // ---- requests ----

    private static HttpHandler dispatcher(final String scheme) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Reply reply;
                Req req = null;
                try {
                    byte[] body = Req.readAll(ex.getRequestBody());
                    String host = ex.getRequestHeaders().getFirst("Host");
                    if (host == null) host = "";
                    if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
                    URI uri = ex.getRequestURI();
                    req = new Req(ex.getRequestMethod(), scheme, host, uri.getRawPath(), uri.getRawQuery(),
                            ex.getRequestHeaders(), body);
                    reply = route(req);
                } catch (Throwable t) {
                    t.printStackTrace();
                    reply = Reply.error(500, "backend error: " + t);
                }
                if (VERBOSE || reply.status != 200) {
                    System.err.println("[backend] " + (req != null ? req : ex.getRequestURI()) + " -> " + reply.status
                            + (reply.raw == null ? " " + Reply.GSON.toJson(reply.json) : ""));
                }
                byte[] out = reply.bytes();
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
                ex.getResponseHeaders().set("Cache-Control", "no-cache");
                ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        };
    }

    static Reply route(Req req) throws Exception {
        if (req.path.startsWith("/files/")) {
            Store.StoredFile f = store.file(req.path.substring("/files/".length()));
            return f == null ? Reply.error(404, "no such file") : Reply.bytes(f.contentType, f.data);
        }
        for (Handler h : Handlers.ALL) {
            Reply r = h.handle(req, store);
            if (r != null) return r;
        }
        return Reply.error(404, "no such endpoint: " + req.action);
    }

    // ---- certificate ----

    /** The server's TLS context; makes the key pair and the trust store with keytool when they are missing. */
    private static SSLContext sslContext(File home) throws Exception {
        File target = new File(home, "target");
        File keyStore = new File(target, "backend-keystore.p12");
        File trust = new File(target, "truststore.jks");
        if (!keyStore.isFile() || !trust.isFile()) {
            target.mkdirs();
            keyStore.delete();
            trust.delete();
            File cert = new File(target, "backend-cert.pem");
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String name : hostNames(home)) san.append(",dns:").append(name);
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=video.example", "-ext", san.toString(),
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "backend", "-file", cert.getPath(),
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(),
                    "-keystore", trust.getPath(), "-storetype", "JKS", "-storepass", STORE_PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** The names the hosts file maps. */
    private static List<String> hostNames(File home) throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(new File(home, "hosts").toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s+");
            names.addAll(Arrays.asList(f).subList(1, f.length));
        }
        return names;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = Req.readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }
}
