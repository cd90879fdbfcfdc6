/*
 * Maps view id names to int ids, which layouts assign to views and findViewById searches for.
 * findViewById returns null when the inflated layout holds no view with that id, so an id only
 * works with a layout that declares it. The fields run from clamp, 2131492864, to webview,
 * 2131493001, listed by name rather than by value.
 */
package com.brinetix.brainrobot;

public final class R$id {
    public static final int adview_bar = 2131492939;
    public static final int background = 2131492879;
    public static final int banner_container = 2131492997;
    public static final int bar_bottom = 2131492940;
    public static final int bg_image = 2131492993;
    public static final int bg_text = 2131492994;
    public static final int btn_camera = 2131492937;
    public static final int btn_express = 2131492961;
    public static final int btn_face = 2131492957;
    public static final int btn_joy = 2131492955;
    public static final int btn_layout = 2131492891;
    public static final int btn_left = 2131492929;
    public static final int btn_moral = 2131492958;
    public static final int btn_more = 2131492950;
    public static final int btn_more_menu_cancel = 2131492872;
    public static final int btn_more_menu_chose_from_gallery = 2131492873;
    public static final int btn_more_menu_chose_from_video = 2131492875;
    public static final int btn_more_menu_photograph = 2131492877;
    public static final int btn_photo_select = 2131492938;
    public static final int btn_picture = 2131492956;
    public static final int btn_press_to_speak = 2131492944;
    public static final int btn_right = 2131492930;
    public static final int btn_send = 2131492951;
    public static final int btn_set_mode_keyboard = 2131492943;
    public static final int btn_set_mode_voice = 2131492942;
    public static final int btn_share = 2131492901;
    public static final int btn_sing = 2131492962;
    public static final int btn_story = 2131492960;
    public static final int btn_sub_face = 2131492900;
    public static final int btn_weather = 2131492959;
    public static final int bubble_image = 2131492995;
    public static final int bubble_text = 2131492996;
    public static final int cancel = 2131492892;
    public static final int chat_bg_setting = 2131492991;
    public static final int chat_head_setting = 2131492985;
    public static final int chat_set_layout = 2131492992;
    /**
     * clamp, mirror and repeat take the three lowest ids, 2131492864, 2131492865 and 2131492866.
     */
    public static final int clamp = 2131492864;
    public static final int content_layout = 2131492913;
    public static final int content_msg = 2131492890;
    public static final int content_txt = 2131492882;
    public static final int dots_view = 2131492933;
    public static final int edit = 2131492889;
    public static final int edittext_layout = 2131492945;
    public static final int emoticons_layout = 2131492946;
    public static final int et_sendmessage = 2131492949;
    public static final int face_head = 2131492921;
    public static final int face_result = 2131492902;
    /**
     * face_result is 2131492902, and face_result_1 to face_result_4 are 2131492906 to 2131492909.
     * Because line1 takes 2131492910, face_result_5 and face_result_6 jump to 2131492911 and
     * 2131492912, so the suffix cannot be turned into an id by plain addition.
     */
    public static final int face_result_1 = 2131492906;
    public static final int face_result_2 = 2131492907;
    public static final int face_result_3 = 2131492908;
    public static final int face_result_4 = 2131492909;
    public static final int face_result_5 = 2131492911;
    public static final int face_result_6 = 2131492912;
    public static final int face_score = 2131492918;
    public static final int face_test_prompt = 2131492927;
    public static final int firstpublish = 2131492880;
    public static final int gridview = 2131492894;
    /**
     * guide_view (2131492881) and guideview (2131492931) are different ids, and
     * R$layout.guide_view is a third value. findViewById with the wrong spelling finds another
     * view or null.
     */
    public static final int guide_view = 2131492881;
    public static final int guideview = 2131492931;
    public static final int head_set_layout = 2131492986;
    public static final int home_title = 2131493000;
    public static final int home_title_layout = 2131492867;
    public static final int image = 2131492934;
    public static final int image_edit = 2131492922;
    public static final int image_gview = 2131492936;
    public static final int image_head = 2131492975;
    public static final int image_layout = 2131492917;
    public static final int image_selected = 2131492935;
    public static final int imageview = 2131492914;
    public static final int imageview_cover = 2131492897;
    public static final int imageview_edit_cover = 2131492898;
    public static final int iv_emoticons_checked = 2131492948;
    public static final int iv_emoticons_normal = 2131492947;
    public static final int iv_expression = 2131492973;
    public static final int iv_sendPicture = 2131492977;
    public static final int kuang_image = 2131492920;
    public static final int layout_face_cover = 2131492896;
    public static final int line = 2131492874;
    public static final int line1 = 2131492910;
    public static final int line2 = 2131492876;
    public static final int ll_btn_container = 2131492954;
    public static final int ll_face_container = 2131492953;
    public static final int logo_img = 2131492868;
    public static final int lv_popwindow_list = 2131492972;
    public static final int master_head = 2131492989;
    public static final int master_nick = 2131492990;
    public static final int mirror = 2131492865;
    public static final int moral_edit = 2131492970;
    public static final int moral_layout = 2131492928;
    public static final int moral_prompt = 2131492969;
    public static final int moral_result = 2131492971;
    public static final int moral_test = 2131492968;
    public static final int more = 2131492952;
    public static final int msg_func_copy = 2131492966;
    public static final int msg_func_del = 2131492965;
    public static final int msg_func_resend = 2131492967;
    public static final int msg_status = 2131492982;
    public static final int no_btn = 2131492884;
    /**
     * ok (2131492893) and ok_btn (2131492883) are separate ids, as are no_btn and cancel, so a
     * handler must use the id its own layout sets.
     */
    public static final int ok = 2131492893;
    public static final int ok_btn = 2131492883;
    public static final int op_layout = 2131492899;
    public static final int pop_content = 2131492870;
    /**
     * progress, progress_bar, progress_bar_layout, progress_layout, progress_prompt,
     * progress_title and progress_txt are seven distinct ids, and findViewById needs the exact
     * one.
     */
    public static final int progress = 2131492916;
    public static final int progress_bar = 2131492904;
    public static final int progress_bar_layout = 2131492903;
    public static final int progress_layout = 2131492915;
    public static final int progress_prompt = 2131492926;
    public static final int progress_title = 2131492905;
    public static final int progress_txt = 2131492978;
    public static final int repeat = 2131492866;
    public static final int result_layout = 2131492924;
    public static final int rl_bottom = 2131492941;
    public static final int rl_picture = 2131492981;
    public static final int robot_head = 2131492987;
    public static final int robot_nick = 2131492988;
    /**
     * root, root_view and rootview are three ids, 2131492878, 2131492919 and 2131492895. A layout
     * responds only to the one it declares.
     */
    public static final int root = 2131492878;
    public static final int root_view = 2131492919;
    public static final int rootview = 2131492895;
    public static final int row_recv_pic = 2131492976;
    public static final int score_view = 2131492923;
    public static final int space = 2131492871;
    public static final int spinner = 2131492887;
    public static final int spinner_indicate = 2131492888;
    public static final int spinner_layout = 2131492886;
    public static final int text = 2131492964;
    public static final int timestamp = 2131492974;
    /**
     * title_bar is 2131492885, while title_bar_left and title_bar_right sit near the top of the
     * range at 2131492998 and 2131492999.
     */
    public static final int title_bar = 2131492885;
    public static final int title_bar_left = 2131492998;
    public static final int title_bar_right = 2131492999;
    public static final int tv_ack = 2131492983;
    public static final int tv_delivered = 2131492984;
    public static final int tv_userid = 2131492979;
    public static final int upload_statics_progress = 2131492925;
    public static final int vPager = 2131492932;
    public static final int version_txt = 2131492869;
    public static final int voice_content = 2131492980;
    public static final int voice_content_listview = 2131492963;
    /**
     * This is the highest id in the class, one above home_title (2131493000).
     */
    public static final int webview = 2131493001;
}
