/*
 * Maps color resource names to int ids for Resources.getColor and similar lookups. Every field
 * here is a compile-time constant, so javac copies the number into each class that reads it. A
 * changed value therefore reaches those classes only when they are rebuilt.
 */
package com.brinetix.brainrobot;

public final class R$color {
    /**
     * The thirty-one fields use each number from 2131230720 (progress_bk_color) to 2131230750
     * (tv_blue_and_gray_selector) exactly once, so no two color names share an id.
     */
    public static final int blue = 2131230747;
    public static final int chat_bk_color = 2131230735;
    public static final int color_gray = 2131230733;
    public static final int color_transparent = 2131230734;
    public static final int common_bar_title_color = 2131230728;
    public static final int common_bg_color = 2131230739;
    public static final int common_btn_nor_color = 2131230737;
    public static final int common_btn_press_color = 2131230738;
    public static final int common_btn_txt_color = 2131230740;
    public static final int common_divide_color = 2131230721;
    public static final int common_image_mb_color = 2131230745;
    public static final int common_sub_title_color = 2131230729;
    public static final int common_title_color = 2131230722;
    public static final int dialog_bg_color = 2131230748;
    public static final int face_progress_bg_color = 2131230742;
    public static final int face_test_bg_color = 2131230741;
    public static final int function_bk_color = 2131230736;
    public static final int gray = 2131230746;
    public static final int image_frame_color = 2131230732;
    public static final int indicator_text_color = 2131230730;
    public static final int msg_common_time_color = 2131230731;
    public static final int msg_date_bk_color = 2131230725;
    public static final int msg_edit_frame_color = 2131230723;
    public static final int msg_edit_solid_color = 2131230724;
    public static final int msg_func_bk_color = 2131230744;
    public static final int nav_bottom_bk_color = 2131230727;
    public static final int nav_top_bk_color = 2131230726;
    public static final int progress_bk_color = 2131230720;
    public static final int setting_bg_color = 2131230743;
    public static final int setting_line_color = 2131230749;
    public static final int tv_blue_and_gray_selector = 2131230750;
}
