package com.lorberen.deathtracker.util;

/** Turns a dimension id into the name the death chat message shows. */
public final class DimensionNames {

    private DimensionNames() {}

    /**
     * The path's words, split at underscores, each capitalised: minecraft:the_nether gives
     * "The Nether". A dimension of another namespace also names that namespace, so
     * mymod:crystal_caves gives "Crystal Caves (mymod)".
     */
    public static String friendly(String namespace, String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return "minecraft".equals(namespace) ? name.toString() : name + " (" + namespace + ")";
    }
}
