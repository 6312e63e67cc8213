// Stand-in for an Ollama server: /api/generate for one model.
package ollama;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public final class OllamaStandIn {
    private OllamaStandIn() {
    }

    public static HttpServer start(int port, String model) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/generate", exchange -> {
            Map<?, ?> request = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), UTF_8), Map.class);
            boolean known = model.equals(request.get("model"));
            // Echoes the prompt instead of generating text and returns only a response or error
            // field, unlike Ollama's fuller reply.
            byte[] answer = new Gson().toJson(known ? Map.of("response", "Du fragst: " + request.get("prompt"))
                    : Map.of("error", "model '" + request.get("model") + "' not found")).getBytes(UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(11434, args.length > 0 ? args[0] : "llama3.2");
    }
}
