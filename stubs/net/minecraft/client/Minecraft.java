// Stand-in for the Minecraft client, which here is the whole stand-in game: it loads the mods,
// runs an integrated server on a world folder and connects its one player to it.
package net.minecraft.client;

import com.butterjaffa.noeabosses.DeepSpaceItems;
import com.dragonminez.common.init.MainItems;
import com.dragonminez.common.wish.WishManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

/** The client: its player, chat, open screen and connection. */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    private final Font font = new Font();
    private final List<String> chat = new ArrayList<>();
    private final int width = 960;
    private final int height = 540;
    private MinecraftServer server;
    private ServerPlayer player;
    private ClientPacketListener connection;
    private Screen screen;

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Starts the game on the world folder and logs its one player in. */
    public static Minecraft start(Path world) {
        // The game's and the two installed mods' registrations, which run before mods load.
        for (Class<?> holder : List.of(Items.class, MainItems.class, DeepSpaceItems.class)) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException exception) {
                throw new IllegalStateException(exception);
            }
        }
        instance = new Minecraft();
        ModLoader.loadMods();
        instance.server = new MinecraftServer(world);
        WishManager.load(instance.server);
        instance.server.start();
        instance.player = new ServerPlayer(instance.server.overworld(), "Player");
        instance.join();
        return instance;
    }

    private void join() {
        connection = new ClientPacketListener(server, player);
        f_91074_ = new LocalPlayer(chat);
        server.login(player);
    }

    /** Leaves the server and joins it again. */
    public void relog() {
        disconnect();
        join();
    }

    /** Leaves the server: the connection and the open screen are gone. */
    public void disconnect() {
        server.logout(player);
        screen = null;
        connection = null;
        f_91074_ = null;
    }

    /** The player dies and respawns as a new server player on the same connection. */
    public void respawn() {
        player = server.respawn(player);
        connection = new ClientPacketListener(server, player);
    }

    /** Runs the given number of server ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Opens a screen, or closes the open one for null; a subscriber may replace it first. */
    public void m_91152_(Screen next) {
        if (next != null) {
            next = MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(next)).getNewScreen();
        }
        screen = next;
        if (next != null) {
            next.init(this, width, height);
        }
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public Font font() {
        return font;
    }

    public Screen screen() {
        return screen;
    }

    /** The chat lines that arrived since the last call. */
    public List<String> takeChat() {
        List<String> lines = List.copyOf(chat);
        chat.clear();
        return lines;
    }
}
