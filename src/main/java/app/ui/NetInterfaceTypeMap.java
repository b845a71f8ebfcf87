/*
 * Builds, once at class load, an array indexed by NetInterface.Type ordinal that holds case
 * numbers 1 to 5.
 */
package app.ui;

import dev.pribevia.NetCombiner.util.NetInterface;

/**
 * Maps each NetInterface.Type to its case index for switch statements.
 */
public abstract class NetInterfaceTypeMap {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // Slots that are never set stay 0, which no case uses; e.g. the slot at WIFI's ordinal
        // holds 2.
        int[] map = new int[NetInterface.Type.values().length];
        // Each NoSuchFieldError is ignored, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            map[NetInterface.Type.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[NetInterface.Type.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[NetInterface.Type.ETH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[NetInterface.Type.CELLULAR_1.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[NetInterface.Type.CELLULAR_2.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        CASE_BY_ORDINAL = map;
    }
}
