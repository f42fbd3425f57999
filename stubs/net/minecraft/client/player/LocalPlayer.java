// Stand-in for Minecraft's LocalPlayer: the client's player, whose messages land in the chat.
package net.minecraft.client.player;

import java.util.List;

import net.minecraft.network.chat.Component;

/** The player on the client. */
public class LocalPlayer {
    private final List<String> chat;

    public LocalPlayer(List<String> chat) {
        this.chat = chat;
    }

    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message.getString());
    }
}
