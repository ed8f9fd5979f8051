// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** A chat text: its own text, then its siblings in order. */
public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Styles only colour the text, and the host shows plain text. */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /** The plain text, styles left out. */
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        for (Component sibling : siblings) all.append(sibling.getString());
        return all.toString();
    }
}
