// Stand-in for the app's back end: the announcement list API on 127.0.0.1.
// Run from the project root: AnnouncementServer PORT
package com.bravivan.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AnnouncementServer {
    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        Map<?, ?> announcements = gson.fromJson(Files.readString(Path.of("stubs/com/bravivan/backend/announcements.json")), Map.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/mainapi/main/service/getAnnouncementInfoList", exchange -> {
            Map<?, ?> request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
            Object id = request == null ? null : request.get("id");
            Map<String, Object> answer = new HashMap<>();
            if (announcements.containsKey(id)) {
                answer.put("rcode", "0");
                answer.put("datas", announcements.get(id));
            } else {
                answer.put("rcode", "1");
                answer.put("message", "没有此公告: " + id);
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("AnnouncementServer on http://127.0.0.1:" + args[0] + "/");
    }
}
