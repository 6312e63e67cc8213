/*
 * Recognises chat lines addressed to the AI and extracts the question after the trigger.
 */
package ai.mod.client;

import java.util.List;
import java.util.Optional;

public final class TriggerMatcher {
    private TriggerMatcher() {
    }

    // Whole words only: "@aim" or "hallo @ai" stay ordinary chat.
    public static Optional<String> matchPrompt(String message, List<String> prefixes) {
        for (String prefix : prefixes) {
            // Testing equality first keeps charAt within bounds, and a bare prefix yields an empty
            // prompt.
            if (message.equals(prefix)
                    || message.startsWith(prefix) && Character.isWhitespace(message.charAt(prefix.length()))) {
                return Optional.of(message.substring(prefix.length()).trim());
            }
        }
        return Optional.empty();
    }
}
