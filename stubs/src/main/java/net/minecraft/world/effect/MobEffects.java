// Stand-in, not the real Minecraft.
package net.minecraft.world.effect;

public class MobEffects {
    /** nausea */
    public static final MobEffect f_19604_ = new MobEffect();
}
