/*
 * Greeting entry of id, title and image path. Grid entries carry an empty title, while Home's
 * greeting categories keep theirs.
 */
package com.telvono.imcinternational.util;

public class Greating_pojo {
    private String id;
    private String title;
    private String image;

    public Greating_pojo(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
