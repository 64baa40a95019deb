/*
 * STAND-IN for the online translation and speech-audio service the app calls (through the URL
 * templates in src/main/assets/provider and src/main/assets/oprovider). It is not that service:
 * a small local HTTP server on 127.0.0.1 (JDK only) that
 *   GET /translate?sl=<src>&tl=<tgt>&q=<text>  answers [[["<piece>","<source piece>"],...]],
 *       translating word by word with the glossary stubs/server/glossary.tsv and keeping
 *       unknown words as they are (empty q gives [[]]);
 *   GET /tts?tl=<lang>&q=<text>  answers a PCM WAV tone (8 kHz, mono, 8-bit) lasting
 *       60 ms per character of text, at least 200 ms;
 * and 404 for anything else. Start: java stubs.server.TranslateServer [port] [glossary file]
 * (default port 8765; glossary also settable with -Dglossary=<file>).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    public static final int DEFAULT_PORT = 8765;
    private static final Pattern WORD = Pattern.compile("^([^\\p{L}\\p{N}]*)(.*?)([^\\p{L}\\p{N}]*)$", Pattern.DOTALL);

    /** key "src\ttgt\tword" (lower case) -> translation */
    private static final Map<String, String> GLOSSARY = new HashMap<>();

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("glossary", args[1]);
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        if (start(port) == null) System.err.println("port " + port + " already in use; not started");
        else System.out.println("TranslateServer (stand-in) listening on http://127.0.0.1:" + port);
    }

    /** Starts the server; returns null if the port is already taken (e.g. by a running copy). */
    public static synchronized HttpServer start(int port) throws IOException {
        loadGlossary();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return null;
        }
        server.createContext("/", TranslateServer::handle);
        server.start();
        return server;
    }

    private static void loadGlossary() throws IOException {
        if (!GLOSSARY.isEmpty()) return;
        String[] candidates = {System.getProperty("glossary"), "stubs/server/glossary.tsv", "glossary.tsv"};
        for (String c : candidates) {
            if (c == null || !Files.isRegularFile(Paths.get(c))) continue;
            for (String line : Files.readAllLines(Paths.get(c), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length == 4) GLOSSARY.put(key(f[0], f[1], f[2]), f[3].trim());
            }
            return;
        }
        throw new IOException("glossary.tsv not found (tried stubs/server/glossary.tsv, glossary.tsv, -Dglossary)");
    }

    private static String lang(String code) {
        return code == null ? "" : code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    private static String key(String sl, String tl, String word) {
        return lang(sl) + "\t" + lang(tl) + "\t" + word.toLowerCase(Locale.ROOT);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "only GET".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/translate")) {
                String json = translate(p.get("sl"), p.get("tl"), p.getOrDefault("q", ""));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/tts")) {
                send(ex, 200, "audio/wav", wav(p.getOrDefault("q", "").length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> m = new HashMap<>();
        if (rawQuery == null) return m;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Word-by-word translation as [[["piece","source"],...]]. */
    static String translate(String sl, String tl, String text) {
        StringBuilder sb = new StringBuilder("[[");
        for (String token : text.trim().split("\\s+")) {
            if (token.isEmpty()) continue;
            Matcher w = WORD.matcher(token);
            w.matches();
            String core = w.group(2), out = GLOSSARY.get(key(sl, tl, core));
            if (out == null) out = core;
            else if (!core.isEmpty() && Character.isUpperCase(core.charAt(0)) && !out.isEmpty())
                out = Character.toUpperCase(out.charAt(0)) + out.substring(1);
            if (sb.length() > 2) sb.append(',');
            sb.append("[\"").append(esc(w.group(1) + out + w.group(3))).append("\",\"").append(esc(token)).append("\"]");
        }
        return sb.append("]]").toString();
    }

    private static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    /** 8 kHz mono 8-bit PCM WAV: a 440 Hz tone, 60 ms per character, at least 200 ms. */
    static byte[] wav(int chars) {
        int samples = 8 * Math.max(200, 60 * chars);
        ByteArrayOutputStream b = new ByteArrayOutputStream(44 + samples);
        b.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(b, 36 + samples, 4);
        b.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(b, 16, 4); le(b, 1, 2); le(b, 1, 2); le(b, 8000, 4); le(b, 8000, 4); le(b, 1, 2); le(b, 8, 2);
        b.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(b, samples, 4);
        for (int i = 0; i < samples; i++) b.write(128 + (int) (40 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v, int n) {
        for (int i = 0; i < n; i++) b.write((v >>> (8 * i)) & 0xff);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
