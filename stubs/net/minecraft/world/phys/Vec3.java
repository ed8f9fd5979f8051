// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {}
