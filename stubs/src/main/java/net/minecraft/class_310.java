// Stand-in for Minecraft's client; main plays the game for typed chat lines.
package net.minecraft;

import ai.mod.client.AI_ModClient;

import java.util.Scanner;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724 = new class_746();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Runs on the caller's thread, whereas Minecraft queues other threads' tasks for its own.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public static void main(String[] args) {
        new AI_ModClient().onInitializeClient();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            sendChat(in.nextLine());
        }
    }

    public static void sendChat(String line) {
        if (ClientSendMessageEvents.ALLOW_CHAT.stream().allMatch(l -> l.allowSendChatMessage(line))) {
            INSTANCE.field_1724.field_3944.method_45729(line);
        }
    }
}
