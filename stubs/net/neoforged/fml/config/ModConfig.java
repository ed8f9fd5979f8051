// Stand-in for NeoForge 21.1 (see README): called members only.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** One registered config; the stand-in keeps no file, so only its spec. */
public class ModConfig {
    private final ModConfigSpec spec;

    public ModConfig(ModConfigSpec spec) {
        this.spec = spec;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public enum Type {
        CLIENT,
        SERVER
    }
}
