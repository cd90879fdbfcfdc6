/*
 * Pairs an attribute array with index constants for reading RoundedImageView attributes.
 * obtainStyledAttributes takes the array and returns a TypedArray whose slot i holds the value for
 * the array's i-th attribute. Each RoundedImageView_ constant must therefore equal its attribute's
 * position in the array.
 */
package com.brinetix.brainrobot;

public final class R$styleable {
    /**
     * The array lists thirteen ids in ascending numeric order: 16843037 first, then the twelve
     * riv_ ids. Reordering it would shift every slot the index constants below point to.
     */
    public static final int[] RoundedImageView = {16843037, R$attr.riv_corner_radius, R$attr.riv_corner_radius_top_left, R$attr.riv_corner_radius_top_right, R$attr.riv_corner_radius_bottom_left, R$attr.riv_corner_radius_bottom_right, R$attr.riv_border_width, R$attr.riv_border_color, R$attr.riv_mutate_background, R$attr.riv_oval, R$attr.riv_tile_mode, R$attr.riv_tile_mode_x, R$attr.riv_tile_mode_y};
    /**
     * Index 0 reads the first array entry, 16843037, which has no field in R$attr.
     */
    public static final int RoundedImageView_android_scaleType = 0;
    /**
     * For example, riv_border_color is 7 and reads the eighth entry, R$attr.riv_border_color.
     * riv_border_width is 6 and reads the slot before it, even though border_color is listed first
     * here.
     */
    public static final int RoundedImageView_riv_border_color = 7;
    public static final int RoundedImageView_riv_border_width = 6;
    public static final int RoundedImageView_riv_corner_radius = 1;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
    public static final int RoundedImageView_riv_corner_radius_top_left = 2;
    public static final int RoundedImageView_riv_corner_radius_top_right = 3;
    public static final int RoundedImageView_riv_mutate_background = 8;
    public static final int RoundedImageView_riv_oval = 9;
    public static final int RoundedImageView_riv_tile_mode = 10;
    public static final int RoundedImageView_riv_tile_mode_x = 11;
    public static final int RoundedImageView_riv_tile_mode_y = 12;
}
