package com.zaltalio.thresholdmod;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Main class of Threshold mod
 * Registers the common config; the event handlers subscribe themselves
 */
@Mod("threshold")
public class ThresholdMod {
    
    public ThresholdMod() {
        // Forge names this config file from the mod id and type: threshold-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
