/*
 * Exposes two permission names as string constants, grouped under a nested permission class.
 */
package com.dalvenix.ecare_pro;

public final class Manifest {
    public static final class permission {
        public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
        /**
         * Unlike the other constant, this name uses the app's own package prefix.
         */
        public static final String C2D_MESSAGE="com.dalvenix.ecare_pro.permission.C2D_MESSAGE";
    }
}
