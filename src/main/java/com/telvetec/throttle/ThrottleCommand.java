/*
 * Lets an operator read or write one heater's throttle through a single root command with get and
 * set branches, both resolving the position through a shared helper. The get branch reports the
 * stored value even when the feature is disabled. The set branch goes through
 * ThrottleNetwork.setAndSync, so the new value is clamped, saved and pushed to every client
 * tracking the chunk. Both branches return the throttle as the command result.
 */
package com.telvetec.throttle;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.telvetec.throttle.network.ThrottleNetwork;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * {@code /heaterthrottle get <pos>} / {@code set <pos> <0-15>} &mdash; an
 * operator-only command to read or change a heater's throttle. Calls
 * {@link ThrottleData} and {@link ThrottleNetwork#setAndSync} directly and does
 * not check whether the feature is enabled.
 */
public final class ThrottleCommand {

    private static final SimpleCommandExceptionType NOT_A_HEATER = new SimpleCommandExceptionType(
            Component.translatable("tfc_better_crucible.command.not_a_heater"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier rejects a value outside MIN..MAX while parsing, so set never sees 16 or -1 and
        // the clamp in ThrottleData.set is not reached from here.
        dispatcher.register(Commands.literal("heaterthrottle")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("get")
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .executes(ThrottleCommand::get)))
                .then(Commands.literal("set")
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .then(Commands.argument("value", IntegerArgumentType.integer(
                                        ThrottleData.MIN, ThrottleData.MAX))
                                        .executes(ThrottleCommand::set)))));
    }

    private static int get(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        FurnaceHeaterBlockEntity heater = heater(ctx);
        // This reads the stored setting rather than ThrottleData.effective, so it can show a
        // nonzero throttle that has no effect while the feature is off.
        int value = ThrottleData.get(heater);
        // Reply with the setting and its resulting temperature; not broadcast to other operators.
        ctx.getSource().sendSuccess(
                () -> Component.translatable("tfc_better_crucible.command.get", value, ThrottleText.temperature(value)),
                false);
        // The result equals the throttle, so a heater at 0 yields a command result of 0.
        return value;
    }

    private static int set(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        FurnaceHeaterBlockEntity heater = heater(ctx);
        int value = IntegerArgumentType.getInteger(ctx, "value");
        ThrottleNetwork.setAndSync(heater, value);
        // Passing true sends the change notice to other operators as well; get passes false.
        ctx.getSource().sendSuccess(
                () -> Component.translatable("tfc_better_crucible.command.set", value, ThrottleText.temperature(value)),
                true);
        return value;
    }

    private static FurnaceHeaterBlockEntity heater(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // getLoadedBlockPos throws on its own for unloaded or out-of-world positions, so a null
        // from getHeater afterwards means the block holds no heater.
        BlockPos pos = BlockPosArgument.getLoadedBlockPos(ctx, "pos");
        FurnaceHeaterBlockEntity heater = ThrottleData.getHeater(ctx.getSource().getLevel(), pos);
        if (heater == null) {
            // Throwing the syntax exception makes Brigadier report the translated message to the
            // sender and fail the command.
            throw NOT_A_HEATER.create();
        }
        return heater;
    }

    private ThrottleCommand() {
    }
}
