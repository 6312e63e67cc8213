/*
 * Hooks outgoing chat on the client: the stored settings are loaded once at startup, then each
 * message the player sends is checked against the configured trigger prefixes. A match with a
 * non-blank prompt is handed to AiChatService for a background request while a local status line
 * is shown. Whether the triggering message still reaches the server is decided by
 * sendTriggerToServer.
 */
package ai.mod.client;

import ai.mod.AI_Mod;

import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class AI_ModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        AiConfigStore.load();
        ClientSendMessageEvents.ALLOW_CHAT.register(this::onAllowChatMessage);
        AI_Mod.LOGGER.info("AI mod client initialized.");
    }

    // Returning false keeps the chat message from being sent to the server.
    private boolean onAllowChatMessage(String message) {
        AiModConfig config = AiConfigStore.get().copy();
        if (!config.enabled) {
            return true;
        }

        Optional<String> maybePrompt = TriggerMatcher.matchPrompt(message, config.triggerPrefixes);
        if (maybePrompt.isEmpty()) {
            return true;
        }

        String prompt = maybePrompt.get();
        // A trigger with nothing after it gets a local hint instead of a request; whether it
        // reaches the server still follows sendTriggerToServer.
        if (prompt.isBlank()) {
            sendLocalMessage("[AI] Bitte gib nach dem Trigger noch eine Frage ein.");
            return config.sendTriggerToServer;
        }

        sendLocalMessage("[AI] Denke nach...");
        AiChatService.request(prompt, config);
        return config.sendTriggerToServer;
    }

    private static void sendLocalMessage(String message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        client.field_1724.method_7353(class_2561.method_43470(message), false);
    }
}
