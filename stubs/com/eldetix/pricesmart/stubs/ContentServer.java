/*
 * Stand-in for the app's content server, which can't be had here. It serves the pages in stubs/data
 * ("content/NAME.php" answers data/NAME.xml) and answers "content/search.php?keyword&shop&page" from
 * data/products.tsv, three results a page.
 * Alone: java stubs/com/eldetix/pricesmart/stubs/ContentServer.java PORT
 */
package com.eldetix.pricesmart.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    static final int PAGE_SIZE = 3;
    private final HttpServer server;
    private final Path data;

    /** Starts serving on the port of this machine (0: a free one). */
    public ContentServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/content/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/content/".length()).replace(".php", "");
        String body = null;
        if (name.equals("search")) {
            body = search(query(exchange.getRequestURI().getRawQuery()));
        } else if (name.matches("\\w+") && Files.exists(data.resolve(name + ".xml"))) {
            body = new String(Files.readAllBytes(data.resolve(name + ".xml")), StandardCharsets.UTF_8);
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        return params;
    }

    /** Lines of products.tsv are shop, title, price and url; a result matches its shop and has the keyword in its title. */
    private String search(Map<String, String> params) throws IOException {
        String keyword = params.getOrDefault("keyword", "").toLowerCase();
        int skip = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        StringBuilder body = new StringBuilder();
        int found = 0;
        for (String line : Files.readAllLines(data.resolve("products.tsv"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 4 && fields[0].equals(params.get("shop")) && fields[1].toLowerCase().contains(keyword)
                    && found++ >= skip && found <= skip + PAGE_SIZE) {
                body.append(fields[1]).append('\t').append(fields[2]).append('\t').append(fields[3]).append('\n');
            }
        }
        return body.toString();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Integer.parseInt(args[0]), Paths.get("stubs/data"));
        System.out.println("content server at " + server.baseUrl());
    }
}
