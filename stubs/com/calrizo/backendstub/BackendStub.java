/*
 * Stand-in for the school's backend: the hosts that the app's code names (https://api.example/,
 * https://auth.example/, a tenant's base URL) served on loopback from in-memory state, so the
 * code's URLs stay as written. Test and runtime support only; it is not part of the app.
 */
package com.calrizo.backendstub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * An HTTPS server on 127.0.0.1 with a self-signed certificate for the app's hosts, and beside it a
 * small HTTP proxy that tunnels every CONNECT to that server. A JVM whose https.proxyHost and
 * https.proxyPort name the proxy, and whose trust store holds the certificate, reaches this server
 * for https://api.example/ and every other host while the URLs stay as the code writes them.
 *
 * <pre>
 *   BackendStub backend = BackendStub.start();   // ephemeral ports on 127.0.0.1
 *   backend.useFromThisJvm();                     // proxy and trust store for this JVM
 *   ...
 *   backend.stop();
 * </pre>
 *
 * Standalone: {@code java -cp <classes and gson> com.calrizo.backendstub.BackendStub [proxyPort [httpsPort]]}
 * prints the JVM options that point another JVM at it.
 *
 * Without the proxy, the JVM's {@code -Djdk.net.hosts.file} mapping the hosts to 127.0.0.1 works
 * too, given the server listens on port 443 (httpsPort 443).
 */
public class BackendStub {

    /** The names the certificate is issued for; extra names come from -Dbackendstub.hosts=a,b. */
    static final List<String> DEFAULT_HOSTS = Arrays.asList(
            "api.example", "auth.example", "*.example", "localhost");

    static final String PASSWORD = "backendstub";

    private final BackendState state;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final ExecutorService executor;
    private final File trustStore;
    private volatile boolean running = true;

    private BackendStub(BackendState state, int proxyPort, int httpsPort) throws IOException {
        this.state = state;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        File dir = new File(System.getProperty("backendstub.dir",
                new File(System.getProperty("java.io.tmpdir"), "calrizo-backendstub").getPath()));
        List<String> hosts = new ArrayList<>(DEFAULT_HOSTS);
        String extra = System.getProperty("backendstub.hosts");
        if (extra != null && !extra.trim().isEmpty()) {
            for (String host : extra.split(",")) {
                hosts.add(host.trim());
            }
        }
        Certificates certificates = Certificates.forHosts(dir, hosts);
        this.trustStore = certificates.trustStore;

        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backendstub");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(certificates.keyStore)));
        server.createContext("/", new BackendRoutes(state));
        server.setExecutor(executor);
        server.start();

        proxy = new ServerSocket(proxyPort, 50, loopback);
        executor.execute(this::acceptProxyConnections);
    }

    /** Starts on free ports of 127.0.0.1 with the demo school's data. */
    public static BackendStub start() throws IOException {
        return start(BackendState.seeded(), 0, 0);
    }

    public static BackendStub start(BackendState state, int proxyPort, int httpsPort) throws IOException {
        return new BackendStub(state, proxyPort, httpsPort);
    }

    public BackendState state() {
        return state;
    }

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    public int httpsPort() {
        return server.getAddress().getPort();
    }

    /** The PKCS12 trust store that holds the server's certificate (password "backendstub"). */
    public File trustStore() {
        return trustStore;
    }

    /**
     * Points this JVM's HTTPS traffic at the server: the proxy for https URLs, and the trust store.
     * OkHttp reads both when a client is built, so call this before the app builds its client.
     */
    public BackendStub useFromThisJvm() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxyPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    /** The same settings as JVM options, for a JVM started separately. */
    public String jvmOptions() {
        return "-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + proxyPort()
                + " -Djavax.net.ssl.trustStore=" + trustStore.getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12";
    }

    public void stop() {
        running = false;
        try {
            proxy.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot set up TLS for the stand-in server", e);
        }
    }

    // --- the CONNECT proxy ---------------------------------------------------------------------

    private void acceptProxyConnections() {
        while (running) {
            try {
                Socket client = proxy.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException e) {
                if (running) {
                    continue;
                }
                return;
            }
        }
    }

    /** Answers "CONNECT host:port" with a tunnel to the HTTPS server, whatever the host. */
    private void tunnel(Socket client) {
        try (Socket clientSocket = client) {
            InputStream in = clientSocket.getInputStream();
            String head = readHead(in);
            OutputStream out = clientSocket.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), httpsPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread back = new Thread(() -> pipe(upstream, clientSocket), "backendstub-tunnel");
                back.setDaemon(true);
                back.start();
                pipe(clientSocket, upstream);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
            // the tunnel ends with either side
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int previous = -1;
        int current;
        int lineLength = 0;
        while ((current = in.read()) != -1) {
            head.append((char) current);
            if (current == '\n' && previous == '\r') {
                if (lineLength == 1) {
                    break;
                }
                lineLength = 0;
            } else {
                lineLength++;
            }
            previous = current;
        }
        return head.toString();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException ignored) {
            // closed
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int proxyPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendStub backend = start(BackendState.seeded(), proxyPort, httpsPort);
        System.out.println("Stand-in backend on https://127.0.0.1:" + backend.httpsPort()
                + ", proxy on 127.0.0.1:" + backend.proxyPort());
        System.out.println("JVM options: " + backend.jvmOptions());
        Thread.currentThread().join();
    }
}
