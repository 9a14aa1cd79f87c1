// Stand-in, not the real Minecraft.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50142_ = new Block("nether_portal");
    public static final Block f_50257_ = new Block("end_portal");
}
