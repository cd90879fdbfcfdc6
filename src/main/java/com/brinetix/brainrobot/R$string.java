/*
 * Maps string resource names to int ids for getString, which returns plain text, or getText, which
 * keeps styling. The 157 fields are listed by name. The ssdk_ entries hold the lower values, from
 * 2131099648 up to 2131099732, and the other strings start at 2131099733 with speachapp_id. javac
 * inlines these constants, so a changed value reaches classes that already read a field only when
 * they are recompiled.
 */
package com.brinetix.brainrobot;

public final class R$string {
    public static final int about_app_tile = 2131099771;
    public static final int about_tile = 2131099772;
    public static final int app_name = 2131099734;
    public static final int back_app = 2131099741;
    public static final int back_select_msg = 2131099784;
    public static final int button_pushtotalk = 2131099736;
    public static final int button_send = 2131099738;
    public static final int cant_find_pictures = 2131099740;
    public static final int chat_content_no_empty = 2131099767;
    public static final int chat_express_hint = 2131099765;
    public static final int chat_express_msg = 2131099764;
    public static final int chat_express_title = 2131099755;
    public static final int chat_face_title = 2131099752;
    public static final int chat_init_content = 2131099735;
    /**
     * The eight chat_*_title ids run from 2131099749 (joy) to 2131099756 (sing): picture, weather,
     * face, moral, story and express take the values in between.
     */
    public static final int chat_joy_title = 2131099749;
    public static final int chat_moral_msg = 2131099762;
    public static final int chat_moral_msg_hint = 2131099763;
    public static final int chat_moral_title = 2131099753;
    public static final int chat_nick_length = 2131099768;
    public static final int chat_picture_hint = 2131099759;
    public static final int chat_picture_msg = 2131099757;
    public static final int chat_picture_title = 2131099750;
    public static final int chat_sing_msg = 2131099766;
    public static final int chat_sing_title = 2131099756;
    public static final int chat_story_msg = 2131099761;
    public static final int chat_story_title = 2131099754;
    public static final int chat_weather_hint = 2131099760;
    public static final int chat_weather_msg = 2131099758;
    public static final int chat_weather_title = 2131099751;
    public static final int company_name = 2131099769;
    public static final int copy_to_clipper = 2131099795;
    public static final int current_version_txt = 2131099773;
    public static final int edit_hint_msg = 2131099737;
    public static final int exit_btn_cancel = 2131099804;
    public static final int exit_btn_ok = 2131099803;
    /**
     * exit_prompt, exit_btn_ok and exit_btn_cancel are the three highest string ids, 2131099802 to
     * 2131099804.
     */
    public static final int exit_prompt = 2131099802;
    public static final int face_play_share = 2131099788;
    public static final int face_play_submmit = 2131099787;
    public static final int face_test_again = 2131099786;
    public static final int face_test_back = 2131099797;
    public static final int face_test_photo = 2131099798;
    public static final int face_test_prompt = 2131099796;
    public static final int face_to_test = 2131099785;
    public static final int head_select_msg = 2131099783;
    public static final int ifly_tip = 2131099770;
    public static final int image_progress_title = 2131099794;
    public static final int master_nick_msg = 2131099782;
    public static final int moral_name_des = 2131099790;
    public static final int moral_name_title = 2131099789;
    /**
     * The msg_func_ titles sit together: copy is 2131099745, resend 2131099746, share 2131099747
     * and del 2131099748.
     */
    public static final int msg_func_copy_title = 2131099745;
    public static final int msg_func_del_title = 2131099748;
    public static final int msg_func_resend_title = 2131099746;
    public static final int msg_func_share_title = 2131099747;
    public static final int net_check_error = 2131099744;
    public static final int nick_title = 2131099778;
    /**
     * progress_upload_prompt, progress_parse_prompt and progress_upload_fairlure are the
     * consecutive ids 2131099799, 2131099800 and 2131099801.
     */
    public static final int progress_parse_prompt = 2131099800;
    public static final int progress_upload_fairlure = 2131099801;
    public static final int progress_upload_prompt = 2131099799;
    public static final int robot_nick_msg = 2131099781;
    public static final int sd_card_does_not_exist = 2131099739;
    public static final int set_chatbg_title = 2131099780;
    public static final int set_head_title = 2131099779;
    public static final int setting_app_title = 2131099774;
    public static final int setting_bg_title = 2131099777;
    public static final int setting_chat_title = 2131099776;
    public static final int setting_head_title = 2131099775;
    public static final int spacecover_from_camera = 2131099791;
    public static final int spacecover_from_pic = 2131099793;
    public static final int spacecover_from_video = 2131099792;
    /**
     * Only the id is held here; the text lives in the string resources and is fetched with
     * getString like any other entry.
     */
    public static final int speachapp_id = 2131099733;
    public static final int ssdk_alipay = 2131099723;
    public static final int ssdk_alipay_client_inavailable = 2131099675;
    public static final int ssdk_bluetooth = 2131099711;
    public static final int ssdk_douban = 2131099692;
    public static final int ssdk_dropbox = 2131099702;
    public static final int ssdk_email = 2131099687;
    public static final int ssdk_evernote = 2131099694;
    public static final int ssdk_facebook = 2131099683;
    public static final int ssdk_facebookmessenger = 2131099720;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131099676;
    public static final int ssdk_flickr = 2131099700;
    public static final int ssdk_foursquare = 2131099697;
    public static final int ssdk_google_plus_client_inavailable = 2131099665;
    public static final int ssdk_googleplus = 2131099696;
    public static final int ssdk_instagram = 2131099704;
    public static final int ssdk_instagram_client_inavailable = 2131099668;
    /**
     * ssdk_instapager_ and ssdk_instapaper_ spell the prefix differently and are separate ids, so
     * each lookup has to match its spelling exactly.
     */
    public static final int ssdk_instapager_email_or_password_incorrect = 2131099719;
    public static final int ssdk_instapager_login_html = 2131099660;
    public static final int ssdk_instapaper = 2131099714;
    public static final int ssdk_instapaper_email = 2131099715;
    public static final int ssdk_instapaper_login = 2131099717;
    public static final int ssdk_instapaper_logining = 2131099718;
    public static final int ssdk_instapaper_pwd = 2131099716;
    public static final int ssdk_kaixin = 2131099686;
    public static final int ssdk_kakaostory = 2131099709;
    public static final int ssdk_kakaostory_client_inavailable = 2131099672;
    public static final int ssdk_kakaotalk = 2131099708;
    public static final int ssdk_kakaotalk_client_inavailable = 2131099671;
    public static final int ssdk_laiwang = 2131099721;
    public static final int ssdk_laiwang_client_inavailable = 2131099674;
    public static final int ssdk_laiwangmoments = 2131099722;
    public static final int ssdk_line = 2131099710;
    public static final int ssdk_line_client_inavailable = 2131099670;
    public static final int ssdk_linkedin = 2131099695;
    public static final int ssdk_mingdao = 2131099707;
    public static final int ssdk_mingdao_share_content = 2131099728;
    public static final int ssdk_neteasemicroblog = 2131099691;
    public static final int ssdk_oks_cancel = 2131099653;
    public static final int ssdk_oks_confirm = 2131099655;
    public static final int ssdk_oks_contacts = 2131099656;
    public static final int ssdk_oks_multi_share = 2131099654;
    public static final int ssdk_oks_pull_to_refresh = 2131099657;
    public static final int ssdk_oks_refreshing = 2131099659;
    public static final int ssdk_oks_release_to_refresh = 2131099658;
    public static final int ssdk_oks_share = 2131099648;
    public static final int ssdk_oks_share_canceled = 2131099652;
    public static final int ssdk_oks_share_completed = 2131099651;
    public static final int ssdk_oks_share_failed = 2131099650;
    public static final int ssdk_oks_sharing = 2131099649;
    public static final int ssdk_pinterest = 2131099699;
    public static final int ssdk_pinterest_client_inavailable = 2131099667;
    public static final int ssdk_plurk = 2131099724;
    public static final int ssdk_pocket = 2131099713;
    public static final int ssdk_qq = 2131099698;
    public static final int ssdk_qq_client_inavailable = 2131099666;
    public static final int ssdk_qzone = 2131099679;
    public static final int ssdk_renren = 2131099685;
    public static final int ssdk_share_to_facebook = 2131099727;
    public static final int ssdk_share_to_googleplus = 2131099730;
    public static final int ssdk_share_to_mingdao = 2131099729;
    public static final int ssdk_share_to_qq = 2131099726;
    public static final int ssdk_share_to_qzone = 2131099725;
    public static final int ssdk_share_to_qzone_default = 2131099731;
    public static final int ssdk_shortmessage = 2131099688;
    public static final int ssdk_sinaweibo = 2131099677;
    public static final int ssdk_sohumicroblog = 2131099689;
    public static final int ssdk_sohusuishenkan = 2131099690;
    public static final int ssdk_tencentweibo = 2131099678;
    public static final int ssdk_tumblr = 2131099701;
    public static final int ssdk_twitter = 2131099684;
    public static final int ssdk_use_login_button = 2131099732;
    public static final int ssdk_vkontakte = 2131099703;
    public static final int ssdk_website = 2131099662;
    public static final int ssdk_wechat = 2131099680;
    public static final int ssdk_wechat_client_inavailable = 2131099664;
    public static final int ssdk_wechatfavorite = 2131099682;
    public static final int ssdk_wechatmoments = 2131099681;
    public static final int ssdk_weibo_oauth_regiseter = 2131099661;
    public static final int ssdk_weibo_upload_content = 2131099663;
    public static final int ssdk_whatsapp = 2131099712;
    public static final int ssdk_whatsapp_client_inavailable = 2131099673;
    public static final int ssdk_yixin = 2131099705;
    public static final int ssdk_yixin_client_inavailable = 2131099669;
    public static final int ssdk_yixinmoments = 2131099706;
    public static final int ssdk_youdao = 2131099693;
    public static final int text_ack_msg = 2131099742;
    public static final int text_delivered_msg = 2131099743;
}
