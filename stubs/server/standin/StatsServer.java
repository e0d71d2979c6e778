// Stand-in for the statistics server at the base address of remote config's euro_new_url, which
// can't be reached here. It counts, from a draws data file, how often each number, star pair,
// number pair and number triple was drawn, and serves the counts most drawn first under today's
// date: GET /api/euromillions/tekli, /arti/ikililer, /ikililer, /ucluler.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatsServer {

    private final HttpServer server;

    private StatsServer(HttpServer server) {
        this.server = server;
    }

    /** Serves the counts of drawsFile on 127.0.0.1:port (0 for any free port); the file is read at every request. */
    public static StatsServer start(Path drawsFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/euromillions/", exchange -> answer(exchange, drawsFile));
        server.start();
        return new StatsServer(server);
    }

    /** The base address to give euro_new_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path drawsFile) throws IOException {
        String part = exchange.getRequestURI().getPath().substring("/api/euromillions/".length());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String json = null;
        if (part.equals("tekli") || part.equals("arti/ikililer") || part.equals("ikililer") || part.equals("ucluler")) {
            json = body(DrawData.read(drawsFile), part, today);
        }
        byte[] body = (json != null ? json : "{}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"date":{"<today>":{"<key>":count,...}}}, most drawn first, ties in ascending key order. */
    static String body(List<DrawData> draws, String part, String today) {
        Map<List<Integer>, Integer> counts = new LinkedHashMap<>();
        int size = part.equals("tekli") ? 1 : part.equals("ucluler") ? 3 : 2;
        for (DrawData draw : draws) {
            int[] from = part.equals("arti/ikililer") ? draw.stars : draw.balls;
            for (List<Integer> key : combinations(from, size, 0, new ArrayList<>(), new ArrayList<>())) {
                counts.merge(key, 1, Integer::sum);
            }
        }
        List<Map.Entry<List<Integer>, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> !a.getValue().equals(b.getValue()) ? b.getValue() - a.getValue() : compareKeys(a.getKey(), b.getKey()));
        StringBuilder json = new StringBuilder("{\"date\":{\"").append(today).append("\":{");
        for (int i = 0; i < sorted.size(); i++) {
            if (i > 0) json.append(',');
            StringBuilder key = new StringBuilder();
            for (int number : sorted.get(i).getKey()) key.append(key.length() > 0 ? "," : "").append(number);
            json.append('"').append(key).append("\":").append(sorted.get(i).getValue());
        }
        return json.append("}}}").toString();
    }

    private static int compareKeys(List<Integer> a, List<Integer> b) {
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).equals(b.get(i))) return a.get(i) - b.get(i);
        }
        return 0;
    }

    /** Every ascending choice of size numbers from the sorted array. */
    private static List<List<Integer>> combinations(int[] from, int size, int start, List<Integer> chosen, List<List<Integer>> out) {
        if (chosen.size() == size) {
            out.add(new ArrayList<>(chosen));
            return out;
        }
        for (int i = start; i < from.length; i++) {
            chosen.add(from[i]);
            combinations(from, size, i + 1, chosen, out);
            chosen.remove(chosen.size() - 1);
        }
        return out;
    }
}
