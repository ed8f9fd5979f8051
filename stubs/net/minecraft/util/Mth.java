// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** Rounds toward negative infinity. */
    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
