/*
 * Maps drawable resource names to int ids for Resources.getDrawable, ImageView.setImageResource
 * and similar calls. The 320 fields are listed by name, and apart from two ssdk_ entries their
 * values rise by one down the list. Together the values fill 2130837504 to 2130837823 with no gaps
 * or repeats. Because every field is a plain int, the compiler accepts an id from another resource
 * class where a drawable is expected, and the mistake shows only at run time.
 */
package com.brinetix.brainrobot;

public final class R$drawable {
    /**
     * This is the lowest drawable id, 2130837504. Each later field up to
     * ssdk_oks_classic_platform_cell_back is one greater than the field above it.
     */
    public static final int btn_camera_selector = 2130837504;
    public static final int btn_cancel = 2130837505;
    public static final int btn_express_selector = 2130837506;
    public static final int btn_face_selector = 2130837507;
    public static final int btn_img_bg_selector = 2130837508;
    public static final int btn_joy_selector = 2130837509;
    public static final int btn_menu_bottom = 2130837510;
    public static final int btn_menu_middle = 2130837511;
    public static final int btn_menu_more = 2130837512;
    public static final int btn_menu_one = 2130837513;
    public static final int btn_menu_top = 2130837514;
    public static final int btn_moral_selector = 2130837515;
    public static final int btn_photo_selector = 2130837516;
    public static final int btn_picture_selector = 2130837517;
    public static final int btn_quit = 2130837518;
    public static final int btn_save_selector = 2130837519;
    public static final int btn_sing_selector = 2130837520;
    public static final int btn_story_selector = 2130837521;
    public static final int btn_title_back = 2130837522;
    public static final int btn_title_right_op = 2130837523;
    public static final int btn_weather_selector = 2130837524;
    public static final int button_1 = 2130837525;
    public static final int button_2 = 2130837526;
    public static final int button_shang_1 = 2130837527;
    public static final int button_shang_2 = 2130837528;
    public static final int button_xia_1 = 2130837529;
    public static final int button_xia_2 = 2130837530;
    public static final int button_zhong_1 = 2130837531;
    public static final int button_zhong_2 = 2130837532;
    /**
     * cancel and cancel_p are 2130837533 and 2130837534. R$id also has a cancel field, with the
     * different value 2131492892, so the class prefix decides which resource a bare name means.
     */
    public static final int cancel = 2130837533;
    public static final int cancel_p = 2130837534;
    public static final int chat_express = 2130837535;
    public static final int chat_express_pressed = 2130837536;
    public static final int chat_face = 2130837537;
    public static final int chat_face_pressed = 2130837538;
    public static final int chat_joy = 2130837539;
    public static final int chat_joy_pressed = 2130837540;
    public static final int chat_moral = 2130837541;
    public static final int chat_moral_pressed = 2130837542;
    public static final int chat_picture = 2130837543;
    public static final int chat_picture_pressed = 2130837544;
    public static final int chat_press_speak_btn = 2130837545;
    public static final int chat_send_btn_selector = 2130837546;
    public static final int chat_sing = 2130837547;
    public static final int chat_sing_pressed = 2130837548;
    public static final int chat_story = 2130837549;
    public static final int chat_story_pressed = 2130837550;
    public static final int chat_tosing_selector = 2130837551;
    public static final int chat_weather = 2130837552;
    public static final int chat_weather_pressed = 2130837553;
    public static final int chatfrom_bg = 2130837554;
    public static final int chatfrom_bg_focused = 2130837555;
    public static final int chatfrom_bg_normal = 2130837556;
    public static final int chatfrom_img_bg = 2130837557;
    public static final int chatfrom_img_bg_focused = 2130837558;
    public static final int chatfrom_img_bg_normal = 2130837559;
    public static final int chatting_biaoqing_btn_enable = 2130837560;
    public static final int chatting_biaoqing_btn_normal = 2130837561;
    public static final int chatting_setmode_keyboard_btn = 2130837562;
    public static final int chatting_setmode_keyboard_btn_normal = 2130837563;
    public static final int chatting_setmode_keyboard_btn_pressed = 2130837564;
    public static final int chatting_setmode_voice_btn = 2130837565;
    public static final int chatting_setmode_voice_btn_normal = 2130837566;
    public static final int chatting_setmode_voice_btn_pressed = 2130837567;
    public static final int chatto_bg = 2130837568;
    public static final int chatto_bg_focused = 2130837569;
    public static final int chatto_bg_normal = 2130837570;
    public static final int chatto_img_bg = 2130837571;
    public static final int chatto_img_bg_focused = 2130837572;
    public static final int chatto_img_bg_normal = 2130837573;
    public static final int common_btn_normal = 2130837574;
    public static final int common_btn_pressed = 2130837575;
    public static final int common_btn_selector = 2130837576;
    public static final int common_edit_bg = 2130837577;
    public static final int common_image_edit_bg = 2130837578;
    public static final int common_msg_frame_shape = 2130837579;
    public static final int dashed_divider = 2130837580;
    public static final int default_big_image = 2130837581;
    public static final int default_image = 2130837582;
    public static final int default_moral = 2130837583;
    public static final int default_url_image = 2130837584;
    public static final int dot_big = 2130837585;
    /**
     * e100 through e189 are ninety consecutive ids, 2130837586 to 2130837675, in the same order as
     * their numbers, so e100 + k has the value 2130837586 + k. For example, e150 is 2130837586 +
     * 50 = 2130837636. Code that works out ids this way depends on this block staying exactly as
     * it is.
     */
    public static final int e100 = 2130837586;
    public static final int e101 = 2130837587;
    public static final int e102 = 2130837588;
    public static final int e103 = 2130837589;
    public static final int e104 = 2130837590;
    public static final int e105 = 2130837591;
    public static final int e106 = 2130837592;
    public static final int e107 = 2130837593;
    public static final int e108 = 2130837594;
    public static final int e109 = 2130837595;
    public static final int e110 = 2130837596;
    public static final int e111 = 2130837597;
    public static final int e112 = 2130837598;
    public static final int e113 = 2130837599;
    public static final int e114 = 2130837600;
    public static final int e115 = 2130837601;
    public static final int e116 = 2130837602;
    public static final int e117 = 2130837603;
    public static final int e118 = 2130837604;
    public static final int e119 = 2130837605;
    public static final int e120 = 2130837606;
    public static final int e121 = 2130837607;
    public static final int e122 = 2130837608;
    public static final int e123 = 2130837609;
    public static final int e124 = 2130837610;
    public static final int e125 = 2130837611;
    public static final int e126 = 2130837612;
    public static final int e127 = 2130837613;
    public static final int e128 = 2130837614;
    public static final int e129 = 2130837615;
    public static final int e130 = 2130837616;
    public static final int e131 = 2130837617;
    public static final int e132 = 2130837618;
    public static final int e133 = 2130837619;
    public static final int e134 = 2130837620;
    public static final int e135 = 2130837621;
    public static final int e136 = 2130837622;
    public static final int e137 = 2130837623;
    public static final int e138 = 2130837624;
    public static final int e139 = 2130837625;
    public static final int e140 = 2130837626;
    public static final int e141 = 2130837627;
    public static final int e142 = 2130837628;
    public static final int e143 = 2130837629;
    public static final int e144 = 2130837630;
    public static final int e145 = 2130837631;
    public static final int e146 = 2130837632;
    public static final int e147 = 2130837633;
    public static final int e148 = 2130837634;
    public static final int e149 = 2130837635;
    public static final int e150 = 2130837636;
    public static final int e151 = 2130837637;
    public static final int e152 = 2130837638;
    public static final int e153 = 2130837639;
    public static final int e154 = 2130837640;
    public static final int e155 = 2130837641;
    public static final int e156 = 2130837642;
    public static final int e157 = 2130837643;
    public static final int e158 = 2130837644;
    public static final int e159 = 2130837645;
    public static final int e160 = 2130837646;
    public static final int e161 = 2130837647;
    public static final int e162 = 2130837648;
    public static final int e163 = 2130837649;
    public static final int e164 = 2130837650;
    public static final int e165 = 2130837651;
    public static final int e166 = 2130837652;
    public static final int e167 = 2130837653;
    public static final int e168 = 2130837654;
    public static final int e169 = 2130837655;
    public static final int e170 = 2130837656;
    public static final int e171 = 2130837657;
    public static final int e172 = 2130837658;
    public static final int e173 = 2130837659;
    public static final int e174 = 2130837660;
    public static final int e175 = 2130837661;
    public static final int e176 = 2130837662;
    public static final int e177 = 2130837663;
    public static final int e178 = 2130837664;
    public static final int e179 = 2130837665;
    public static final int e180 = 2130837666;
    public static final int e181 = 2130837667;
    public static final int e182 = 2130837668;
    public static final int e183 = 2130837669;
    public static final int e184 = 2130837670;
    public static final int e185 = 2130837671;
    public static final int e186 = 2130837672;
    public static final int e187 = 2130837673;
    public static final int e188 = 2130837674;
    public static final int e189 = 2130837675;
    public static final int edit_fengmian = 2130837676;
    public static final int edit_fengmian_press = 2130837677;
    public static final int face_btn_again = 2130837678;
    public static final int face_btn_back = 2130837679;
    public static final int face_btn_moral_test = 2130837680;
    public static final int face_btn_normal = 2130837681;
    public static final int face_btn_photo = 2130837682;
    public static final int face_btn_pressed = 2130837683;
    public static final int face_btn_share = 2130837684;
    public static final int face_head_bord = 2130837685;
    public static final int face_score_bg = 2130837686;
    public static final int face_test_bg = 2130837687;
    /**
     * Same name as R$id.firstpublish (2131492880), but this is a separate drawable id, 2130837688.
     */
    public static final int firstpublish = 2130837688;
    public static final int frame_shape = 2130837689;
    public static final int func_btn_again = 2130837690;
    public static final int func_btn_again_p = 2130837691;
    public static final int func_btn_back = 2130837692;
    public static final int func_btn_back_p = 2130837693;
    public static final int func_btn_moral_test = 2130837694;
    public static final int func_btn_moral_test_p = 2130837695;
    public static final int func_btn_photo = 2130837696;
    public static final int func_btn_photo_p = 2130837697;
    public static final int func_btn_share = 2130837698;
    public static final int func_btn_share_p = 2130837699;
    /**
     * guide_default and guide_focus are the adjacent ids 2130837700 and 2130837701.
     */
    public static final int guide_default = 2130837700;
    public static final int guide_focus = 2130837701;
    public static final int ib_selectalbum_false = 2130837702;
    public static final int ib_selectalbum_true = 2130837703;
    public static final int ib_takephoto_false = 2130837704;
    public static final int ib_takephoto_true = 2130837705;
    public static final int ic_launcher = 2130837706;
    public static final int img_edit_selector = 2130837707;
    public static final int img_frame = 2130837708;
    public static final int img_selected = 2130837709;
    public static final int input_bg = 2130837710;
    public static final int iv_chatbg = 2130837711;
    public static final int iv_chathead = 2130837712;
    /**
     * ivchat_bg_01 to ivchat_bg_05 run from 2130837713 to 2130837717, so ivchat_bg_0n equals
     * 2130837712 + n.
     */
    public static final int ivchat_bg_01 = 2130837713;
    public static final int ivchat_bg_02 = 2130837714;
    public static final int ivchat_bg_03 = 2130837715;
    public static final int ivchat_bg_04 = 2130837716;
    public static final int ivchat_bg_05 = 2130837717;
    public static final int jiantou = 2130837718;
    public static final int line_shape = 2130837719;
    /**
     * masterheader1 to masterheader9 hold 2130837720 to 2130837728, so masterheaderN equals
     * 2130837719 + N. For instance, masterheader5 is 2130837719 + 5 = 2130837724.
     */
    public static final int masterheader1 = 2130837720;
    public static final int masterheader2 = 2130837721;
    public static final int masterheader3 = 2130837722;
    public static final int masterheader4 = 2130837723;
    public static final int masterheader5 = 2130837724;
    public static final int masterheader6 = 2130837725;
    public static final int masterheader7 = 2130837726;
    public static final int masterheader8 = 2130837727;
    public static final int masterheader9 = 2130837728;
    public static final int menu = 2130837729;
    public static final int menu_p = 2130837730;
    public static final int mm_title_back = 2130837731;
    public static final int mm_title_back_press = 2130837732;
    public static final int msg_date_bk_shape = 2130837733;
    public static final int msg_edit_frame_shape = 2130837734;
    public static final int msg_func_left_selector = 2130837735;
    public static final int msg_func_mid_selector = 2130837736;
    public static final int msg_func_one_selector = 2130837737;
    public static final int msg_func_right_selector = 2130837738;
    /**
     * msg_state_fail_resend (2130837739), its _pressed variant (2130837740) and
     * msg_state_failed_resend (2130837741) are three separate ids whose names differ by only a few
     * letters, so each reference needs the exact spelling.
     */
    public static final int msg_state_fail_resend = 2130837739;
    public static final int msg_state_fail_resend_pressed = 2130837740;
    public static final int msg_state_failed_resend = 2130837741;
    /**
     * npheader1 to npheader5 follow the same pattern as masterheaderN: npheaderN equals 2130837741
     * + N, from 2130837742 to 2130837746.
     */
    public static final int npheader1 = 2130837742;
    public static final int npheader2 = 2130837743;
    public static final int npheader3 = 2130837744;
    public static final int npheader4 = 2130837745;
    public static final int npheader5 = 2130837746;
    public static final int oval_bg = 2130837747;
    public static final int progress_color_horizontal = 2130837748;
    public static final int progress_drawable = 2130837749;
    public static final int progressbar_shape = 2130837750;
    public static final int publish_bg = 2130837751;
    public static final int quit = 2130837752;
    public static final int quit_p = 2130837753;
    public static final int rounded_edittext = 2130837754;
    public static final int save = 2130837755;
    public static final int save_p = 2130837756;
    public static final int send = 2130837757;
    public static final int send_p = 2130837758;
    public static final int session_bar_bottom = 2130837759;
    public static final int session_bar_top = 2130837760;
    public static final int sing_pause = 2130837761;
    public static final int sing_playing = 2130837762;
    /**
     * Shares its name with R$id.spinner_indicate (2131492888); this one is the drawable,
     * 2130837763.
     */
    public static final int spinner_indicate = 2130837763;
    /**
     * The ssdk_ block starts here at 2130837764 and continues in step with the list to
     * ssdk_title_div at 2130837811, apart from the two platfrom entries.
     */
    public static final int ssdk_auth_title_back = 2130837764;
    public static final int ssdk_back_arr = 2130837765;
    public static final int ssdk_logo = 2130837766;
    public static final int ssdk_oks_classic_alipay = 2130837767;
    public static final int ssdk_oks_classic_bluetooth = 2130837768;
    public static final int ssdk_oks_classic_check_checked = 2130837769;
    public static final int ssdk_oks_classic_check_default = 2130837770;
    public static final int ssdk_oks_classic_douban = 2130837771;
    public static final int ssdk_oks_classic_dropbox = 2130837772;
    public static final int ssdk_oks_classic_email = 2130837773;
    public static final int ssdk_oks_classic_evernote = 2130837774;
    public static final int ssdk_oks_classic_facebook = 2130837775;
    public static final int ssdk_oks_classic_facebookmessenger = 2130837776;
    public static final int ssdk_oks_classic_flickr = 2130837777;
    public static final int ssdk_oks_classic_foursquare = 2130837778;
    public static final int ssdk_oks_classic_googleplus = 2130837779;
    public static final int ssdk_oks_classic_instagram = 2130837780;
    public static final int ssdk_oks_classic_instapaper = 2130837781;
    public static final int ssdk_oks_classic_kaixin = 2130837782;
    public static final int ssdk_oks_classic_kakaostory = 2130837783;
    public static final int ssdk_oks_classic_kakaotalk = 2130837784;
    public static final int ssdk_oks_classic_laiwang = 2130837785;
    public static final int ssdk_oks_classic_laiwangmoments = 2130837786;
    public static final int ssdk_oks_classic_line = 2130837787;
    public static final int ssdk_oks_classic_linkedin = 2130837788;
    public static final int ssdk_oks_classic_mingdao = 2130837789;
    public static final int ssdk_oks_classic_pinterest = 2130837790;
    public static final int ssdk_oks_classic_platform_cell_back = 2130837791;
    /**
     * The two platfrom entries sort here by name yet hold the two highest values in the class,
     * 2130837822 and 2130837823. ssdk_oks_classic_pocket below picks up the sequence at
     * 2130837792, one above ssdk_oks_classic_platform_cell_back.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837822;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837823;
    public static final int ssdk_oks_classic_pocket = 2130837792;
    public static final int ssdk_oks_classic_progressbar = 2130837793;
    public static final int ssdk_oks_classic_qq = 2130837794;
    public static final int ssdk_oks_classic_qzone = 2130837795;
    public static final int ssdk_oks_classic_renren = 2130837796;
    public static final int ssdk_oks_classic_shortmessage = 2130837797;
    public static final int ssdk_oks_classic_sinaweibo = 2130837798;
    public static final int ssdk_oks_classic_tencentweibo = 2130837799;
    public static final int ssdk_oks_classic_tumblr = 2130837800;
    public static final int ssdk_oks_classic_twitter = 2130837801;
    public static final int ssdk_oks_classic_vkontakte = 2130837802;
    public static final int ssdk_oks_classic_wechat = 2130837803;
    public static final int ssdk_oks_classic_wechatfavorite = 2130837804;
    public static final int ssdk_oks_classic_wechatmoments = 2130837805;
    public static final int ssdk_oks_classic_whatsapp = 2130837806;
    public static final int ssdk_oks_classic_yixin = 2130837807;
    public static final int ssdk_oks_classic_yixinmoments = 2130837808;
    public static final int ssdk_oks_classic_youdao = 2130837809;
    public static final int ssdk_oks_ptr_ptr = 2130837810;
    public static final int ssdk_title_div = 2130837811;
    public static final int start_background = 2130837812;
    public static final int transparent_42 = 2130837813;
    public static final int type_select_btn = 2130837814;
    public static final int type_select_btn_nor = 2130837815;
    public static final int type_select_btn_pressed = 2130837816;
    /**
     * whatisnew1 to whatisnew4 hold 2130837817 to 2130837820, and whatisnew9 follows directly at
     * 2130837821. The number in the name matches the step in value only for the first four.
     */
    public static final int whatisnew1 = 2130837817;
    public static final int whatisnew2 = 2130837818;
    public static final int whatisnew3 = 2130837819;
    public static final int whatisnew4 = 2130837820;
    /**
     * This is the last value in the rising sequence, 2130837821; only the two platfrom entries are
     * larger.
     */
    public static final int whatisnew9 = 2130837821;
}
