// Stands in for the translate servers (translate.google.com/translate_a/single and
// clients4.google.com/translate_a/t) and the dictionary server
// (api.dictionaryapi.dev/api/v1/entries/{language}/{word}): one HTTP server on 127.0.0.1 that hands
// translation on to Debian's apertium and English definitions on to Debian's wordnet (wn).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * start returns the free port it binds. translate decodes the q, sl and tl query parameters, pipes
 * q through apertium in the sl-tl mode, and picks the reply shape by whether the path ends in /t.
 * define groups wn's senses by part of speech, splits each gloss at its first quoted example, and
 * drops the lemma from the synonyms. Only en and es are mapped, so any other code, including the
 * auto source that the real translate service accepts, names an unknown apertium mode. define
 * answers 404 for any language but en.
 */
public final class ApiServer {
    static final Map<String, String> MODES = Map.of("en", "eng", "es", "spa");
    static final Pattern SENSE = Pattern.compile("\\d+\\. (?:\\(\\d+\\) )?(.+?) -- \\((.*)\\)");
    static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

    /** Starts the server on a free port of 127.0.0.1 and returns the port. */
    public static int start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/", ApiServer::translate);
        server.createContext("/api/v1/entries/", ApiServer::define);
        server.start();
        return server.getAddress().getPort();
    }

    /** /single answers [[[translation, original]], null, source]; /t answers {"sentences": [{"trans", "orig"}]}. */
    static void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        String text = query.getOrDefault("q", "");
        Process process = new ProcessBuilder("apertium", "-u", MODES.get(query.get("sl")) + "-" + MODES.get(query.get("tl")))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (var input = process.getOutputStream()) { input.write(text.getBytes(StandardCharsets.UTF_8)); }
        String translation = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (waitFor(process) != 0) { reply(exchange, 400, ""); return; }
        reply(exchange, 200, exchange.getRequestURI().getPath().endsWith("/t")
                ? "{\"sentences\":[{\"trans\":" + quote(translation) + ",\"orig\":" + quote(text) + "}]}"
                : "[[[" + quote(translation) + "," + quote(text) + "]],null," + quote(query.get("sl")) + "]");
    }

    /** Answers [{"word", "meaning": {part of speech: [{"definition", "example", "synonyms"}]}}] from `wn WORD -over`. */
    static void define(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !path[4].equals("en")) { reply(exchange, 404, ""); return; }
        Process process = new ProcessBuilder("wn", path[5], "-over").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String[] lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n");
        waitFor(process);
        Map<String, StringJoiner> meaning = new LinkedHashMap<>();
        String partOfSpeech = "", lemma = "";
        for (String line : lines) {
            if (line.startsWith("Overview of ")) {
                String[] heading = line.split(" ", 4);
                partOfSpeech = heading[2].replace("adj", "adjective").replace("adv", "adverb");
                lemma = heading[3].replace('_', ' ');
            }
            Matcher sense = SENSE.matcher(line);
            if (!sense.matches()) continue;
            List<String> synonyms = new ArrayList<>();
            for (String word : sense.group(1).split(", ")) if (!word.equalsIgnoreCase(lemma)) synonyms.add(quote(word));
            String gloss = sense.group(2);
            int split = gloss.indexOf("; \"");
            StringJoiner examples = new StringJoiner("; ");
            for (Matcher quoted = QUOTED.matcher(gloss.substring(split < 0 ? gloss.length() : split)); quoted.find(); ) examples.add(quoted.group(1));
            meaning.computeIfAbsent(partOfSpeech, key -> new StringJoiner(",", "[", "]"))
                    .add("{\"definition\":" + quote(split < 0 ? gloss : gloss.substring(0, split)) + ",\"example\":"
                            + quote(examples.toString()) + ",\"synonyms\":[" + String.join(",", synonyms) + "]}");
        }
        if (meaning.isEmpty()) { reply(exchange, 404, ""); return; }
        StringJoiner meanings = new StringJoiner(",", "{", "}");
        meaning.forEach((key, senses) -> meanings.add(quote(key) + ":" + senses));
        reply(exchange, 200, "[{\"word\":" + quote(path[5]) + ",\"meaning\":" + meanings + "}]");
    }

    static int waitFor(Process process) throws IOException {
        try { return process.waitFor(); } catch (InterruptedException e) { throw new IOException(e); }
    }

    static String quote(String text) {
        StringBuilder builder = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') builder.append('\\').append(c);
            else if (c < ' ') builder.append(String.format("\\u%04x", (int) c));
            else builder.append(c);
        }
        return builder.append('"').toString();
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
