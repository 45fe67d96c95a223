/*
 * Holds the app's custom receive permission name as a string constant.
 */
package com.talvonia.view;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.talvonia.view.permission.MIPUSH_RECEIVE";
    }
}
