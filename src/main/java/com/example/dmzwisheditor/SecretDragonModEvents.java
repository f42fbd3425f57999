/*
 * On the mod bus's common setup, queues SecretDragonRuntime.initialize onto the main thread; that
 * call adds the secret form to the loaded form configs and registers the secret dragon definition.
 */
package com.example.dmzwisheditor;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = DMZWishEditor.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SecretDragonModEvents {
    private SecretDragonModEvents() {}

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(SecretDragonRuntime::initialize);
    }
}
