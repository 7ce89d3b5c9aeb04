/*
 * Holds one recipe as read from the database, with its id kept as a string; ItemDetailActivity
 * parses that id to an int to step between recipes, so stored ids must be numeric.
 */
package com.bravator.chocolaterecipes.models;

/**
 * One recipe row of the valentine table.
 */
public class ItemModel {
    private String id;
    private String title;
    private String description;
    /**
     * The helper test reads it back after updateFavourite to check the stored flag.
     */
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
