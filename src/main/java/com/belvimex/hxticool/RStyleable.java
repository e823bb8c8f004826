/*
 * Holds one public static int array, attrs, with four fixed values.
 */
package com.belvimex.hxticool;

public final class RStyleable {
    public static final int[] attrs = { 2130771968, 2130771969, 2130771970, 2130771971 };
}
