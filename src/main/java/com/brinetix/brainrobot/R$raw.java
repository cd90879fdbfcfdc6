/*
 * Holds one raw resource id; Resources.openRawResource returns the stored bytes without processing
 * them.
 */
package com.brinetix.brainrobot;

public final class R$raw {
    public static final int outgoing = 2131034112;
}
