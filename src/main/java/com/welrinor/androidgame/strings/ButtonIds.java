/*
 * Integer ids for the menu buttons, so that one listener can switch on which button was pressed; 0
 * means no action.
 */
package com.welrinor.androidgame.strings;

/** Ids that MenuScreen's button listener dispatches on. */
public final class ButtonIds {
    public static final int noAction = 0;
    public static final int showModes = 1;
    public static final int levelSelect = 2;
    public static final int platformServices = 3;
    public static final int extraServices = 4;
    /**
     * modeOne to modeThree are button ids and differ from GameSettings' mode numbers 1 to 3.
     */
    public static final int modeOne = 5;
    public static final int modeTwo = 6;
    public static final int modeThree = 7;
    public static final int back = 8;
}
