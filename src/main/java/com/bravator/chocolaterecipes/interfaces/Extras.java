/*
 * Intent extra keys and the two list modes used for item navigation.
 */
package com.bravator.chocolaterecipes.interfaces;

public interface Extras {
    public static final String DATA = "id";
    public static final String SELECTION = "from";
    public static final int ALL_LIST = 0;
    public static final int FAVOURITE_LIST = 1;
}
