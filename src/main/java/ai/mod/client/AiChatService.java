/*
 * Runs AI requests off the game thread and delivers the replies back into chat. request queues
 * work on one daemon thread, so requests run one at a time in submission order. The reply, or a
 * formatted error, is then passed to client.execute for display. Successful replies are sent to
 * the server in chunks when sendAiReplyToServer is set; otherwise they are shown only locally.
 */
package ai.mod.client;

import ai.mod.AI_Mod;

import java.net.ConnectException;
import java.net.http.HttpTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class AiChatService {
    private static final ExecutorService EXECUTOR =
            Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "ai-mod-http");
                // Daemon, so a pending request does not keep the JVM alive on exit.
                thread.setDaemon(true);
                return thread;
            });
    private static final AiHttpClient AI_CLIENT = new AiHttpClient();

    private AiChatService() {
    }

    public static void request(String prompt, AiModConfig config) {
        EXECUTOR.submit(() -> {
            String reply;
            boolean hadError = false;
            try {
                reply = AI_CLIENT.generateResponse(config, prompt);
                if (reply.isBlank()) {
                    reply = "(Leere Antwort)";
                }
            } catch (Exception e) {
                AI_Mod.LOGGER.warn("AI request failed", e);
                reply = "Fehler: " + formatError(e, config);
                hadError = true;
            }

            // Copies into effectively final locals, which the inner lambda requires.
            String finalReply = reply;
            boolean finalHadError = hadError;

            class_310 client = class_310.method_1551();
            // The chat updates are passed to client.execute instead of running on the worker
            // thread.
            client.execute(() -> {
                if (client.field_1724 == null) {
                    return;
                }
                String message = "[AI] " + finalReply;
                // Errors are never sent to the server, and a null field_3944 falls back to local
                // display.
                if (config.sendAiReplyToServer && !finalHadError && client.field_1724.field_3944 != null) {
                    // Long replies are split into several chat messages.
                    for (String chunk : chunkForChat(message, 240)) {
                        client.field_1724.field_3944.method_45729(chunk);
                    }
                } else {
                    client.field_1724.method_7353(class_2561.method_43470(message), false);
                }
            });
        });
    }

    private static String formatError(Exception e, AiModConfig config) {
        if (e instanceof ConnectException) {
            return "Keine Verbindung zu " + config.baseUrl + " (laeuft Ollama?)";
        }
        if (e instanceof HttpTimeoutException) {
            return "Zeitueberschreitung nach " + config.timeoutMs + " ms";
        }
        // Other exceptions use their message, falling back to the class name with the URL and
        // model when the message is null or blank.
        String message = e.getMessage();
        if (message != null && !message.isBlank()) {
            return message;
        }
        return e.getClass().getSimpleName() + " bei " + config.baseUrl + " (Model: " + config.model + ")";
    }

    private static String[] chunkForChat(String input, int maxChunkSize) {
        if (input.length() <= maxChunkSize) {
            return new String[]{input};
        }

        // Ceiling division: a 500-character message at size 240 gives (500+239)/240 = 3 chunks of
        // 240, 240 and 20 characters.
        int chunkCount = (input.length() + maxChunkSize - 1) / maxChunkSize;
        String[] chunks = new String[chunkCount];
        int start = 0;
        for (int i = 0; i < chunkCount; i++) {
            int end = Math.min(start + maxChunkSize, input.length());
            chunks[i] = input.substring(start, end);
            start = end;
        }
        return chunks;
    }
}
