// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
