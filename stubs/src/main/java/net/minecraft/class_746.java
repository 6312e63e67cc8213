// Stand-in for Minecraft's player: prints the chat lines it sees.
package net.minecraft;

public class class_746 {
    public class_634 field_3944 = new class_634();

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.text());
    }
}
