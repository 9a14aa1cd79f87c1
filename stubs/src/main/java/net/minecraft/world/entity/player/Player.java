// Stand-in, not the real Minecraft: prints what it is sent.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** experienceLevel */
    public int f_36078_;

    public Player(String name, Level level, int experienceLevel) {
        super(name, level);
        this.f_36078_ = experienceLevel;
    }

    /** displayClientMessage: to the action bar, or else to chat */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + name + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }
}
