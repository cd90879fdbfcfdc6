/*
 * Maps dimension resource names to int ids. The size behind each id is scaled for the screen
 * density only when it is read: getDimension returns a float, while getDimensionPixelSize and
 * getDimensionPixelOffset return whole pixels.
 */
package com.brinetix.brainrobot;

public final class R$dimen {
    /**
     * The sixty fields use each number from 2131296256 (home_item_size) to 2131296315
     * (image_grid_item_radius_size) once. They are listed by name, so fields that sit together
     * here are usually not close in value.
     */
    public static final int banner_dot_bpad = 2131296307;
    public static final int banner_dot_space = 2131296308;
    public static final int common_30_space = 2131296282;
    public static final int common_big_text_size = 2131296285;
    public static final int common_btn_height = 2131296294;
    public static final int common_btn_margin_h = 2131296292;
    public static final int common_btn_width = 2131296293;
    public static final int common_chat_head_content_space = 2131296283;
    public static final int common_frame_width = 2131296296;
    public static final int common_harf_padding = 2131296279;
    public static final int common_line_height = 2131296273;
    public static final int common_micro_text_size = 2131296287;
    public static final int common_middle_text_size = 2131296269;
    public static final int common_multi_padding = 2131296281;
    public static final int common_multi_space = 2131296277;
    public static final int common_padding = 2131296280;
    public static final int common_spinner_height = 2131296295;
    public static final int common_text_size = 2131296267;
    public static final int common_title_height = 2131296311;
    public static final int common_vertical_padding = 2131296278;
    public static final int date_content_v_space = 2131296284;
    public static final int emoji_size = 2131296310;
    public static final int face_content_margin_top = 2131296306;
    public static final int face_head_border_size = 2131296301;
    public static final int face_head_padding = 2131296304;
    public static final int face_head_radius_size = 2131296303;
    public static final int face_head_size = 2131296302;
    public static final int face_progress_bg_height = 2131296300;
    /**
     * face_test_common_size, face_test_mid_size and face_test_big_size hold the consecutive values
     * 2131296270, 2131296271 and 2131296272.
     */
    public static final int face_test_big_size = 2131296272;
    public static final int face_test_common_size = 2131296270;
    public static final int face_test_mid_size = 2131296271;
    public static final int face_test_margin_top = 2131296305;
    public static final int home_btn_scape = 2131296290;
    public static final int home_btn_text_size = 2131296288;
    public static final int home_horizontal_space = 2131296257;
    public static final int home_horizontall_padding = 2131296260;
    public static final int home_item_size = 2131296256;
    public static final int home_title_banner_height = 2131296286;
    public static final int home_title_size = 2131296265;
    public static final int home_title_text_size = 2131296268;
    public static final int home_vertical_padding = 2131296259;
    public static final int home_vertical_space = 2131296258;
    public static final int hot_photo_height = 2131296309;
    public static final int image_grid_item_radius_size = 2131296315;
    public static final int image_grid_item_size = 2131296314;
    public static final int list_item_height = 2131296297;
    public static final int menu_pop_height = 2131296264;
    public static final int msg_2h_space = 2131296276;
    public static final int msg_bottom_bar_height = 2131296274;
    /**
     * Although named as a length, this is a dimension id like its neighbours, so a lookup returns
     * a size in pixels, not a count of characters; msg_sing_min_length works the same way.
     */
    public static final int msg_content_max_length = 2131296298;
    public static final int msg_h_space = 2131296275;
    public static final int msg_sing_min_length = 2131296299;
    public static final int park_text_v_space = 2131296289;
    public static final int scene_image_width = 2131296291;
    public static final int screen_harf_image_radius_size = 2131296313;
    public static final int screen_harf_image_size = 2131296312;
    public static final int voice_head_radius_size = 2131296263;
    public static final int voice_head_size = 2131296262;
    public static final int voice_prompt_height = 2131296261;
    public static final int voice_prompt_text_size = 2131296266;
}
