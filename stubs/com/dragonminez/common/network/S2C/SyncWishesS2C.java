// Stand-in for DragonMineZ's SyncWishesS2C: the server's wish sets, copied to the client.
package com.dragonminez.common.network.S2C;

import com.dragonminez.common.wish.DragonWishRegistry;
import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Carries every wish set as its name and its wishes' JSON. */
public class SyncWishesS2C {
    private final Map<String, List<Wish>> wishes;

    public SyncWishesS2C(Map<String, List<Wish>> wishes) {
        this.wishes = wishes;
    }

    public SyncWishesS2C(FriendlyByteBuf buffer) {
        wishes = new LinkedHashMap<>();
        for (int sets = buffer.m_130242_(); sets > 0; sets--) {
            String set = buffer.m_130136_(256);
            List<Wish> list = new ArrayList<>();
            for (int count = buffer.m_130242_(); count > 0; count--) {
                list.add(WishManager.GSON.fromJson(JsonParser.parseString(buffer.m_130136_(32767)), Wish.class));
            }
            wishes.put(set, list);
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(wishes.size());
        wishes.forEach((set, list) -> {
            buffer.m_130072_(set, 256);
            buffer.m_130130_(list.size());
            list.forEach(wish -> buffer.m_130072_(wish.toJson(), 32767));
        });
    }

    /** Replaces the client's copy of the wish sets. */
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DragonWishRegistry.setClientWishes(wishes));
        context.get().setPacketHandled(true);
    }
}
