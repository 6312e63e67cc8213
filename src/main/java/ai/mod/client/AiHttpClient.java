/*
 * Sends one prompt to an Ollama-style /api/generate endpoint and returns the generated text. The
 * request asks for a single non-streamed JSON reply. An error field in that reply becomes an
 * IOException, so callers see server-reported failures the same way as network failures.
 */
package ai.mod.client;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

public class AiHttpClient {
    private static final Gson GSON = new Gson();
    private final HttpClient http = HttpClient.newHttpClient();

    public String generateResponse(AiModConfig config, String prompt) throws IOException, InterruptedException {
        String body = GSON.toJson(Map.of("model", config.model, "prompt", prompt, "stream", false));
        HttpRequest request = HttpRequest.newBuilder(URI.create(config.baseUrl + "/api/generate"))
                .timeout(Duration.ofMillis(config.timeoutMs))
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();
        // The body is parsed whatever the HTTP status, so a 404 that carries an error body still
        // reaches the check below.
        Map<?, ?> answer = GSON.fromJson(http.send(request, HttpResponse.BodyHandlers.ofString()).body(), Map.class);
        // Ollama reports failures as {"error": "..."}.
        if (answer.containsKey("error")) {
            throw new IOException((String) answer.get("error"));
        }
        return (String) answer.get("response");
    }
}
