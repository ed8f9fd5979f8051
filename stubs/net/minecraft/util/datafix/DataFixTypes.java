// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.util.datafix;

/** What kind of data a saved file holds, for upgrading it; the stand-in upgrades nothing. */
public enum DataFixTypes {}
