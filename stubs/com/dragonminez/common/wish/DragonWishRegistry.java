// Stand-in for DragonMineZ's DragonWishRegistry: the server's wish sets and the client's copy.
package com.dragonminez.common.wish;

import java.util.List;
import java.util.Map;

/** Wish sets by dragon, on each side. */
public final class DragonWishRegistry {
    private static Map<String, List<Wish>> serverWishes = Map.of();
    private static Map<String, List<Wish>> clientWishes = Map.of();

    private DragonWishRegistry() {}

    /** Replaces the server's sets, which WishManager returns from then on. */
    public static void setServerWishes(Map<String, List<Wish>> wishes) {
        serverWishes = wishes;
    }

    static Map<String, List<Wish>> getServerWishes() {
        return serverWishes;
    }

    public static void setClientWishes(Map<String, List<Wish>> wishes) {
        clientWishes = wishes;
    }

    public static Map<String, List<Wish>> getClientWishes() {
        return clientWishes;
    }
}
