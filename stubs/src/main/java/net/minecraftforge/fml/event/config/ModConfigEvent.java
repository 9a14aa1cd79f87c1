// Stand-in, not the real Forge: posted on the MOD bus once the configs are loaded.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
}
