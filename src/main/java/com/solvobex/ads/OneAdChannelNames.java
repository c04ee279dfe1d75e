/*
 * A final holder of string constants, with no instances or behaviour.
 */
package com.solvobex.ads;

/**
 * The names that channels report from getName.
 */
public final class OneAdChannelNames {

    public static final String AD_CHANNEL_UPARPU = "uparpu";
}
