// Stands in for the chat server that the chat SDK (ru.weldalix.chat.chatsdk) talks to, which cannot be had:
// the visitor REST API the SDK calls on start and when a visitor writes (derived from ChatApiService and
// the DTOs), plus the WebSocket that tells the visitor to fetch new events. Everything is computed from
// the requests and kept in memory; the operator's side is the method operatorSays. Binds 127.0.0.1 only.
package ru.weldalix.chat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatServerStub {
    private static final long OPERATOR_ID = 100;
    private static final Pattern WELCOME = Pattern.compile("/visitor/welcome/(\\d+)/(authorize|data|setattributes)?");
    private static final Pattern START = Pattern.compile("/visitor/online/start/(\\d+)/");
    private static final Pattern DIALOG = Pattern.compile(
            "/visitor/online/dialog/(\\d+)/(\\d+)/(info/|data|message/|typing/visitor|(\\d+)/(markDelivered|markRead)/)");
    private static final Pattern HISTORY = Pattern.compile("/visitor/online/dialog/(\\d+)/history/(\\d+)");
    private static final Pattern COUNT_UNREAD = Pattern.compile("/visitor/online/dialog/(\\d+)/countUnread/");

    private final long showcaseId;
    private final HttpServer http;
    private final Sockets sockets;
    private final Map<String, Visitor> visitors = new HashMap<>();
    private final Map<Long, Conversation> conversations = new HashMap<>();
    private final Map<String, String> csrfTokens = new ConcurrentHashMap<>();
    private long nextId = 1;

    private static final class Visitor {
        final long id;
        final List<Conversation> conversations = new ArrayList<>();

        Visitor(long id) {
            this.id = id;
        }

        Conversation current() {
            return conversations.isEmpty() ? null : conversations.get(conversations.size() - 1);
        }
    }

    private static final class Conversation {
        final long id;
        final long visitorId;
        final List<JsonObject> events = new ArrayList<>();

        Conversation(long id, long visitorId) {
            this.id = id;
            this.visitorId = visitorId;
        }
    }

    private final class Sockets extends WebSocketServer {
        final Map<Long, List<WebSocket>> byVisitor = new ConcurrentHashMap<>();

        Sockets() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Map<String, String> query = query(URI.create(handshake.getResourceDescriptor()).getRawQuery());
            long visitorId = Long.parseLong(query.getOrDefault("id", "0"));
            conn.setAttachment(visitorId);
            byVisitor.computeIfAbsent(visitorId, k -> new CopyOnWriteArrayList<>()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            List<WebSocket> list = byVisitor.get(conn.<Long>getAttachment());
            if (list != null) {
                list.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }

        void notifyVisitor(long visitorId, long timestamp) {
            JsonObject note = new JsonObject();
            note.addProperty("type", "CONVERSATION_EVENT");
            note.addProperty("timestamp", timestamp);
            for (WebSocket conn : byVisitor.getOrDefault(visitorId, new ArrayList<>())) {
                conn.send(note.toString());
            }
        }
    }

    private ChatServerStub(long showcaseId) throws IOException {
        this.showcaseId = showcaseId;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/visitor/", this::handle);
        http.start();
        sockets = new Sockets();
        sockets.start();
    }

    /** Starts the stand-in on free localhost ports; waits until the WebSocket side listens. */
    public static ChatServerStub start(long showcaseId) throws IOException, InterruptedException {
        ChatServerStub server = new ChatServerStub(showcaseId);
        long deadline = System.currentTimeMillis() + 5000;
        while (server.sockets.getPort() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return server;
    }

    public String apiHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsHost() {
        return "ws://127.0.0.1:" + sockets.getPort() + "/";
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        sockets.stop(1000);
    }

    /** The operator writes to the visitor known by crmId, opening a conversation if none is open. */
    public synchronized void operatorSays(String crmId, String text) {
        Visitor visitor = visitor(crmId);
        Conversation conversation = visitor.current();
        if (conversation == null) {
            conversation = new Conversation(nextId++, visitor.id);
            visitor.conversations.add(conversation);
            conversations.put(conversation.id, conversation);
        }
        JsonObject event = addEvent(conversation, "TO_VISITOR", text, null);
        sockets.notifyVisitor(visitor.id, event.get("creationTimestamp").getAsLong());
    }

    private Visitor visitor(String key) {
        return visitors.computeIfAbsent(key, k -> new Visitor(nextId++));
    }

    private JsonObject addEvent(Conversation conversation, String direction, String text, String guid) {
        long now = Math.max(System.currentTimeMillis(), lastTimestamp(conversation) + 1);
        JsonObject textView = new JsonObject();
        textView.addProperty("text", text);
        textView.addProperty("contentType", "text/plain");
        textView.addProperty("userGeneratedUid", guid);
        JsonObject event = new JsonObject();
        event.addProperty("id", nextId++);
        event.addProperty("conversationId", conversation.id);
        event.addProperty("showcaseId", showcaseId);
        event.addProperty("accountId", "TO_VISITOR".equals(direction) ? OPERATOR_ID : 0);
        event.addProperty("direction", direction);
        event.addProperty("type", "TEXT");
        event.addProperty("creationTimestamp", now);
        event.addProperty("updated", now);
        event.add("textView", textView);
        conversation.events.add(event);
        return event;
    }

    private static long lastTimestamp(Conversation conversation) {
        return conversation.events.isEmpty() ? 0
                : conversation.events.get(conversation.events.size() - 1).get("creationTimestamp").getAsLong();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/visitor/welcome/csrf")) {
                String token = UUID.randomUUID().toString();
                csrfTokens.put(token, token);
                exchange.getResponseHeaders().add("Set-Cookie", "XSRF-TOKEN=" + token + "; Path=/");
                send(exchange, 200, JsonParser.parseString("\"" + token + "\""));
                return;
            }
            if ("POST".equals(method) && !csrfTokens.containsKey(header(exchange, "X-XSRF-TOKEN"))) {
                exchange.getResponseHeaders().add("X-DENY-REASON", "CSRF_MISSING");
                send(exchange, 403, null);
                return;
            }
            String crmId = header(exchange, "crmId");
            JsonElement body = "POST".equals(method) ? read(exchange.getRequestBody()) : JsonNull.INSTANCE;
            JsonElement answer;
            synchronized (this) {
                answer = route(path, crmId != null ? crmId : header(exchange, "X-XSRF-TOKEN"), body,
                        query(exchange.getRequestURI().getRawQuery()));
            }
            if (answer == null) {
                send(exchange, 404, null);
            } else if (answer.isJsonNull()) {
                send(exchange, 204, null);
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, null);
        }
    }

    private JsonElement route(String path, String visitorKey, JsonElement body, Map<String, String> query) {
        Matcher m;
        if ((m = WELCOME.matcher(path)).matches()) {
            if ("authorize".equals(m.group(2)) || "setattributes".equals(m.group(2))) {
                return new JsonObject();
            }
            return "data".equals(m.group(2)) ? welcomeData() : welcome(visitor(visitorKey));
        }
        if ((m = START.matcher(path)).matches()) {
            return start(visitor(visitorKey), body.getAsJsonObject());
        }
        if ((m = HISTORY.matcher(path)).matches()) {
            List<Conversation> own = visitor(visitorKey).conversations;
            int page = Integer.parseInt(m.group(2));
            return page < own.size() ? conversation(own.get(own.size() - 1 - page)) : JsonNull.INSTANCE;
        }
        if ((m = COUNT_UNREAD.matcher(path)).matches()) {
            Conversation current = visitor(visitorKey).current();
            int count = 0;
            for (JsonObject event : current == null ? new ArrayList<JsonObject>() : current.events) {
                if ("TO_VISITOR".equals(event.get("direction").getAsString()) && !event.has("readTimestamp")) {
                    count++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            return result;
        }
        if ((m = DIALOG.matcher(path)).matches()) {
            Conversation conversation = conversations.get(Long.parseLong(m.group(2)));
            if (conversation == null || conversation.visitorId != visitor(visitorKey).id) {
                return null;
            }
            String action = m.group(3);
            if (action.equals("info/")) {
                JsonObject info = new JsonObject();
                info.add("chatConversation", conversation(conversation));
                info.add("account", operator());
                info.addProperty("canTypeMessages", true);
                return info;
            }
            if (action.equals("data")) {
                return events(conversation, Long.parseLong(query.getOrDefault("lastEventTimestamp", "0")));
            }
            if (action.equals("message/")) {
                JsonObject request = body.getAsJsonObject();
                JsonObject event = addEvent(conversation, "FROM_VISITOR", request.get("text").getAsString(),
                        request.has("guid") ? request.get("guid").getAsString() : null);
                sockets.notifyVisitor(conversation.visitorId, event.get("creationTimestamp").getAsLong());
                return ok(event);
            }
            if (action.equals("typing/visitor")) {
                return new JsonObject();
            }
            long eventId = Long.parseLong(m.group(4));
            for (JsonObject event : conversation.events) {
                if (event.get("id").getAsLong() == eventId) {
                    long now = System.currentTimeMillis();
                    event.addProperty("markDelivered".equals(m.group(5)) ? "deliverTimestamp" : "readTimestamp", now);
                    event.addProperty("updated", now);
                    return ok(JsonNull.INSTANCE);
                }
            }
            return null;
        }
        return null;
    }

    private JsonObject welcome(Visitor visitor) {
        JsonObject welcome = new JsonObject();
        Conversation current = visitor.current();
        welcome.add("conversation", current == null ? JsonNull.INSTANCE : conversation(current));
        welcome.add("showcase", showcase());
        welcome.addProperty("serverTime", System.currentTimeMillis());
        welcome.addProperty("isOnline", true);
        welcome.addProperty("isHumanAvailable", true);
        welcome.addProperty("isInlinePrechat", false);
        welcome.addProperty("needRateRequest", false);
        return welcome;
    }

    private JsonObject welcomeData() {
        JsonObject data = new JsonObject();
        data.addProperty("isOnline", true);
        data.add("offlineFields", new JsonArray());
        data.add("commonOnlineFields", new JsonArray());
        data.add("showcase", showcase());
        return data;
    }

    private JsonObject start(Visitor visitor, JsonObject request) {
        Conversation conversation = new Conversation(nextId++, visitor.id);
        visitor.conversations.add(conversation);
        conversations.put(conversation.id, conversation);
        JsonObject first = request.has("text") && !request.get("text").isJsonNull()
                ? addEvent(conversation, "FROM_VISITOR", request.get("text").getAsString(), null) : null;
        JsonObject result = new JsonObject();
        result.addProperty("conversationId", conversation.id);
        result.addProperty("visitorId", visitor.id);
        result.add("firstEvent", first);
        result.addProperty("serverTimestamp", System.currentTimeMillis());
        return ok(result);
    }

    private JsonObject showcase() {
        JsonObject showcase = new JsonObject();
        showcase.addProperty("id", showcaseId);
        return showcase;
    }

    private static JsonObject conversation(Conversation conversation) {
        JsonObject json = new JsonObject();
        json.addProperty("id", conversation.id);
        json.addProperty("visitorId", conversation.visitorId);
        json.addProperty("lastAssignedAccountId", OPERATOR_ID);
        return json;
    }

    private static JsonObject operator() {
        JsonObject role = new JsonObject();
        role.addProperty("name", "OPERATOR");
        JsonObject account = new JsonObject();
        account.addProperty("accountId", OPERATOR_ID);
        account.addProperty("showName", "Operator");
        account.add("role", role);
        return account;
    }

    private static JsonObject events(Conversation conversation, long after) {
        JsonArray events = new JsonArray();
        for (JsonObject event : conversation.events) {
            if (event.get("updated").getAsLong() > after) {
                events.add(event);
            }
        }
        JsonObject accounts = new JsonObject();
        accounts.add(String.valueOf(OPERATOR_ID), operator());
        JsonObject response = new JsonObject();
        response.add("events", events);
        response.add("attachmentsMap", new JsonObject());
        response.add("accountMap", accounts);
        return response;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "OK");
        response.add("result", result);
        response.add("errors", new JsonArray());
        return response;
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return out;
    }

    private static JsonElement read(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, code == 204 || bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
