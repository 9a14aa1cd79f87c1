/*
 * Declares five portal settings in a ForgeConfigSpec and mirrors them into public static fields
 * that the command and portal handlers read. onLoad runs on the mod bus for config events and is
 * also called by the reload command; it copies each spec value into its field. Until onLoad first
 * runs, the fields hold the Java defaults of 0, false and null.
 */
package com.zaltalio.thresholdmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Configuration handler for Threshold mod
 * Uses ForgeConfigSpec for persistent configuration
 */
@Mod.EventBusSubscriber(modid = "threshold", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    
    /**
     * One builder is shared by all five entries, and each comment call attaches its text to the
     * define that follows it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    
    // Nether portal settings
    private static final ForgeConfigSpec.IntValue NETHER_PORTAL_LEVEL_REQUIREMENT = BUILDER
            .comment("Minimum experience level required to use Nether portal")
            .defineInRange("netherPortalLevelRequirement", 50, 0, Integer.MAX_VALUE);
    
    private static final ForgeConfigSpec.BooleanValue NETHER_PORTAL_DESTROY_FRAME = BUILDER
            .comment("Whether to destroy Nether portal frame if player doesn't meet level requirement")
            .define("netherPortalDestroyFrame", true);
    
    // End portal settings
    private static final ForgeConfigSpec.IntValue END_PORTAL_LEVEL_REQUIREMENT = BUILDER
            .comment("Minimum experience level required to use End portal")
            .defineInRange("endPortalLevelRequirement", 100, 0, Integer.MAX_VALUE);
    
    private static final ForgeConfigSpec.BooleanValue END_PORTAL_DESTROY_FRAME = BUILDER
            .comment("Whether to destroy End portal frame if player doesn't meet level requirement")
            .define("endPortalDestroyFrame", true);
    
    // Message settings
    private static final ForgeConfigSpec.ConfigValue<String> INSUFFICIENT_LEVEL_MESSAGE = BUILDER
            .comment("Message shown when player doesn't have enough levels (supports translation keys)")
            .define("insufficientLevelMessage", "threshold.message.insufficient_level");
    
    /**
     * Static initializers run in textual order, so this build sees all five defines; moving SPEC
     * above any define would leave that entry out of the built spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();
    
    // Cached values
    public static int netherPortalLevelRequirement;
    /**
     * The commands and onLoad write these fields, and PortalEventHandler reads them each tick, so
     * a new value is used at the next check.
     */
    public static boolean netherPortalDestroyFrame;
    public static int endPortalLevelRequirement;
    public static boolean endPortalDestroyFrame;

    public static String insufficientLevelMessage;
    
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        netherPortalLevelRequirement = NETHER_PORTAL_LEVEL_REQUIREMENT.get();
        netherPortalDestroyFrame = NETHER_PORTAL_DESTROY_FRAME.get();
        endPortalLevelRequirement = END_PORTAL_LEVEL_REQUIREMENT.get();
        endPortalDestroyFrame = END_PORTAL_DESTROY_FRAME.get();

        // The default is a translation key, so a player with an unchanged config sees that key
        // resolved into a component, with the required level passed as its argument.
        insufficientLevelMessage = INSUFFICIENT_LEVEL_MESSAGE.get();
    }
}
