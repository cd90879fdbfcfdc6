/*
 * Lists the twelve riv_ attribute ids that R$styleable.RoundedImageView gathers, so a view can
 * read all of them in one obtainStyledAttributes call.
 */
package com.brinetix.brainrobot;

public final class R$attr {
    public static final int riv_border_color = 2130771974;
    public static final int riv_border_width = 2130771973;
    /**
     * This is the lowest of the twelve. By value they run corner_radius, top_left, top_right,
     * bottom_left, bottom_right, border_width, border_color, mutate_background, oval, tile_mode,
     * tile_mode_x, tile_mode_y, which is also their order in the styleable array.
     */
    public static final int riv_corner_radius = 2130771968;
    public static final int riv_corner_radius_bottom_left = 2130771971;
    public static final int riv_corner_radius_bottom_right = 2130771972;
    public static final int riv_corner_radius_top_left = 2130771969;
    public static final int riv_corner_radius_top_right = 2130771970;
    public static final int riv_mutate_background = 2130771975;
    public static final int riv_oval = 2130771976;
    public static final int riv_tile_mode = 2130771977;
    public static final int riv_tile_mode_x = 2130771978;
    public static final int riv_tile_mode_y = 2130771979;
}
