/*
 * Server-side logic for the secret dragon: it injects a form group and a dragon definition into
 * the host mod's data, checks the dragon ball requirement, stores the unlock flag, spawns and
 * finds dragons, and applies wishes. initialize must run after form configs are loaded, because
 * installSecretForm only edits the race maps present then. grant changes the stats capability and
 * then sends a stats sync to that player.
 */
package com.example.dmzwisheditor;

import com.butterjaffa.noeabosses.DeepSpaceItems;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.dragonball.DragonBallDefinitions;
import com.dragonminez.common.dragonball.DragonDefinition;
import com.dragonminez.common.init.MainEntities;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.quest.rewards.TransformationReward;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.RegistryObject;

final class SecretDragonRuntime {
    /**
     * Key in the persisted sub-tag of the player's persistent data, the part the game keeps on
     * respawn. Renaming it makes existing unlocks unreadable.
     */
    static final String UNLOCK_TAG = DMZWishEditor.MOD_ID + "_secret_dragon_unlocked";
    /**
     * The pair is referred to elsewhere as the string group.name, e.g.
     * dmzwisheditor_secretforms.wish_ascendant.
     */
    static final String FORM_GROUP = DMZWishEditor.MOD_ID + "_secretforms";
    static final String FORM_NAME = "wish_ascendant";
    /**
     * Wish codes carried by SecretDragonWishPacket; grant throws for any other value.
     */
    static final int FORM_WISH = 0;
    static final int TRAINING_POINTS_WISH = 1;

    private static final String SCREEN_ID = "secret_dragon";
    /**
     * The check needs stars 1 to 7 from two ball sets, plus the first seven super balls.
     */
    private static final int REQUIRED_STARS = 7;

    private SecretDragonRuntime() {}

    /**
     * installSecretForm skips races that already have the group, so running this again adds no
     * second form group.
     */
    static void initialize() {
        installSecretForm();
        DragonBallDefinitions.registerBootstrapDragon(new DragonDefinition(
                SCREEN_ID, "shenron", 3.0F, 17.0F,
                Set.of(new ResourceLocation("minecraft", "overworld"),
                        new ResourceLocation("minecraft", "the_nether"),
                        new ResourceLocation("minecraft", "the_end"),
                        new ResourceLocation("dragonminez", "namek")),
                "earth", SCREEN_ID, 1, "shenron"));
    }

    /**
     * Adds a one-form group under FORM_GROUP to each loaded race that has a form map. It then adds
     * the group.name key to the incompatible list of each form in getAllStackForms.
     */
    private static void installSecretForm() {
        Map<String, Map<String, FormConfig>> allForms = ConfigManager.getAllForms();
        for (String race : ConfigManager.getLoadedRaces()) {
            // Uses Locale.ROOT lowercasing so the lookup does not depend on the default locale; a
            // race with no entry is skipped, not given a new map.
            Map<String, FormConfig> groups = allForms.get(race.toLowerCase(Locale.ROOT));
            if (groups == null || groups.containsKey(FORM_GROUP)) {
                continue;
            }
            FormConfig group = new FormConfig();
            group.setConfigVersion("2.1.3");
            group.setGroupName(FORM_GROUP);
            group.setFormType("superforms");
            Map<String, FormConfig.FormData> forms = new LinkedHashMap<>();
            forms.put(FORM_NAME, createSecretForm());
            group.setForms(forms);
            groups.put(FORM_GROUP, group);
        }

        for (FormConfig group : ConfigManager.getAllStackForms().values()) {
            if (group.getForms() == null) {
                continue;
            }
            for (FormConfig.FormData form : group.getForms().values()) {
                // Copies the list before adding, so a null or shared list is never changed in
                // place; e.g. an empty list becomes [dmzwisheditor_secretforms.wish_ascendant].
                List<String> incompatible = form.getIncompatibleWith() == null
                        ? new ArrayList<>() : new ArrayList<>(form.getIncompatibleWith());
                // The contains check keeps the entry unique across repeated runs.
                if (!incompatible.contains(FORM_GROUP + "." + FORM_NAME)) {
                    incompatible.add(FORM_GROUP + "." + FORM_NAME);
                    form.setIncompatibleWith(incompatible);
                }
            }
        }
    }

    private static FormConfig.FormData createSecretForm() {
        FormConfig.FormData form = new FormConfig.FormData();
        form.setName(FORM_NAME);
        form.setUnlockOnSkillLevel(1);
        form.setFormStackable(false);
        form.setMaxMastery(100.0);
        form.setStrMultiplier(28.0);
        form.setSkpMultiplier(28.0);
        form.setStmMultiplier(28.0);
        form.setDefMultiplier(28.0);
        form.setVitMultiplier(28.0);
        form.setPwrMultiplier(28.0);
        form.setEneMultiplier(28.0);
        form.setSpeedMultiplier(1.0);
        form.setMaxStatsMultiplier(1.0);
        form.setEnergyDrain(0.5);
        form.setStaminaDrain(0.0);
        form.setHealthDrain(0.0);
        form.setAuraType("god");
        form.setAuraColor("#F3D36B");
        form.setAuraLayer(0);
        form.setEye1Color("#F3D36B");
        form.setEye2Color("#F3D36B");
        form.setTintColor("#F3D36B");
        form.setTintIntensity(0.08);
        form.setTransformationAnimation("transf.generic");
        // Starts empty; installSecretForm records the incompatibility on the other forms' lists
        // instead.
        form.setIncompatibleWith(List.of());
        return form;
    }

    /**
     * Returns true only if the inventory holds, for every star 1 to 7, both dragonminez items
     * dball<n> and dball<n>_namek, plus the first seven SUPER_DRAGON_BALLS entries. For example,
     * star 3 looks up dball3 and dball3_namek. It returns false at the first missing item.
     */
    static boolean hasAllRequiredDragonBalls(ServerPlayer player) {
        for (int star = 1; star <= REQUIRED_STARS; star++) {
            if (!hasItem(player, "dragonminez", "dball" + star)
                    || !hasItem(player, "dragonminez", "dball" + star + "_namek")) {
                return false;
            }
        }
        List<RegistryObject<DeepSpaceItems.SuperDragonBallItem>> balls = DeepSpaceItems.SUPER_DRAGON_BALLS;
        // Returns false before indexing when fewer than seven super balls are registered.
        if (balls.size() < REQUIRED_STARS) {
            return false;
        }
        for (int star = 0; star < REQUIRED_STARS; star++) {
            if (!contains(player, balls.get(star).get())) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasItem(ServerPlayer player, String namespace, String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(namespace, id));
        // A lookup that yields Items.f_41852_ counts as not held, without scanning.
        return item != Items.f_41852_ && contains(player, item);
    }

    /**
     * Scans only the stack lists f_35974_ and then f_35976_, and returns true at the first stack
     * matching the item.
     */
    private static boolean contains(ServerPlayer player, Item item) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also reads the flag at the top level of the persistent data, where it was kept before.
     */
    static boolean isUnlocked(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // Either location counts, so a flag stored only at the top level still reads as unlocked.
        return data.m_128469_(Player.PERSISTED_NBT_TAG).m_128471_(UNLOCK_TAG) || data.m_128471_(UNLOCK_TAG);
    }

    /**
     * Writes only the persisted sub-tag and leaves any top-level flag alone. The sub-tag is put
     * back after editing, so the flag is kept even if m_128469_ returned a tag not yet stored in
     * the data.
     */
    static void unlock(ServerPlayer player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        persisted.m_128379_(UNLOCK_TAG, true);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    /**
     * Spawns a SHENRON entity tagged with SCREEN_ID and the player's name as owner. It is placed
     * at the player's position with 2 added to the first two coordinates. Throws
     * IllegalStateException if the entity cannot be created or added to the level.
     */
    static DragonWishEntity summon(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        DragonWishEntity dragon = MainEntities.SHENRON.get().m_20615_(level);
        if (dragon == null) {
            throw new IllegalStateException("DMZ could not create the secret dragon entity.");
        }
        dragon.setDragonDefinitionId(SCREEN_ID);
        dragon.setOwnerName(player.m_7755_().getString());
        dragon.setInvokingTime(level.m_46467_());
        dragon.m_7678_(player.m_20185_() + 2.0D, player.m_20186_() + 2.0D, player.m_20189_(),
                player.m_146908_(), 0.0F);
        if (!level.m_7967_(dragon)) {
            throw new IllegalStateException("The secret dragon could not be summoned in this location.");
        }
        return dragon;
    }

    /**
     * Returns the dragon nearest by m_20280_ inside the box from m_82400_(80.0D) that has
     * SCREEN_ID, is owned by the player's name and has no granted wish. Returns null if there is
     * none.
     */
    static DragonWishEntity findActiveSecretDragon(ServerPlayer player) {
        return player.m_284548_().m_6443_(DragonWishEntity.class,
                        player.m_20191_().m_82400_(80.0D),
                        dragon -> !dragon.hasGrantedWish()
                                && SCREEN_ID.equals(dragon.getDragonDefinitionId())
                                && player.m_7755_().getString().equals(dragon.getOwnerName()))
                .stream()
                .min(Comparator.comparingDouble(player::m_20280_))
                .orElse(null);
    }

    /**
     * Applies one of the two wish codes and then syncs stats to the player. An unknown code throws
     * IllegalArgumentException before any change or sync. Missing stats throw
     * IllegalStateException, which SecretDragonWishPacket catches.
     */
    static void grant(ServerPlayer player, int wish) {
        if (wish == FORM_WISH) {
            if (!StatsProvider.get(StatsCapability.INSTANCE, player).isPresent()) {
                throw new IllegalStateException("Player stats are unavailable.");
            }
            // Mastery 100.0 equals the max mastery set in createSecretForm.
            new TransformationReward(FORM_GROUP, FORM_NAME, 100.0D, false).giveReward(player);
        } else if (wish == TRAINING_POINTS_WISH) {
            LazyOptional<StatsData> stats = StatsProvider.get(StatsCapability.INSTANCE, player);
            if (!stats.isPresent()) {
                throw new IllegalStateException("Player stats are unavailable.");
            }
            stats.ifPresent(data -> {
                // Five separate additions of 5,000,000,000, passed as float, for 25,000,000,000 in
                // total.
                for (int i = 0; i < 5; i++) {
                    data.getResources().addTrainingPoints(5_000_000_000.0F);
                }
            });
        } else {
            throw new IllegalArgumentException("Unknown secret wish.");
        }
        // Reached only when no exception was thrown above, so the client is synced only after a
        // change.
        NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
    }

    static String getScreenId() {
        return SCREEN_ID;
    }
}
