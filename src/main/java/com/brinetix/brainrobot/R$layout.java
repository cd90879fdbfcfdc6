/*
 * Maps layout resource names to int ids for Activity.setContentView and LayoutInflater.inflate.
 * Here the name order and the values agree: each field is one above the one before, from
 * about_view at 2130903040 to webview_act at 2130903071, thirty-two in all.
 */
package com.brinetix.brainrobot;

public final class R$layout {
    public static final int about_view = 2130903040;
    public static final int choice_menu = 2130903041;
    public static final int cover_act = 2130903042;
    public static final int dialog_view = 2130903043;
    public static final int edit_act = 2130903044;
    public static final int expression_gridview = 2130903045;
    public static final int face_play_view = 2130903046;
    public static final int face_result_layout = 2130903047;
    public static final int face_share_view = 2130903048;
    public static final int face_share_viewb = 2130903049;
    public static final int face_test_act = 2130903050;
    /**
     * guide_view here (2130903051) names a whole layout, while R$id.guide_view (2131492881) names
     * a view, so the two cannot be used in place of each other.
     */
    public static final int guide_view = 2130903051;
    public static final int image_gridview_item = 2130903052;
    public static final int image_set_act = 2130903053;
    public static final int intelligent_voice = 2130903054;
    public static final int item_text = 2130903055;
    /**
     * menu_pop1, menu_pop2 and menu_pop3 are three separate layouts, 2130903056 to 2130903058.
     */
    public static final int menu_pop1 = 2130903056;
    public static final int menu_pop2 = 2130903057;
    public static final int menu_pop3 = 2130903058;
    public static final int moral_text_result_view = 2130903059;
    public static final int pop_window_with_list = 2130903060;
    public static final int row_expression = 2130903061;
    public static final int row_received_picture = 2130903062;
    public static final int row_recv_sing = 2130903063;
    public static final int row_recv_txt = 2130903064;
    public static final int row_send_txt = 2130903065;
    public static final int row_sent_picture = 2130903066;
    public static final int settings_view = 2130903067;
    public static final int show_big_image_act = 2130903068;
    public static final int simple_declaring = 2130903069;
    public static final int title_bar_layout = 2130903070;
    public static final int webview_act = 2130903071;
}
