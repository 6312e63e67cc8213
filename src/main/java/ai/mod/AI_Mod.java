/*
 * Holds the shared SLF4J logger that the client classes warn through.
 */
package ai.mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AI_Mod {
    public static final Logger LOGGER = LoggerFactory.getLogger("ai-mod");

    private AI_Mod() {
    }
}
