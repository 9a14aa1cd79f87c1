package com.zaltalio.thresholdmod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Portal event handler for Threshold mod
 * Handles Nether and End portal teleportation restrictions based on player experience levels
 */
@Mod.EventBusSubscriber(modid = "threshold", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PortalEventHandler {
    
    /**
     * HIGH priority lets this cancel the travel before normal-priority listeners see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityTravelToDimension(EntityTravelToDimensionEvent event) {
        // Only handle Player entities - other entities (monsters, items, etc.) can use portals normally
        if (!(event.getEntity() instanceof Player player)) {
            return; // Ignore all non-Player entities
        }
        
        // Any entity that gets past the check above is a Player.
        Level level = player.m_9236_();
        
        // Check if player is standing in a portal
        boolean isInNetherPortal = isPlayerStandingInPortal(player, level, true);
        // Both portal types are probed. If both match, the Nether branch wins below.
        boolean isInEndPortal = isPlayerStandingInPortal(player, level, false);
        
        // When no portal block is near, travel goes ahead with no level check, for example travel
        // started by commands.
        if (!isInNetherPortal && !isInEndPortal) {
            return;
        }
        
        // This is the experience level, not total XP points. Example: a level-49 player against
        // the default 50 is blocked.
        int playerLevel = player.f_36078_;
        int requiredLevel;
        boolean destroyPortal;
        
        // Determine portal type and get appropriate configuration
        if (isInNetherPortal) {
            requiredLevel = Config.netherPortalLevelRequirement;
            destroyPortal = Config.netherPortalDestroyFrame; // 使用配置设置
        } else {
            requiredLevel = Config.endPortalLevelRequirement;
            destroyPortal = Config.endPortalDestroyFrame; // 使用配置设置
        }
        
        // If player doesn't have enough levels, handle according to portal type
        if (playerLevel < requiredLevel) {
            Component portalTypeNameTranslated = isInNetherPortal ? 
                Component.m_237115_("threshold.portal.nether") : 
                Component.m_237115_("threshold.portal.end");
            
            // Nether portal logic - block teleportation but keep playing
            if (isInNetherPortal) {
                // Cancel the travel attempt to prevent teleportation
                event.setCanceled(true);
                
                // Create detailed notification message with level requirements
                Component detailedMessage = Component.m_237110_("threshold.message.portal_attempt", 
                    portalTypeNameTranslated, requiredLevel);
                // The false flag sends it to chat, so the action-bar message shown next does not
                // replace this one.
                player.m_5661_(detailedMessage, false);
                
                // Show simple fallback message
                Component simpleMessage = Component.m_237110_(Config.insufficientLevelMessage, requiredLevel);
                // The configured message is used as a translation key, with requiredLevel passed
                // as its argument.
                player.m_5661_(simpleMessage, true);
                
                // Destroy portal blocks based on configuration
                if (destroyPortal) {
                    // Only Nether portal blocks within the checked area are removed. The obsidian
                    // frame stays.
                    destroyPortalBlocksAtPlayerPosition(player, level, isInNetherPortal);
                }
            } else {
                // End portal logic - prevent teleportation and send player home
                event.setCanceled(true);
                
                // Create detailed notification message with level requirements
                Component detailedMessage = Component.m_237110_("threshold.message.portal_attempt", 
                    portalTypeNameTranslated, requiredLevel);
                // As in the Nether branch, it goes to chat, beside the action-bar message next.
                player.m_5661_(detailedMessage, false);
                
                // Show simple fallback message
                Component simpleMessage = Component.m_237110_(Config.insufficientLevelMessage, requiredLevel);
                // This uses the same configured key, with the End requirement as its argument.
                player.m_5661_(simpleMessage, true);
                
                // Teleport player to spawn
                teleportPlayerToSpawn(player);
                
                // Force death with custom reason
                killPlayerWithCustomReason(player);
            }
        }
    }
    
    /**
     * Runs every tick for every living entity, so the cheap instanceof check comes first.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        // Only handle Player entities - other entities (monsters, items, etc.) can use portals normally
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        Level level = player.m_9236_();
        
        // Check if player is standing in a portal
        boolean isInNetherPortal = isPlayerStandingInPortal(player, level, true);
        boolean isInEndPortal = isPlayerStandingInPortal(player, level, false);
        
        // Only check while the player stands in or beside a portal
        if (isInNetherPortal || isInEndPortal) {
            // Handle Nether portal
            if (isInNetherPortal) {
                int playerLevel = player.f_36078_;
                if (playerLevel < Config.netherPortalLevelRequirement) {
                    // Show insufficient level message
                    Component message = Component.m_237110_(Config.insufficientLevelMessage, Config.netherPortalLevelRequirement);
                    // Repeats each tick while the condition holds, so it keeps refreshing the
                    // action bar.
                    player.m_5661_(message, true);
                    
                    // Destroy portal if configured
                    if (Config.netherPortalDestroyFrame) {
                        // Breaking the blocks ends the portal contact, which stops the repetition
                        // from that side.
                        destroyPortalBlocksAtPlayerPosition(player, level, true);
                    }
                }
            }
            
            // Handle End portal
            if (isInEndPortal) {
                // End portals get a message only here. Teleport and kill happen only in the travel
                // handler.
                int playerLevel = player.f_36078_;
                if (playerLevel < Config.endPortalLevelRequirement) {
                    // Show insufficient level message
                    Component message = Component.m_237110_(Config.insufficientLevelMessage, Config.endPortalLevelRequirement);
                    player.m_5661_(message, true);
                }
            }
        }
    }
    
    /**
     * Check if player is standing in a portal block
     */
    private static boolean isPlayerStandingInPortal(Player player, Level level, boolean isNetherPortal) {
        // This is the block containing the player's feet, so the check covers feet, head height
        // and the four horizontal neighbours at both heights: 10 positions.
        BlockPos playerPos = player.m_20183_();
        
        // Check player's position (including vertical range)
        for (int y = 0; y <= 1; y++) {
            BlockPos checkPos = playerPos.m_6630_(y);
            if (isPortalBlockAt(level, checkPos, isNetherPortal)) {
                return true;
            }
        }
        
        // Check surrounding blocks (including vertical range)
        BlockPos[] surroundingPositions = {
            playerPos.m_122012_(),
            playerPos.m_122019_(),
            playerPos.m_122029_(),
            playerPos.m_122024_()
        };
        
        // Neighbours count too, so standing beside a portal passes as well as standing inside one.
        for (BlockPos checkPos : surroundingPositions) {
            for (int y = 0; y <= 1; y++) {
                BlockPos posWithHeight = checkPos.m_6630_(y);
                if (isPortalBlockAt(level, posWithHeight, isNetherPortal)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Check if there is a portal block at specified position
     */
    private static boolean isPortalBlockAt(Level level, BlockPos pos, boolean isNetherPortal) {
        // Reading the state may load the chunk. These are all positions next to the player.
        BlockState state = level.m_8055_(pos);
        if (isNetherPortal) {
            return state.m_60734_() == Blocks.f_50142_;
        } else {
            return state.m_60734_() == Blocks.f_50257_;
        }
    }
    
    /**
     * Destroy portal blocks at player position
     */
    private static void destroyPortalBlocksAtPlayerPosition(Player player, Level level, boolean isNetherPortal) {
        BlockPos playerPos = player.m_20183_();
        
        // Check player's position
        for (int y = 0; y <= 1; y++) {
            BlockPos checkPos = playerPos.m_6630_(y);
            destroyPortalBlockAt(level, checkPos, isNetherPortal);
        }
        
        // Check surrounding blocks
        BlockPos[] surroundingPositions = {
            playerPos.m_122012_(),
            playerPos.m_122019_(),
            playerPos.m_122029_(),
            playerPos.m_122024_()
        };
        
        for (BlockPos basePos : surroundingPositions) {
            for (int y = 0; y <= 1; y++) {
                BlockPos checkPos = basePos.m_6630_(y);
                destroyPortalBlockAt(level, checkPos, isNetherPortal);
            }
        }
    }
    
    /**
     * Destroy portal block at specified position
     */
    private static void destroyPortalBlockAt(Level level, BlockPos pos, boolean isNetherPortal) {
        // Only the chosen block type is broken. Any other block at these positions is left alone.
        BlockState state = level.m_8055_(pos);
        if (isNetherPortal) {
            if (state.m_60734_() == Blocks.f_50142_) {
                // The false flag breaks the block without drops.
                level.m_46961_(pos, false);
            }
        } else {
            if (state.m_60734_() == Blocks.f_50257_) {
                level.m_46961_(pos, false);
            }
        }
    }
    
    
    /**
     * Teleport player to spawn point
     */
    private static void teleportPlayerToSpawn(Player player) {
        Level level = player.m_9236_();
        // This is the current level's shared spawn, not the player's bed. The player is still in
        // the origin dimension because travel was cancelled.
        BlockPos spawnPos = level.m_220360_();
        
        // Teleport player to spawn
        player.m_6021_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 0.1, spawnPos.m_123343_() + 0.5);
        
        // Resets the portal cooldown so the player does not re-enter immediately.
        player.m_20091_();
    }
    
    /**
     * Kill player with custom death message
     */
    private static void killPlayerWithCustomReason(Player player) {
        // Create custom death message
        Component deathMessage = Component.m_237115_("threshold.death.portal_restriction");
        
        // Kill the player
        player.m_6074_();
        
        // Send custom death message
        player.m_5661_(deathMessage, true);
    }
    
}
