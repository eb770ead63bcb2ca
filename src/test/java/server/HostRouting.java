package server;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;
import java.util.Set;

/**
 * Routes the app's https requests for its translate and dictionary hosts to ApiServer, started once
 * per JVM; the system property server.port (also settable by a test) holds the port. No other https
 * host is reached.
 */
public class HostRouting extends URLStreamHandlerProvider {
    static final Set<String> HOSTS = Set.of("translate.google.com", "clients4.google.com", "api.dictionaryapi.dev");

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!HOSTS.contains(url.getHost())) throw new IOException("no route to " + url.getHost());
                return new URL("http", "127.0.0.1", port(), url.getFile()).openConnection();
            }
        };
    }

    static synchronized int port() throws IOException {
        if (System.getProperty("server.port") == null) System.setProperty("server.port", String.valueOf(ApiServer.start()));
        return Integer.getInteger("server.port");
    }
}
