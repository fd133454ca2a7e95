package com.ralnoren.khbnew.base;

/**
 * Values shared between screens.
 */
public class CommonData {
    /** 1 = register, 2 = forgot password (set from RegisterFristActivity's "FLAG"). */
    public static int registerForgetFlag = 1;
    /** Seconds left before an SMS code may be sent again. */
    public static int timeNum = 60;
    /** Page size of the paged lists. */
    public static final int PAGE_COUNT = 10;
}
