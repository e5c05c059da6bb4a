package com.welvirio.toeic.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the online translate server that GoogleDictionary asks for dictionary entries,
 * used in tests and local runs; it is not the real service and knows only its own small word list.
 * It answers GET /translate_a/t?...&q=WORD (other parameters ignored, any host) with
 * {"dict":[{"pos":"noun","terms":["..."]}, ...]}, or {"sentences":[]} for an unknown word, as
 * text/plain; charset=UTF-8. The app reaches it as an HTTP proxy: run the app's JVM with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so requests come with an absolute URI.
 * The word list is read from main's args[1] if given, else from the system property
 * dictionary.stub.words, else from stubs/dictionary_words.txt relative to the working directory
 * (the repo root, both for "java stubs/com/welvirio/toeic/stub/DictionaryStubServer.java 8089"
 * and for tests run by Maven from the repo root).
 */
public final class DictionaryStubServer {

	public static final String WORDS_PROPERTY = "dictionary.stub.words";
	public static final String DEFAULT_WORDS = "stubs/dictionary_words.txt";
	public static final String PATH = "/translate_a/t";
	public static final String NO_ENTRY = "{\"sentences\":[]}";

	private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	private final HttpServer server;
	// lowercase word -> its JSON reply, one "dict" element per part of speech in file order
	private final Map<String, String> replies;

	private DictionaryStubServer(HttpServer server, Map<String, String> replies) {
		this.server = server;
		this.replies = replies;
	}

	public static DictionaryStubServer start(int port) {
		return start(port, Path.of(System.getProperty(WORDS_PROPERTY, DEFAULT_WORDS)));
	}

	public static DictionaryStubServer start(int port, Path wordList) {
		try {
			Map<String, String> replies = load(wordList);
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			DictionaryStubServer stub = new DictionaryStubServer(server, replies);
			server.createContext("/", stub::handle);
			server.start();
			return stub;
		} catch (IOException e) {
			throw new UncheckedIOException("dictionary stub: " + wordList.toAbsolutePath(), e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> load(Path file) throws IOException {
		Map<String, StringJoiner> dicts = new LinkedHashMap<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|", -1);
			if (parts.length != 3) {
				throw new IOException(file + ": expected word|pos|terms, got: " + line);
			}
			StringJoiner terms = new StringJoiner(",", "[", "]");
			for (String term : parts[2].split(",")) {
				terms.add(quote(unescape(term.trim())));
			}
			dicts.computeIfAbsent(parts[0].trim().toLowerCase(Locale.ROOT), k -> new StringJoiner(",", "{\"dict\":[", "]}"))
					.add("{\"pos\":" + quote(parts[1].trim()) + ",\"terms\":" + terms + "}");
		}
		Map<String, String> replies = new LinkedHashMap<>();
		dicts.forEach((word, dict) -> replies.put(word, dict.toString()));
		return replies;
	}

	private static String unescape(String text) {
		Matcher m = ESCAPE.matcher(text);
		return m.replaceAll(r -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(r.group(1), 16))));
	}

	private void handle(HttpExchange exchange) throws IOException {
		// Through a proxy the URI is absolute (http://host/translate_a/t?...): only its path counts.
		URI uri = exchange.getRequestURI();
		boolean known = PATH.equals(uri.getPath());
		String word = query(uri.getRawQuery(), "q").trim().toLowerCase(Locale.ROOT);
		String body = known ? replies.getOrDefault(word, NO_ENTRY) : "not found";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(known ? 200 : 404, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String query(String rawQuery, String name) {
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String words = args.length > 1 ? args[1] : System.getProperty(WORDS_PROPERTY, DEFAULT_WORDS);
		DictionaryStubServer stub = start(port, Path.of(words));
		System.out.println("Dictionary stub (not the real translate service) on 127.0.0.1:" + stub.port()
				+ ", words from " + words + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.port());
	}
}
