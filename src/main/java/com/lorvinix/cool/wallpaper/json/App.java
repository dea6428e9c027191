/*
 * Holds one suggested app as Gson fills it from matching JSON keys; a key absent from the entry
 * leaves that field null.
 */
package com.lorvinix.cool.wallpaper.json;

/**
 * A suggested app, read by Gson from the apps file in the assets.
 */
public class App {
    private String title;
    private String description;
    private String imageLink;
    private String appLink;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getAppLink() {
        return appLink;
    }
}
