package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad-count stats server (stats.example:39999), which can't be had here: a JDK HTTP
 * server on this machine's loopback that answers /AdCntReq and counts the requests for each
 * ad_channel. A setting (a hosts file given to the JVM) points stats.example at it.
 */
public class AdCountServer {
    private final HttpServer mServer;
    private final Map<String, Integer> mCounts = new ConcurrentHashMap<String, Integer>();

    public AdCountServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/AdCntReq", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                for (String pair : (query == null ? "" : query).split("&")) {
                    if (pair.startsWith("ad_channel=")) {
                        String channel = pair.substring("ad_channel=".length());
                        int count = mCounts.merge(channel, 1, Integer::sum);
                        System.out.println("AdCountServer: ad_channel " + channel + " counted " + count);
                    }
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        mServer.start();
    }

    public int count(String adChannel) {
        Integer count = mCounts.get(adChannel);
        return count == null ? 0 : count;
    }

    public void stop() {
        mServer.stop(0);
    }
}
