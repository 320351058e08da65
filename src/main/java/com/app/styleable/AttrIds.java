/*
 * Holds attribute positions and arrays of attribute resource ids as constants. The attrIndex
 * values run from 0 to 31. Each value from 0 to 5 has two equal names, one with an a suffix and
 * one with a b suffix, so either name of a pair gives the same position.
 */
package com.app.styleable;

public final class AttrIds {
    public static final int attrIndex21 = 21;

    public static final int attrIndex9 = 9;

    public static final int attrIndex30 = 30;

    public static final int attrIndex31 = 31;

    public static final int attrIndex1a = 1;

    public static final int attrIndex10 = 10;

    public static final int attrIndex19 = 19;

    public static final int attrIndex29 = 29;

    public static final int attrIndex23 = 23;

    public static final int attrIndex3a = 3;

    public static final int attrIndex25 = 25;

    public static final int attrIndex11 = 11;

    public static final int attrIndex24 = 24;

    public static final int attrIndex2a = 2;

    public static final int attrIndex7 = 7;

    public static final int attrIndex26 = 26;

    public static final int attrIndex5a = 5;

    public static final int attrIndex14 = 14;

    public static final int attrIndex3b = 3;

    public static final int attrIndex5b = 5;

    public static final int attrIndex28 = 28;

    public static final int attrIndex16 = 16;

    public static final int attrIndex0a = 0;

    public static final int attrIndex2b = 2;

    public static final int attrIndex18 = 18;

    public static final int attrIndex8 = 8;

    public static final int attrIndex6 = 6;

    public static final int attrIndex12 = 12;

    public static final int attrIndex22 = 22;

    public static final int attrIndex1b = 1;

    public static final int attrIndex13 = 13;

    public static final int attrIndex4a = 4;

    public static final int attrIndex17 = 17;

    public static final int attrIndex20 = 20;

    public static final int attrIndex15 = 15;

    public static final int attrIndex27 = 27;

    public static final int attrIndex0b = 0;

    public static final int attrIndex4b = 4;

    /**
     * Thirty-two ids in ascending order, so positions 0 to 31 cover the full range of the
     * attrIndex values. One value inside the run is absent, so the last entry is not the first
     * plus 31.
     */
    public static final int[] attrGroupOf32 = {2130969914, 2130969915, 2130969916, 2130969917, 2130969918,
            2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926,
            2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934,
            2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943,
            2130969944, 2130969945, 2130969946};
    /**
     * Six consecutive ascending ids, so only index values 0 to 5 are in range here. Higher ones
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroupOf6 = {2130969477, 2130969478, 2130969479, 2130969480, 2130969481,
            2130969482};
    /**
     * Twenty-four ascending ids that partly overlap attrGroupOf32 but start three below it, so the
     * same position picks a different id in each array. For example, position 0 is 2130969911 here
     * and 2130969914 there.
     */
    public static final int[] attrGroupOf24 = {2130969911, 2130969912, 2130969913, 2130969914, 2130969915,
            2130969916, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969928, 2130969929,
            2130969930, 2130969931, 2130969932, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940,
            2130969941, 2130969942, 2130969943};
    /**
     * Twenty-five ascending ids, so positions 25 to 31 are past its end and the higher index
     * values cannot be used on it.
     */
    public static final int[] attrGroupOf25 = {2130969914, 2130969915, 2130969916, 2130969925, 2130969926,
            2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934,
            2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942,
            2130969943, 2130969944, 2130969945, 2130969946};
}
