// Stand-in for Brigadier's Suggestions: a list of suggested texts, written for this project.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The texts suggested for a partly typed token. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }
}
