// Stand-in for DragonMineZ's GrantWishC2S: the wishes a player chose from a dragon's set.
package com.dragonminez.common.network.C2S;

import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Carries a set name and the chosen positions in it. */
public class GrantWishC2S {
    private final String dragon;
    private final List<Integer> wishes;

    public GrantWishC2S(String dragon, List<Integer> wishes) {
        this.dragon = dragon;
        this.wishes = wishes;
    }

    public GrantWishC2S(FriendlyByteBuf buffer) {
        dragon = buffer.m_130136_(256);
        wishes = new ArrayList<>();
        for (int count = buffer.m_130242_(); count > 0; count--) {
            wishes.add(buffer.m_130242_());
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130072_(dragon, 256);
        buffer.m_130130_(wishes.size());
        wishes.forEach(buffer::m_130130_);
    }

    /** Grants the sender each chosen wish of the set that exists on the server. */
    public void handle(Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            List<Wish> set = WishManager.getAllWishes().getOrDefault(dragon, List.of());
            for (int index : wishes) {
                if (player != null && index >= 0 && index < set.size()) {
                    set.get(index).grant(player);
                    player.m_5661_(Component.m_237113_("Wish granted: "
                            + Component.m_237115_(set.get(index).getName()).getString()), false);
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
