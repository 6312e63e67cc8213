package ai.mod.client;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import ollama.OllamaStandIn;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class AI_ModClientTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeClass
    public static void startGame() throws Exception {
        // Port 0 lets the OS choose a free port, which is then written into baseUrl.
        int port = OllamaStandIn.start(0, "m").getAddress().getPort();
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/ai-mod.json"),
                "{triggerPrefixes: ['?ki'], model: 'm', baseUrl: 'http://localhost:" + port + "'}");
        // Autoflush makes each println reach OUT at once for the polling in assertChat.
        System.setOut(new PrintStream(OUT, true));
        new AI_ModClient().onInitializeClient();
    }

    @After
    public void restoreConfig() {
        // Tests mutate the shared config object, so reloading the file restores a fresh instance
        // before the next test.
        AiConfigStore.load();
    }

    // Replies come from the request thread.
    private static void assertChat(String expected, String... lines) throws InterruptedException {
        for (String line : lines) {
            class_310.sendChat(line);
        }
        // Polls up to 500 times at 20 ms, about ten seconds, and stops early once the output
        // matches.
        for (int i = 0; i < 500 && !OUT.toString().equals(expected); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, OUT.toString());
        OUT.reset();
    }

    @Test
    public void questionIsAnsweredLocally() throws Exception {
        assertChat("[AI] Denke nach...\n[AI] Du fragst: Wie hoch?\n", "?ki Wie hoch?");
    }

    @Test
    public void otherLinesPassAndBareTriggerGetsHint() throws Exception {
        assertChat("[server] hi\n[server] ?kim\n[AI] Bitte gib nach dem Trigger noch eine Frage ein.\n",
                "hi", "?kim", "?ki");
    }

    @Test
    public void longReplyGoesToServerInChunks() throws Exception {
        AiConfigStore.get().sendAiReplyToServer = true;
        // The 300 x's are expected across two server lines: 224 after the prefix in the first,
        // then the remaining 76.
        assertChat("[AI] Denke nach...\n[server] [AI] Du fragst: " + "x".repeat(224) + "\n[server] "
                + "x".repeat(76) + "\n", "?ki " + "x".repeat(300));
    }

    @Test
    public void errorsStayLocal() throws Exception {
        AiModConfig config = AiConfigStore.get();
        config.sendAiReplyToServer = true;
        config.model = "x";
        assertChat("[AI] Denke nach...\n[AI] Fehler: model 'x' not found\n", "?ki a");
        // Port 1 is expected to refuse the connection, which exercises the connection-failure
        // message.
        config.baseUrl = "http://localhost:1";
        assertChat("[AI] Denke nach...\n[AI] Fehler: Keine Verbindung zu http://localhost:1 (laeuft Ollama?)\n", "?ki a");
    }
}
