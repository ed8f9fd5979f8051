// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity {
    protected Level level;
    private double x;
    private double y;
    private double z;

    public LivingEntity(Level level) {
        this.level = level;
    }

    /**
     * setPos here only stores the coordinates; Minecraft's also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Level level() {
        return level;
    }
}
