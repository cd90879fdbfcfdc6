/*
 * Holds the single integer resource id, which is read as a number through Resources.getInteger.
 */
package com.brinetix.brainrobot;

public final class R$integer {
    public static final int tv_icon_number = 2131427328;
}
