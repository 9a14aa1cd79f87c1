// Stand-in, not the real Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(String name, Level level) {
        super(name, level);
    }
}
