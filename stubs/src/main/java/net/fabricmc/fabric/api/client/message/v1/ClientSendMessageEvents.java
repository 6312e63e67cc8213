// Stand-in for Fabric API's ClientSendMessageEvents.
package net.fabricmc.fabric.api.client.message.v1;

import java.util.ArrayList;

public interface ClientSendMessageEvents {
    Event ALLOW_CHAT = new Event();

    interface AllowChat {
        boolean allowSendChatMessage(String message);
    }

    /**
     * Unlike Fabric API's Event, this stub has no invoker(), so listeners are only stored in a
     * list.
     */
    final class Event extends ArrayList<AllowChat> {
        public void register(AllowChat listener) {
            add(listener);
        }
    }
}
