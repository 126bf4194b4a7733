/*
 * Holds one permission name string constant, nested in a permission class.
 */
package com.zennovel.standMyHeroes;

/** Auto-generated manifest class. */
public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE="com.zennovel.standMyHeroesDebug.permission.C2D_MESSAGE";
    }
}
