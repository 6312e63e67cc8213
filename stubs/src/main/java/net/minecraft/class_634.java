// Stand-in for Minecraft's connection: prints what goes to the server.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) {
        System.out.println("[server] " + message);
    }
}
