// Stand-in, not the real Minecraft.
package net.minecraft.world.effect;

public class MobEffect {
}
