/*
 * Checks that mod loading returns exactly the one mod id, that suggestions for "/dmz" offer only
 * dmzwish, and that the channel carries packets. A colour packet sent to the player must set the
 * stored accent colour, and an open-editor packet must open the editor only when the client
 * receives it. Each test starts a fresh game on its own temporary world folder.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {
    @TempDir
    Path world;

    @Test
    void gameLoadsTheModWithItsCommandAndChannel() {
        TestGame game = new TestGame(world);
        assertEquals(List.of("dmzwisheditor"), ModLoader.loadMods());
        assertEquals(List.of("dmzwish"), game.game.m_91403_().suggest("/dmz"));
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(game::player), new GuiColorSyncPacket(0x123456));
        assertEquals(0x123456, GuiThemeState.getStoredAccentColor());
    }

    @Test
    void openWishEditorPacketOpensTheEditorOnlyOnTheClient() {
        TestGame game = new TestGame(world);
        // The server also receives this packet, but handles it without opening anything, so no
        // screen may be open afterwards.
        DMZWishEditor.NETWORK.sendToServer(new OpenWishEditorPacket());
        assertNull(game.screen());
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(game::player), new OpenWishEditorPacket());
        // Sent to the player, the same packet opens WishEditorScreen, and the first text that
        // screen draws is its title.
        assertEquals("WishEditorScreen", game.screen().getClass().getSimpleName());
        assertEquals("DMZ Wish Editor", game.texts().get(0));
    }
}
