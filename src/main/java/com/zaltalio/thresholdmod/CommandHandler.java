/*
 * Registers the /threshold command tree, which lets an operator change the portal limits while the
 * server runs, reload them or list them. Each setter writes straight into one of Config's public
 * static cached fields, which PortalEventHandler reads on every travel event and tick, so a change
 * applies at once. Nothing here writes back to the ForgeConfigSpec entries, so the reload branch,
 * which calls Config.onLoad, replaces any value set by command with the value held in the spec.
 */
package com.zaltalio.thresholdmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Command handler for Threshold mod
 * Handles all configuration commands with OP level 2 permissions
 */
@Mod.EventBusSubscriber(modid = "threshold", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommandHandler {
    
    /**
     * Runs on the Forge bus when the command dispatcher is built, and registers the whole tree
     * under the literal "threshold" in a single register call.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // The requires check sits on the root node, so it guards every child branch and no branch
        // below needs its own permission test.
        dispatcher.register(
            Commands.m_82127_("threshold")
                .requires(source -> source.m_6761_(2)) // OP level 2 requirement
                .then(Commands.m_82127_("nether")
                    .then(Commands.m_82127_("level")
                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                            .executes(context -> {
                                // The integer(0) argument rejects negative values before this
                                // runs, matching the 0 lower bound of the spec range; for example,
                                // "/threshold nether level 30" stores 30, so a player at level 29
                                // is refused at a Nether portal.
                                int level = IntegerArgumentType.getInteger(context, "level");
                                Config.netherPortalLevelRequirement = level;
                                // The feedback text is passed as a supplier, so the component is
                                // built only when it is actually sent.
                                context.getSource().m_288197_(() -> 
                                    Component.m_237113_("Nether portal level requirement set to " + level), true);
                                // Returning 1 reports one successful execution back to Brigadier.
                                return 1;
                            })
                        )
                    )
                    .then(Commands.m_82127_("destroyFrame")
                        .then(Commands.m_82129_("destroy", BoolArgumentType.bool())
                            .executes(context -> {
                                // bool() accepts only true or false; false leaves the portal
                                // blocks in place while the player is still refused.
                                boolean destroy = BoolArgumentType.getBool(context, "destroy");
                                Config.netherPortalDestroyFrame = destroy;
                                context.getSource().m_288197_(() -> 
                                    Component.m_237113_("Nether portal frame destruction set to " + destroy), true);
                                return 1;
                            })
                        )
                    )
                )
                .then(Commands.m_82127_("end")
                    .then(Commands.m_82127_("level")
                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                            .executes(context -> {
                                // Has the same shape as the Nether branch but sets the End fields;
                                // with the default of 100, a player at level 99 is refused and one
                                // at level 100 passes.
                                int level = IntegerArgumentType.getInteger(context, "level");
                                Config.endPortalLevelRequirement = level;
                                context.getSource().m_288197_(() -> 
                                    Component.m_237113_("End portal level requirement set to " + level), true);
                                return 1;
                            })
                        )
                    )
                    .then(Commands.m_82127_("destroyFrame")
                        .then(Commands.m_82129_("destroy", BoolArgumentType.bool())
                            .executes(context -> {
                                boolean destroy = BoolArgumentType.getBool(context, "destroy");
                                Config.endPortalDestroyFrame = destroy;
                                context.getSource().m_288197_(() -> 
                                    Component.m_237113_("End portal frame destruction set to " + destroy), true);
                                return 1;
                            })
                        )
                    )
                )
                .then(Commands.m_82127_("message")
                    .then(Commands.m_82129_("message", StringArgumentType.greedyString())
                        .executes(context -> {
                            // greedyString takes the rest of the input, spaces included, so it has
                            // to be the last argument; PortalEventHandler builds a component from
                            // the stored text with the required level as its argument.
                            String message = StringArgumentType.getString(context, "message");
                            Config.insufficientLevelMessage = message;
                            context.getSource().m_288197_(() -> 
                                Component.m_237113_("Insufficient level message set to: " + message), true);
                            return 1;
                        })
                    )
                )
                .then(Commands.m_82127_("reload")
                    .executes(context -> {
                        // onLoad never reads its event parameter, so passing null works; it copies
                        // every spec value into the cached fields.
                        Config.onLoad(null);
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("Threshold config reloaded from file"), true);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("status")
                    .executes(context -> {
                        // Reads only the cached fields, so it shows the values now in effect,
                        // including any set by command since the last reload.
                        CommandSourceStack source = context.getSource();
                        source.m_288197_(() -> 
                            Component.m_237113_("=== Threshold Mod Status ==="), false);
                        source.m_288197_(() -> 
                            Component.m_237113_("Nether Portal: Level " + Config.netherPortalLevelRequirement + ", Destroy Frame: " + Config.netherPortalDestroyFrame), false);
                        source.m_288197_(() -> 
                            Component.m_237113_("End Portal: Level " + Config.endPortalLevelRequirement + ", Destroy Frame: " + Config.endPortalDestroyFrame), false);
                        source.m_288197_(() -> 
                            Component.m_237113_("Message: " + Config.insufficientLevelMessage), false);
                        return 1;
                    })
                )
        );
    }
}
