/*
 * Stand-in for the game server's user-info call, GET /ygmc/login/sdkGetUserInfo.go?openId=…: a
 * loopback HTTP server answering each player's role, as JSON, from a data file of
 * openId=role lines (roles.properties here), and 404 for an unknown openId. It listens on a free
 * port; the app's own http URLs reach it when the JVM's http.proxyHost and http.proxyPort point
 * at it.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class GameServer {

    private final HttpServer server;
    private final Properties roles = new Properties();

    public GameServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            roles.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ygmc/login/sdkGetUserInfo.go", new HttpHandler() {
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
        });
        server.start();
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

    public void stop() {
        server.stop(0);
    }
}
