/*
 * Holds the user-editable settings, whose field defaults apply for any key the config file omits.
 */
package ai.mod.client;

import java.util.List;

public class AiModConfig {
    public boolean enabled = true;
    public List<String> triggerPrefixes = List.of("@ai", "!ai");
    public boolean sendTriggerToServer;
    public boolean sendAiReplyToServer;
    public String baseUrl = "http://localhost:11434";
    public String model = "llama3.2";
    /**
     * Used as the per-request HTTP timeout, in milliseconds.
     */
    public int timeoutMs = 60000;

    // A Gson round trip copies the prefix list too.
    public AiModConfig copy() {
        return AiConfigStore.GSON.fromJson(AiConfigStore.GSON.toJson(this), AiModConfig.class);
    }
}
