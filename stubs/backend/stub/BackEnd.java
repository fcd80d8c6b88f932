/*
 * REPLACEMENT of the app's back end (BASE_URL/actions.php) for runs and tests on this machine.
 * GET actions.php?action=
 *   loadOdds                  the JSON array in the odds file it was started with (read anew each time)
 *   saveInvestors&email=E     stores E: "1" when new, "2" when already stored
 *   checkSubscription&email=E "1" when E is paid, else "2". A billing stand-in: every email is
 *                             unpaid unless a test's own call, markPaid, says otherwise.
 * Alone: java stubs/backend/stub/BackEnd.java PORT ODDS_FILE (listens on 127.0.0.1).
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackEnd {

    private static final Set<String> investors = ConcurrentHashMap.newKeySet();
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("back end on http://127.0.0.1:" + args[0] + "/betting");
    }

    public static HttpServer start(int port, final Path odds) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String email = query.getOrDefault("email", "");
            int status = 200;
            byte[] body;
            if (!exchange.getRequestURI().getPath().endsWith("/actions.php")) {
                status = 404;
                body = "no such page".getBytes(StandardCharsets.UTF_8);
            } else switch (query.getOrDefault("action", "")) {
                case "loadOdds":
                    body = Files.readAllBytes(odds);
                    break;
                case "saveInvestors":
                    body = (investors.add(email) ? "1" : "2").getBytes(StandardCharsets.UTF_8);
                    break;
                case "checkSubscription":
                    body = (paid.contains(email) ? "1" : "2").getBytes(StandardCharsets.UTF_8);
                    break;
                default:
                    status = 404;
                    body = "no such action".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** For tests only: marks the email as paid, so checkSubscription answers "1" for it. */
    public static void markPaid(String email) {
        paid.add(email);
    }
}
