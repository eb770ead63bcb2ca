/*
 * Calls TranslateTask.doInBackground directly against a local HttpServer and checks both the
 * parsed result and the exact request URIs. The server records each request URI in asked. It
 * answers with the body stored in answers under the request path, or with 500 and no body when
 * nothing is stored. The before and after methods point the server.port system property, which
 * HostRouting.port reads, at this server and then restore it.
 */
package server;

import static org.junit.Assert.assertEquals;

import app.menu.callbacks.TranslateTask;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The translate hosts are routed to a server of the test's own, whose answers each test sets. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTaskTest {
    final Map<String, String> answers = new HashMap<>();
    final List<String> asked = new ArrayList<>();
    HttpServer server;
    String routedPort;

    @Before
    public void routeToOwnServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty stored answer gives
            // 200 with nothing to read.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The previous value is kept, even when it is null, so restoreRoute can put it back.
        routedPort = System.getProperty("server.port");
        System.setProperty("server.port", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void restoreRoute() {
        // When there was no previous value, the property is cleared, so HostRouting.port starts
        // its own server the next time it is called.
        if (routedPort == null) System.clearProperty("server.port"); else System.setProperty("server.port", routedPort);
        server.stop(0);
    }

    String translate() {
        // The task gets null and doInBackground is called directly, so the work runs on the test
        // thread. The arguments are the text, then Spanish, then English, which the requests show
        // as tl=es and sl=en.
        TranslateTask task = new TranslateTask(null);
        task.doInBackground(new String[] {"Hello world", "Spanish", "English"});
        return task.result;
    }

    @Test
    public void firstAnswerJoinsItsSegmentsSkippingNullOnes() {
        // Each segment's first element is its translated piece. The null one is skipped, and "Hola
        // " and "mundo" are joined as they are, so the space comes from the segment itself.
        answers.put("/translate_a/single", "[[[\"Hola \",\"Hello \"],[null,\"\"],[\"mundo\",\"world\"]],null,\"en\"]");
        assertEquals("Hola mundo", translate());
        assertEquals(List.of("/translate_a/single?&client=gtx&sl=en&tl=es&q=Hello+world&dt=t"), asked);
    }

    @Test
    public void onlyAnEmptyFirstAnswerFallsBackToTheSentences() {
        // An empty 200 body for the first request makes the task ask /translate_a/t next. The
        // trans values of the sentences are joined there, and the entry that holds only orig adds
        // nothing.
        answers.put("/translate_a/single", "");
        answers.put("/translate_a/t", "{\"sentences\":[{\"trans\":\"Hola \"},{\"orig\":\"Hello\"},{\"trans\":\"mundo\"}]}");
        assertEquals("Hola mundo", translate());
        assertEquals("/translate_a/t?client=dict-chrome-ex&sl=en&tl=es&q=Hello+world&dt=t", asked.get(1));

        // With no stored answer, the first request gets 500. The result is then an empty string,
        // and no second request is made.
        answers.remove("/translate_a/single");
        asked.clear();
        assertEquals("", translate());
        assertEquals(List.of("/translate_a/single?&client=gtx&sl=en&tl=es&q=Hello+world&dt=t"), asked);
    }
}
