/*
 * Mutable static fields for app-wide values; none is set here.
 */
package com.bravator.chocolaterecipes.utils;

import android.util.DisplayMetrics;

public class Constant {
	public static int animationid;
	public static DisplayMetrics metrics;
	public static int TEXT_SIZE;
}
