// Stand-in for the draw results web site that Draw, TicketCheck and KayitliKuponlariGoster read
// (https://www.euro-millions.com/results/<dd-MM-yyyy>), which can't be reached here. It renders
// each draw of a draws data file as the page the app parses and answers 404 for any other date.
// The JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and trusts its certificate
// through -Djavax.net.ssl.trustStore=stubs/server/results-site.jks (password "standin").
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ResultsSite {

    static final String[] CATEGORIES = {"5+2", "5+1", "5+0", "4+2", "4+1", "3+2", "4+0", "2+2", "3+1", "3+0", "1+2", "2+1", "2+0"};
    static final Path KEY_STORE = Path.of("stubs/server/results-site.jks");
    static final char[] PASSWORD = "standin".toCharArray();

    private final HttpsServer server;

    private ResultsSite(HttpsServer server) {
        this.server = server;
    }

    /**
     * Serves the draws of drawsFile on 127.0.0.1:port (443 for the app's URL). The file is read at
     * every request.
     */
    public static ResultsSite start(Path drawsFile, int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        // Under Robolectric the client speaks Conscrypt's TLS, which the JDK's own server resets.
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/results/", exchange -> answer(exchange, drawsFile));
        server.start();
        return new ResultsSite(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path drawsFile) throws IOException {
        String date = exchange.getRequestURI().getPath().substring("/results/".length());
        String page = null;
        for (DrawData draw : DrawData.read(drawsFile)) {
            if (draw.date.equals(date)) page = page(draw);
        }
        byte[] body = (page != null ? page : "<html><body><h1>Page not found</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The balls and stars in id ballsAscending; then a table: a header row, the 13 prize rows (match,
     * prize per winner like €1,234.50, winners) and a totals row whose prize cell is empty.
     */
    static String page(DrawData draw) {
        DecimalFormat euro = new DecimalFormat("€#,##0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        DecimalFormat count = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.UK));
        StringBuilder html = new StringBuilder("<html><head><title>Results ").append(draw.date).append("</title></head><body>\n");
        html.append("<div id=\"ballsAscending\">");
        for (int ball : draw.balls) html.append(ball).append(' ');
        html.append(draw.stars[0]).append(' ').append(draw.stars[1]).append("</div>\n");
        html.append("<table>\n<tr><th>Numbers Matched</th><th>Prize Per Winner</th><th>Total Winners</th></tr>\n");
        long total = 0;
        for (int i = 0; i < CATEGORIES.length; i++) {
            BigDecimal prize = draw.prizes[i];
            html.append("<tr><td>Match ").append(CATEGORIES[i]).append("</td><td>").append(euro.format(prize))
                    .append("</td><td>").append(count.format(draw.winners[i])).append("</td></tr>\n");
            total += draw.winners[i];
        }
        html.append("<tr><td>Totals</td><td></td><td>").append(count.format(total)).append("</td></tr>\n</table>\n</body></html>\n");
        return html.toString();
    }
}
