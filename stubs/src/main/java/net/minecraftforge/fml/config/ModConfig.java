// Stand-in, not the real Forge.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Only COMMON here; Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
