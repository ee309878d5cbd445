/*
 * Stand-in for the game server's user-info call, GET /ygmc/login/sdkGetUserInfo.go?openId=…: a
 * loopback HTTP server answering each player's role, as JSON, from a data file of
 * openId=role lines (roles.properties here), and 404 for an unknown openId. It listens on a free
 * port; the app's own http URLs reach it when the JVM's http.proxyHost and http.proxyPort point
 * at it.
 *
 * The same call is answered over https too, for the app's https://api.game.example/ and
 * https://mc.farmgame.example/ URLs: a tunnel port, for https.proxyHost and https.proxyPort,
 * answers only CONNECT and then relays the bytes both ways to an HTTPS listener on loopback. Its
 * certificate, for both hosts, is in a PKCS12 keystore (api.game.example.p12 here, password
 * KEYSTORE_PASSWORD), made once with
 *   keytool -genkeypair -alias api.game.example -keyalg RSA -keysize 2048 -validity 36500
 *     -dname CN=api.game.example -ext SAN=dns:api.game.example,dns:mc.farmgame.example
 *     -storetype PKCS12 -keystore api.game.example.p12 -storepass gameserver
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {

    public static final String KEYSTORE_PASSWORD = "gameserver";

    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ServerSocket tunnel;
    private final Properties roles = new Properties();

    public GameServer(String dataFile, String keyStore) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            roles.load(reader);
        }
        HttpHandler userInfo = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String role = roles.getProperty(openId(exchange.getRequestURI().getRawQuery()));
                byte[] body = (role == null ? "unknown openId" : role).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type",
                        role == null ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(role == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        };
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/ygmc/login/sdkGetUserInfo.go", userInfo);
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        httpsServer.createContext("/ygmc/login/sdkGetUserInfo.go", userInfo);
        tunnel = new ServerSocket(0, 0, loopback);
        Thread acceptor = new Thread(this::acceptTunnels, "GameServer tunnel");
        acceptor.setDaemon(true);
        server.start();
        httpsServer.start();
        acceptor.start();
    }

    private static SSLContext sslContext(String keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(keyStore))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                Thread connection = new Thread(() -> connect(client), "GameServer tunnel connection");
                connection.setDaemon(true);
                connection.start();
            }
        } catch (IOException closed) {
            // stop() closed the tunnel port.
        }
    }

    /** Answers a CONNECT with 200 and relays the bytes both ways to the HTTPS listener; else 405. */
    private void connect(Socket client) {
        try (Socket from = client;
                Socket to = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort())) {
            // The head is read a byte at a time: the TLS bytes that follow it belong to the listener.
            StringBuilder head = new StringBuilder();
            int b;
            while (head.indexOf("\r\n\r\n") < 0 && (b = from.getInputStream().read()) != -1) {
                head.append((char) b);
            }
            OutputStream out = from.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread upstream = new Thread(() -> relay(from, to), "GameServer tunnel upstream");
            upstream.setDaemon(true);
            upstream.start();
            relay(to, from);
        } catch (IOException e) {
            // The client or the listener went away.
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // The other direction closed both sockets.
        }
    }

    private static String openId(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("openId=")) {
                    return URLDecoder.decode(pair.substring("openId=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The port that answers CONNECT, for https.proxyPort. */
    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // Already closed.
        }
    }
}
