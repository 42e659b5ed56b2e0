/*
 * Stand-in for the tracking backend and the analytics upload server: one HTTP server on the host
 * and port of the address it is started with. It prints and records each request's method, path
 * and body, and answers with status (200 unless a test sets another).
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventServer {
    public static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    public static volatile int status = 200;
    private static HttpServer server = null;

    public static synchronized void start(String address) throws IOException {
        if (server != null) {
            return;
        }
        URL url = new URL(address);
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + new String(in.readAllBytes(), "UTF-8");
                System.out.println("EventServer <- " + request);
                requests.add(request);
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            }
        });
        server.start();
    }
}
