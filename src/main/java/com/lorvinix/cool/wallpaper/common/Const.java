/*
 * Holds the shared-preferences file name, the two rating flag keys read and written by the rating
 * and suggestion screens, and an ITEM_SELECTED key.
 */
package com.lorvinix.cool.wallpaper.common;

public class Const {
    public static String PREFERENCES = "com.lorvinix.cool.wallpaper.common.PREFERENCES";

    public static String PREFERENCES_RATING = "com.lorvinix.cool.wallpaper.common.PREFERENCES_RATING";
    public static String PREFERENCES_RATING_ALREADY = "com.lorvinix.cool.wallpaper.common.PREFERENCES_RATING_ALREADY";

    public static String ITEM_SELECTED = "com.lorvinix.cool.wallpaper.common.ITEM_SELECTED";
}
