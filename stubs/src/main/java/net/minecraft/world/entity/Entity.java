// Stand-in, not the real Minecraft: a named entity in one level; prints its teleports and death.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    protected final String name;
    private final Level level;
    private BlockPos position;
    private int portalCooldown;

    public Entity(String name, Level level) {
        this.name = name;
        this.level = level;
        this.position = level.m_220360_();
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return position;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        position = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        System.out.println(name + " teleported to " + x + " " + y + " " + z);
    }

    /** setPortalCooldown */
    public void m_20091_() {
        portalCooldown = 300;
    }

    /** kill */
    public void m_6074_() {
        System.out.println(name + " died");
    }
}
