// Stand-in, not the real Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    /** above */
    public BlockPos m_6630_(int n) {
        return new BlockPos(x, y + n, z);
    }

    /** north */
    public BlockPos m_122012_() {
        return new BlockPos(x, y, z - 1);
    }

    /** south */
    public BlockPos m_122019_() {
        return new BlockPos(x, y, z + 1);
    }

    /** east */
    public BlockPos m_122029_() {
        return new BlockPos(x + 1, y, z);
    }

    /** west */
    public BlockPos m_122024_() {
        return new BlockPos(x - 1, y, z);
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    @Override
    public String toString() {
        // This prints "x y z", whereas Minecraft's form names each axis.
        return x + " " + y + " " + z;
    }
}
