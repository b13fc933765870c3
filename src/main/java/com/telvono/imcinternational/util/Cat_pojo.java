/*
 * Id and display name of one video category. Home passes the first category's id to Tab1.
 */
package com.telvono.imcinternational.util;

public class Cat_pojo {
    private String id;
    private String category_name;

    public Cat_pojo(String id, String category_name) {
        this.id = id;
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
