package com.jalrivel.balagan.model;

/**
 * One card: a question or dare of a category, with Constants.PLAYER_PLACE_HOLDER where a player's
 * name goes.
 */
public class Quiz {

    private Category category;
    private String text;

    public Quiz(Category category, String text) {
        this.category = category;
        this.text = text;
    }

    public Category getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }
}
