/*
 * Lists six animation resource ids as int constants, the form that AnimationUtils.loadAnimation
 * and Activity.overridePendingTransition take.
 */
package com.brinetix.brainrobot;

public final class R$anim {
    public static final int slide_in_from_left = 2130968576;
    public static final int slide_in_from_right = 2130968577;
    public static final int slide_out_to_left = 2130968578;
    public static final int slide_out_to_right = 2130968579;
    public static final int zoo_out = 2130968580;
    public static final int zoom_in = 2130968581;
}
