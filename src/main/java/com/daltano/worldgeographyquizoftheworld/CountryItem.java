/*
 * The constructor sets both fields and only getters follow, so an item never changes once built.
 */
package com.daltano.worldgeographyquizoftheworld;

/**
 * One quiz entry: a country's name and the drawable of its flag.
 */
public class CountryItem {
    private String name;
    private int image;

    public CountryItem(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
