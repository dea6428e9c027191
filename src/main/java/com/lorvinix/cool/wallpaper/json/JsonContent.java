/*
 * Holds a single rating flag as a bean with a getter and setter.
 */
package com.lorvinix.cool.wallpaper.json;

public class JsonContent {
    private boolean rating;

    public boolean isRating() {
        return rating;
    }

    public void setRating(boolean rating) {
        this.rating = rating;
    }


}
