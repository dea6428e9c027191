/*
 * Holds a custom permission name built from the app's package name.
 */
package com.lorvinix.cool.wallpaper;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvinix.cool.wallpaper.permission.C2D_MESSAGE";
    }
}
