// Stand-in, not the real Minecraft: blocks by position and the shared spawn; prints what breaks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private BlockPos spawn = new BlockPos(0, 64, 0);

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.f_50016_));
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        // This removes and prints even when nothing is stored, whereas Minecraft's destroyBlock
        // returns false for air and does nothing else.
        Block block = blocks.remove(pos);
        System.out.println("Broke " + block + " at " + pos);
        return block != null;
    }

    /** getSharedSpawnPos */
    public BlockPos m_220360_() {
        return spawn;
    }

    public void setSpawn(BlockPos spawn) {
        this.spawn = spawn;
    }
}
