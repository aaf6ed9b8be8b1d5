/*
 * Maps layout resource names to the int IDs that Android uses to look layouts up. Code can then
 * pass a field such as R$layout.loading_alert to calls like setContentView or
 * LayoutInflater.inflate instead of a literal number. The class holds only static int fields and a
 * private constructor, so its only state is the 510 values and no call order is required. Names
 * are listed in character-code order and the values rise with them, from 0x7f0d0000 to 0x7f0d0213,
 * with a few values skipped. Each value must agree with the resource table packaged with the app;
 * otherwise a lookup finds a different layout or fails.
 */
package com.torrino.sjmdaly;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated, and its fields are reached only through the class name. The fields are static but
 * not final, so they are not compile-time constants. The compiler does not inline them into other
 * classes, each use reads the field's current value at run time, and they cannot be used as switch
 * case labels, which need constant expressions. Branch on a layout ID with an if/else chain
 * instead.
 */
public final class R$layout {
  /**
   * Each value follows the Android resource ID form 0xPPTTEEEE. The top byte, 0x7f, is the package
   * ID for the app's own resources; the next byte, 0x0d, is the type ID shared by all fields here;
   * the low 16 bits are the entry index. For this field, 0x7f0d0000 >>> 24 is 0x7f, (0x7f0d0000 >>
   * 16) & 0xff is 0x0d, and 0x7f0d0000 & 0xffff is 0. Entry 0 is still a valid ID because the
   * whole int is non-zero; on Android, 0 itself means "no resource".
   */
  public static int abc_action_bar_title_item = 0x7f0d0000;
  public static int abc_action_bar_up_container = 0x7f0d0001;
  public static int abc_action_menu_item_layout = 0x7f0d0002;
  public static int abc_action_menu_layout = 0x7f0d0003;
  public static int abc_action_mode_bar = 0x7f0d0004;
  public static int abc_action_mode_close_item_material = 0x7f0d0005;
  public static int abc_activity_chooser_view = 0x7f0d0006;
  public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
  public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
  public static int abc_alert_dialog_material = 0x7f0d0009;
  public static int abc_alert_dialog_title_material = 0x7f0d000a;
  public static int abc_cascading_menu_item_layout = 0x7f0d000b;
  public static int abc_dialog_title_material = 0x7f0d000c;
  public static int abc_expanded_menu_layout = 0x7f0d000d;
  public static int abc_list_menu_item_checkbox = 0x7f0d000e;
  public static int abc_list_menu_item_icon = 0x7f0d000f;
  public static int abc_list_menu_item_layout = 0x7f0d0010;
  public static int abc_list_menu_item_radio = 0x7f0d0011;
  public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
  public static int abc_popup_menu_item_layout = 0x7f0d0013;
  public static int abc_screen_content_include = 0x7f0d0014;
  public static int abc_screen_simple = 0x7f0d0015;
  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
  public static int abc_screen_toolbar = 0x7f0d0017;
  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
  public static int abc_search_view = 0x7f0d0019;
  public static int abc_select_dialog_material = 0x7f0d001a;
  /**
   * This field ends the abc_ run: 28 fields from entry 0 to entry 0x1b (27), one apart with no
   * gaps. In decimal log output these IDs print as 2131558400 to 2131558427, because 0x7f0d0000 is
   * 127 × 16777216 + 13 × 65536 = 2131558400. The top byte is below 0x80, so every value in this
   * class is a positive int.
   */
  public static int abc_tooltip = 0x7f0d001b;
  /**
   * The activity_ entries follow the last abc_ entry directly, running from 0x1c (28) to 0x22
   * (34). The numbers depend on the whole set of layout names at build time, so other code and
   * stored data should read these fields rather than copy the numbers.
   */
  public static int activity_ad_rc_videoplay = 0x7f0d001c;
  public static int activity_ad_sdk_h5 = 0x7f0d001d;
  public static int activity_beizi_interstitial = 0x7f0d001e;
  public static int activity_beizi_reward_video = 0x7f0d001f;
  public static int activity_in_app_browser = 0x7f0d0020;
  public static int activity_sjm_dsp_page = 0x7f0d0021;
  public static int activity_sjm_dsp_reward_video = 0x7f0d0022;
  public static int baidu_mobads_notification_layout = 0x7f0d0023;
  /**
   * The beizi_ names take 16 consecutive entries, from 0x24 (36) to 0x33 (51). Where one name is a
   * prefix of another, the shorter one comes first: beizi_dislike_item_multi_two is 0x28 and
   * beizi_dislike_item_multi_two_recycle_item is 0x29.
   */
  public static int beizi_complaint_dialog = 0x7f0d0024;
  public static int beizi_complaint_item_multi_one = 0x7f0d0025;
  public static int beizi_dislike_dialog = 0x7f0d0026;
  public static int beizi_dislike_item_multi_one = 0x7f0d0027;
  public static int beizi_dislike_item_multi_two = 0x7f0d0028;
  public static int beizi_dislike_item_multi_two_recycle_item = 0x7f0d0029;
  public static int beizi_download_appinfo_activity = 0x7f0d002a;
  public static int beizi_download_dialog = 0x7f0d002b;
  public static int beizi_download_dialog_expand_child_item = 0x7f0d002c;
  public static int beizi_download_dialog_expand_parent_item = 0x7f0d002d;
  public static int beizi_interaction_euler_angle_view = 0x7f0d002e;
  public static int beizi_layout_native_left_text_right_picture_view = 0x7f0d002f;
  public static int beizi_layout_native_top_picture_bottom_text_view = 0x7f0d0030;
  public static int beizi_layout_unified_view = 0x7f0d0031;
  public static int beizi_native_custom_view = 0x7f0d0032;
  public static int beizi_twist_view = 0x7f0d0033;
  /**
   * The values jump here. beizi_twist_view above is entry 0x33 (51) and custom_dialog is 0x36
   * (54), so no field in this class uses entries 52 and 53. Entry indices therefore do not match
   * field positions: look an ID up by its name, never by counting fields or adding an offset to a
   * neighbour.
   */
  public static int custom_dialog = 0x7f0d0036;
  public static int download_confirm_dialog = 0x7f0d0037;
  /**
   * The values jump again. download_confirm_dialog is 0x37 (55) and this field is 0x44 (68),
   * skipping 56 through 67. From here the ksad_ names run with no gaps to
   * ksad_web_exit_intercept_content_layout at 0x17d (381), which is 314 entries. Within that run,
   * a field's entry index is 68 plus its zero-based position in the run.
   */
  public static int ksad_activity_active_webview = 0x7f0d0044;
  public static int ksad_activity_ad_land_page = 0x7f0d0045;
  public static int ksad_activity_ad_video_webview = 0x7f0d0046;
  public static int ksad_activity_ad_webview = 0x7f0d0047;
  public static int ksad_activity_apk_info_landscape = 0x7f0d0048;
  public static int ksad_activity_feed_download = 0x7f0d0049;
  public static int ksad_activity_feedback = 0x7f0d004a;
  public static int ksad_activity_fullscreen_native = 0x7f0d004b;
  public static int ksad_activity_fullscreen_tk = 0x7f0d004c;
  public static int ksad_activity_fullscreen_video_legacy = 0x7f0d004d;
  public static int ksad_activity_home_tab = 0x7f0d004e;
  public static int ksad_activity_land_page_horizontal = 0x7f0d004f;
  public static int ksad_activity_landpage = 0x7f0d0050;
  public static int ksad_activity_playable = 0x7f0d0051;
  public static int ksad_activity_preview_topbar = 0x7f0d0052;
  public static int ksad_activity_profile_home = 0x7f0d0053;
  public static int ksad_activity_profile_video_detail = 0x7f0d0054;
  public static int ksad_activity_reward_neo = 0x7f0d0055;
  public static int ksad_activity_reward_neo_native = 0x7f0d0056;
  public static int ksad_activity_reward_preview = 0x7f0d0057;
  public static int ksad_activity_reward_video_legacy = 0x7f0d0058;
  public static int ksad_activity_simple_ad_webview = 0x7f0d0059;
  public static int ksad_activity_slide_related_video = 0x7f0d005a;
  public static int ksad_activity_title_bar = 0x7f0d005b;
  public static int ksad_activity_tube = 0x7f0d005c;
  /**
   * The 25 ksad_activity_ names above take entries 0x44 to 0x5c (68 to 92).
   * ksad_ad_land_page_native follows at 0x5d because "ad" sorts after "activity": 'd' (0x64) is
   * greater than 'c' (0x63).
   */
  public static int ksad_ad_land_page_native = 0x7f0d005d;
  public static int ksad_ad_landingpage_layout = 0x7f0d005e;
  public static int ksad_ad_web_card_layout = 0x7f0d005f;
  public static int ksad_app_score = 0x7f0d0060;
  public static int ksad_author_icon = 0x7f0d0061;
  public static int ksad_auto_close = 0x7f0d0062;
  public static int ksad_banner_base = 0x7f0d0063;
  public static int ksad_banner_item = 0x7f0d0064;
  public static int ksad_banner_item_land = 0x7f0d0065;
  public static int ksad_card_tips = 0x7f0d0066;
  public static int ksad_comment_bottom_ad_panel_layout = 0x7f0d0067;
  public static int ksad_comment_bottom_ad_panel_layout_2 = 0x7f0d0068;
  public static int ksad_common_app_card = 0x7f0d0069;
  public static int ksad_common_app_card_land = 0x7f0d006a;
  /**
   * The ksad_content_ names begin here at 0x6b (107) and end at ksad_content_slide_up_guide, 0xa2
   * (162), giving 56 entries. Digits sort before lowercase letters, which is why
   * ksad_content_alliance_detail_ad_2 (0x6f) comes just before
   * ksad_content_alliance_detail_ad_bottom_left (0x70).
   */
  public static int ksad_content_alliance_bottom_panel_2 = 0x7f0d006b;
  public static int ksad_content_alliance_bottom_panel_3 = 0x7f0d006c;
  public static int ksad_content_alliance_comment_like_button_2 = 0x7f0d006d;
  public static int ksad_content_alliance_comment_list_panel_2 = 0x7f0d006e;
  public static int ksad_content_alliance_detail_ad_2 = 0x7f0d006f;
  public static int ksad_content_alliance_detail_ad_bottom_left = 0x7f0d0070;
  public static int ksad_content_alliance_detail_bottom_bar = 0x7f0d0071;
  public static int ksad_content_alliance_detail_photo_2 = 0x7f0d0072;
  public static int ksad_content_alliance_detail_photo_bottom_left = 0x7f0d0073;
  public static int ksad_content_alliance_detail_photo_common = 0x7f0d0074;
  public static int ksad_content_alliance_detail_title_bar = 0x7f0d0075;
  public static int ksad_content_alliance_detail_trend_mask = 0x7f0d0076;
  public static int ksad_content_alliance_detail_wallpaper = 0x7f0d0077;
  public static int ksad_content_alliance_func_button_2 = 0x7f0d0078;
  public static int ksad_content_alliance_home_ad_banner = 0x7f0d0079;
  public static int ksad_content_alliance_home_bottom_ad_banner = 0x7f0d007a;
  public static int ksad_content_alliance_home_fragment = 0x7f0d007b;
  public static int ksad_content_alliance_hot_shoot_refresh_view_2 = 0x7f0d007c;
  public static int ksad_content_alliance_loading_detail = 0x7f0d007d;
  public static int ksad_content_alliance_more_report_dislike_panel = 0x7f0d007e;
  public static int ksad_content_alliance_photo_comment_button_2 = 0x7f0d007f;
  public static int ksad_content_alliance_photo_like_button_2 = 0x7f0d0080;
  public static int ksad_content_alliance_photo_more_button_2 = 0x7f0d0081;
  public static int ksad_content_alliance_shoot_refresh_view = 0x7f0d0082;
  public static int ksad_content_alliance_toast = 0x7f0d0083;
  public static int ksad_content_alliance_toast_2 = 0x7f0d0084;
  public static int ksad_content_alliance_toast_light = 0x7f0d0085;
  public static int ksad_content_draw_ad_forcelook_title_info_layout = 0x7f0d0086;
  public static int ksad_content_feed_home_item_ad = 0x7f0d0087;
  public static int ksad_content_feed_home_item_ad_single_large = 0x7f0d0088;
  public static int ksad_content_feed_home_item_ad_single_small = 0x7f0d0089;
  public static int ksad_content_feed_home_item_photo = 0x7f0d008a;
  public static int ksad_content_feed_home_item_photo_single_large = 0x7f0d008b;
  public static int ksad_content_feed_home_item_photo_single_small = 0x7f0d008c;
  public static int ksad_content_feed_home_item_wallpaper_double_photo = 0x7f0d008d;
  public static int ksad_content_feed_home_item_wallpaper_double_radius_photo = 0x7f0d008e;
  public static int ksad_content_feed_home_layout = 0x7f0d008f;
  public static int ksad_content_feed_item_11_image = 0x7f0d0090;
  public static int ksad_content_feed_item_11_video = 0x7f0d0091;
  public static int ksad_content_feed_item_13_image = 0x7f0d0092;
  public static int ksad_content_feed_item_13_video = 0x7f0d0093;
  public static int ksad_content_half_page_loading = 0x7f0d0094;
  public static int ksad_content_interstitial_ad_layout = 0x7f0d0095;
  public static int ksad_content_more_report_dislike_item_layout = 0x7f0d0096;
  public static int ksad_content_page_ad_good = 0x7f0d0097;
  public static int ksad_content_page_load_more = 0x7f0d0098;
  public static int ksad_content_page_loading = 0x7f0d0099;
  public static int ksad_content_photo_related_bottom_button = 0x7f0d009a;
  public static int ksad_content_related_panel_layout = 0x7f0d009b;
  public static int ksad_content_related_video_item = 0x7f0d009c;
  public static int ksad_content_slide_home_profile = 0x7f0d009d;
  public static int ksad_content_slide_home_profile_bottom = 0x7f0d009e;
  public static int ksad_content_slide_home_profile_item = 0x7f0d009f;
  public static int ksad_content_slide_home_profile_loading_more = 0x7f0d00a0;
  public static int ksad_content_slide_left_guide = 0x7f0d00a1;
  public static int ksad_content_slide_up_guide = 0x7f0d00a2;
  public static int ksad_coupon_entry_layout = 0x7f0d00a3;
  public static int ksad_datail_webview_container = 0x7f0d00a4;
  public static int ksad_detail_webview = 0x7f0d00a5;
  public static int ksad_dialog_login = 0x7f0d00a6;
  public static int ksad_dialog_panel_layout = 0x7f0d00a7;
  public static int ksad_download_dialog_layout = 0x7f0d00a8;
  public static int ksad_download_progress_bar = 0x7f0d00a9;
  public static int ksad_download_progress_biserial_layout = 0x7f0d00aa;
  public static int ksad_download_progress_layout = 0x7f0d00ab;
  public static int ksad_download_progress_novel_layout = 0x7f0d00ac;
  /**
   * The ksad_draw_ names occupy 12 consecutive entries, from 0xad (173) to 0xb8 (184).
   */
  public static int ksad_draw_actionbar_live_base = 0x7f0d00ad;
  public static int ksad_draw_actionbar_live_shop = 0x7f0d00ae;
  public static int ksad_draw_ad_live_layout = 0x7f0d00af;
  public static int ksad_draw_author_end_icon = 0x7f0d00b0;
  public static int ksad_draw_author_icon = 0x7f0d00b1;
  public static int ksad_draw_card_app = 0x7f0d00b2;
  public static int ksad_draw_card_h5 = 0x7f0d00b3;
  public static int ksad_draw_download_bar = 0x7f0d00b4;
  public static int ksad_draw_layout = 0x7f0d00b5;
  public static int ksad_draw_live_end_card = 0x7f0d00b6;
  public static int ksad_draw_tk_layout = 0x7f0d00b7;
  public static int ksad_draw_video_tailframe = 0x7f0d00b8;
  public static int ksad_endcard_close_view = 0x7f0d00b9;
  /**
   * The ksad_feed_ names run from 0xba (186) to 0xd4 (212), 27 entries. ksad_feed_video (0xd2)
   * comes before ksad_feed_video_palyer_controller (0xd3) because a name that is a prefix of
   * another sorts first.
   */
  public static int ksad_feed_app_download = 0x7f0d00ba;
  public static int ksad_feed_app_download_novel = 0x7f0d00bb;
  public static int ksad_feed_biserial_image = 0x7f0d00bc;
  public static int ksad_feed_biserial_video = 0x7f0d00bd;
  public static int ksad_feed_content_text_right_image = 0x7f0d00be;
  public static int ksad_feed_item_news_no_imge = 0x7f0d00bf;
  public static int ksad_feed_item_news_single_imge = 0x7f0d00c0;
  public static int ksad_feed_item_news_three_imge = 0x7f0d00c1;
  public static int ksad_feed_item_news_video = 0x7f0d00c2;
  public static int ksad_feed_label_dislike = 0x7f0d00c3;
  public static int ksad_feed_novel_regular_image = 0x7f0d00c4;
  public static int ksad_feed_novel_regular_video = 0x7f0d00c5;
  public static int ksad_feed_open_biserial_h5 = 0x7f0d00c6;
  public static int ksad_feed_open_h5 = 0x7f0d00c7;
  public static int ksad_feed_shake = 0x7f0d00c8;
  public static int ksad_feed_text_above_group_image = 0x7f0d00c9;
  public static int ksad_feed_text_above_image = 0x7f0d00ca;
  public static int ksad_feed_text_above_video = 0x7f0d00cb;
  public static int ksad_feed_text_below_image = 0x7f0d00cc;
  public static int ksad_feed_text_below_video = 0x7f0d00cd;
  public static int ksad_feed_text_immerse_image = 0x7f0d00ce;
  public static int ksad_feed_text_left_image = 0x7f0d00cf;
  public static int ksad_feed_text_right_image = 0x7f0d00d0;
  public static int ksad_feed_tkview = 0x7f0d00d1;
  public static int ksad_feed_video = 0x7f0d00d2;
  public static int ksad_feed_video_palyer_controller = 0x7f0d00d3;
  public static int ksad_feed_webview = 0x7f0d00d4;
  public static int ksad_fragment_empty_container = 0x7f0d00d5;
  public static int ksad_fragment_home_tab_layout = 0x7f0d00d6;
  public static int ksad_fullscreen_detail_top_toolbar = 0x7f0d00d7;
  public static int ksad_fullscreen_end_top_toolbar = 0x7f0d00d8;
  public static int ksad_hand_slide = 0x7f0d00d9;
  /**
   * The ksad_horizontal_ names take 11 entries, from 0xda (218) to 0xe4 (228).
   */
  public static int ksad_horizontal_detail_activity = 0x7f0d00da;
  public static int ksad_horizontal_detail_related_header_layout = 0x7f0d00db;
  public static int ksad_horizontal_detail_video_desc_layout = 0x7f0d00dc;
  public static int ksad_horizontal_detail_video_fragment = 0x7f0d00dd;
  public static int ksad_horizontal_detail_video_related_item_layout = 0x7f0d00de;
  public static int ksad_horizontal_detail_video_related_layout = 0x7f0d00df;
  public static int ksad_horizontal_feed_home_layout = 0x7f0d00e0;
  public static int ksad_horizontal_feed_item_play_video = 0x7f0d00e1;
  public static int ksad_horizontal_feed_item_video = 0x7f0d00e2;
  public static int ksad_horizontal_refresh_view = 0x7f0d00e3;
  public static int ksad_horizontal_video_player_view_layout = 0x7f0d00e4;
  public static int ksad_hot_list_item = 0x7f0d00e5;
  public static int ksad_image_player_sweep = 0x7f0d00e6;
  public static int ksad_install_dialog = 0x7f0d00e7;
  public static int ksad_install_tips = 0x7f0d00e8;
  public static int ksad_install_tips_bottom = 0x7f0d00e9;
  /**
   * ksad_interstitial heads its 11-entry group at 0xea (234) because it is a prefix of the other
   * ten names, which continue to ksad_interstitial_toast_layout at 0xf4 (244).
   */
  public static int ksad_interstitial = 0x7f0d00ea;
  public static int ksad_interstitial_aggregate_manual_tips = 0x7f0d00eb;
  public static int ksad_interstitial_download = 0x7f0d00ec;
  public static int ksad_interstitial_exit_intercept_dialog = 0x7f0d00ed;
  public static int ksad_interstitial_left_slide_to_next = 0x7f0d00ee;
  public static int ksad_interstitial_multi_ad = 0x7f0d00ef;
  public static int ksad_interstitial_native = 0x7f0d00f0;
  public static int ksad_interstitial_native_above = 0x7f0d00f1;
  public static int ksad_interstitial_native_element = 0x7f0d00f2;
  public static int ksad_interstitial_right_slide_to_return = 0x7f0d00f3;
  public static int ksad_interstitial_toast_layout = 0x7f0d00f4;
  public static int ksad_layout_splash_slideview = 0x7f0d00f5;
  public static int ksad_live_origin_dialog = 0x7f0d00f6;
  public static int ksad_live_subscribe_card = 0x7f0d00f7;
  public static int ksad_live_subscribe_dialog = 0x7f0d00f8;
  public static int ksad_live_subscribe_end_dialog = 0x7f0d00f9;
  public static int ksad_logo_layout = 0x7f0d00fa;
  public static int ksad_native_live_layout = 0x7f0d00fb;
  public static int ksad_native_rotate_layout = 0x7f0d00fc;
  public static int ksad_native_video_layout = 0x7f0d00fd;
  /**
   * The ksad_news_ run covers 0xfe to 0x105 (254 to 261). Crossing from 0xff to 0x100 changes only
   * the low 16 bits. The type byte stays 0x0d because the entry index has 16 bits to itself, and
   * the highest index in this class is 0x213.
   */
  public static int ksad_news_detail_actionbar = 0x7f0d00fe;
  public static int ksad_news_detail_fragment = 0x7f0d00ff;
  public static int ksad_news_detail_item_ad = 0x7f0d0100;
  public static int ksad_news_detail_item_news = 0x7f0d0101;
  public static int ksad_news_header_ad_layout = 0x7f0d0102;
  public static int ksad_news_header_auhor_info_layout = 0x7f0d0103;
  public static int ksad_news_header_feed_title_layout = 0x7f0d0104;
  public static int ksad_news_header_webview_layout = 0x7f0d0105;
  public static int ksad_no_title_common_dialog_content_layout = 0x7f0d0106;
  /**
   * These three notification layouts take consecutive entries 0x107, 0x108 and 0x109.
   * ..._with_control sorts before ..._without_control because at their first difference 'h' (0x68)
   * is less than 'o' (0x6f).
   */
  public static int ksad_notification_download_completed = 0x7f0d0107;
  public static int ksad_notification_download_progress_with_control = 0x7f0d0108;
  public static int ksad_notification_download_progress_without_control = 0x7f0d0109;
  public static int ksad_open_coupon_webview_layout = 0x7f0d010a;
  public static int ksad_patch_ad_actionbar_layout = 0x7f0d010b;
  public static int ksad_photo_comment_ad_item = 0x7f0d010c;
  public static int ksad_photo_comment_item_2 = 0x7f0d010d;
  public static int ksad_photo_comment_list_footer_2 = 0x7f0d010e;
  public static int ksad_photo_comment_list_header = 0x7f0d010f;
  public static int ksad_photo_newui_author_icon_view = 0x7f0d0110;
  public static int ksad_play_card_default_info = 0x7f0d0111;
  public static int ksad_playable_end_info = 0x7f0d0112;
  public static int ksad_playable_pre_tips = 0x7f0d0113;
  /**
   * The ksad_profile_ names take 7 entries, from 0x114 (276) to 0x11a (282).
   */
  public static int ksad_profile_fragment_home = 0x7f0d0114;
  public static int ksad_profile_fragment_tab_video = 0x7f0d0115;
  public static int ksad_profile_fragment_tab_video_item_layout = 0x7f0d0116;
  public static int ksad_profile_home_header_layout = 0x7f0d0117;
  public static int ksad_profile_home_title_bar = 0x7f0d0118;
  public static int ksad_profile_page_loading = 0x7f0d0119;
  public static int ksad_profile_shielding = 0x7f0d011a;
  public static int ksad_progress_panel_layout = 0x7f0d011b;
  public static int ksad_promote_ad_click = 0x7f0d011c;
  public static int ksad_push_ad_container = 0x7f0d011d;
  /**
   * The ksad_reward_ names run from 0x11e (286) to 0x136 (310), 25 entries.
   */
  public static int ksad_reward_actionbar_live_shop = 0x7f0d011e;
  public static int ksad_reward_actionbar_origin_live_base = 0x7f0d011f;
  public static int ksad_reward_apk_info_card = 0x7f0d0120;
  public static int ksad_reward_apk_info_card_native = 0x7f0d0121;
  public static int ksad_reward_apk_info_card_tag_item = 0x7f0d0122;
  public static int ksad_reward_apk_info_card_tag_white_item = 0x7f0d0123;
  public static int ksad_reward_coupon_dialog = 0x7f0d0124;
  public static int ksad_reward_detail_top_toolbar = 0x7f0d0125;
  public static int ksad_reward_end_top_toolbar = 0x7f0d0126;
  public static int ksad_reward_jinniu_dialog = 0x7f0d0127;
  public static int ksad_reward_jinniu_end = 0x7f0d0128;
  public static int ksad_reward_live_end_page = 0x7f0d0129;
  public static int ksad_reward_live_end_page_landscape = 0x7f0d012a;
  public static int ksad_reward_order_card = 0x7f0d012b;
  public static int ksad_reward_order_card_coupon = 0x7f0d012c;
  public static int ksad_reward_order_dialog = 0x7f0d012d;
  public static int ksad_reward_order_end_dialog = 0x7f0d012e;
  public static int ksad_reward_order_jinniu = 0x7f0d012f;
  public static int ksad_reward_playend_native = 0x7f0d0130;
  public static int ksad_reward_task_dialog_dash = 0x7f0d0131;
  public static int ksad_reward_task_launch_app_dialog = 0x7f0d0132;
  public static int ksad_reward_task_step_item_checked = 0x7f0d0133;
  public static int ksad_reward_task_step_item_unchecked = 0x7f0d0134;
  public static int ksad_reward_time_close_dialog = 0x7f0d0135;
  public static int ksad_reward_video_area = 0x7f0d0136;
  public static int ksad_seconed_confirm_dialog_layout = 0x7f0d0137;
  public static int ksad_shake_center = 0x7f0d0138;
  public static int ksad_shake_tips_title = 0x7f0d0139;
  public static int ksad_skip_view = 0x7f0d013a;
  /**
   * The ksad_splash_ names occupy 12 entries, from 0x13b (315) to 0x146 (326).
   * ksad_splash_slide_combo_layout comes before ksad_splash_slidelayout because '_' (0x5f) sorts
   * before 'l' (0x6c).
   */
  public static int ksad_splash_action_native = 0x7f0d013b;
  public static int ksad_splash_bottom_view = 0x7f0d013c;
  public static int ksad_splash_end_card_area = 0x7f0d013d;
  public static int ksad_splash_end_card_area_land = 0x7f0d013e;
  public static int ksad_splash_end_card_native = 0x7f0d013f;
  public static int ksad_splash_rotate_combo_layout = 0x7f0d0140;
  public static int ksad_splash_rotate_layout = 0x7f0d0141;
  public static int ksad_splash_screen_layout = 0x7f0d0142;
  public static int ksad_splash_shake_combo_layout = 0x7f0d0143;
  public static int ksad_splash_shake_layout = 0x7f0d0144;
  public static int ksad_splash_slide_combo_layout = 0x7f0d0145;
  public static int ksad_splash_slidelayout = 0x7f0d0146;
  public static int ksad_split_land_page = 0x7f0d0147;
  public static int ksad_split_mini_video = 0x7f0d0148;
  public static int ksad_stay_dialog_layout = 0x7f0d0149;
  public static int ksad_tk_page = 0x7f0d014a;
  public static int ksad_toast_corner = 0x7f0d014b;
  public static int ksad_trend_list_panel_layout = 0x7f0d014c;
  public static int ksad_trends_feed_title_info_layout = 0x7f0d014d;
  public static int ksad_trends_rolling_container = 0x7f0d014e;
  /**
   * The ksad_tube_ names take 18 entries, from 0x14f (335) to 0x160 (352).
   */
  public static int ksad_tube_channel_card_item_layout = 0x7f0d014f;
  public static int ksad_tube_channel_detail_fragment = 0x7f0d0150;
  public static int ksad_tube_channel_detail_item = 0x7f0d0151;
  public static int ksad_tube_channel_fragment = 0x7f0d0152;
  public static int ksad_tube_channel_header_history_card_item = 0x7f0d0153;
  public static int ksad_tube_channel_header_history_card_layout = 0x7f0d0154;
  public static int ksad_tube_channel_header_other_channel_list_layout = 0x7f0d0155;
  public static int ksad_tube_channel_header_title_layout = 0x7f0d0156;
  public static int ksad_tube_channel_item_layout = 0x7f0d0157;
  public static int ksad_tube_history_detail_fragment = 0x7f0d0158;
  public static int ksad_tube_history_detail_item = 0x7f0d0159;
  public static int ksad_tube_panel_episode_choose_fragment = 0x7f0d015a;
  public static int ksad_tube_panel_episode_choose_item = 0x7f0d015b;
  public static int ksad_tube_panel_episode_choose_loading = 0x7f0d015c;
  public static int ksad_tube_panel_episode_tab_frgament = 0x7f0d015d;
  public static int ksad_tube_photo_detail_enter_layout = 0x7f0d015e;
  public static int ksad_tube_refresh_view = 0x7f0d015f;
  public static int ksad_tube_reward_tip_dialog_layout = 0x7f0d0160;
  /**
   * The ksad_video_ names run from 0x161 (353) to 0x174 (372), 20 entries. The tf_bar names come
   * before the tf_view names because 'b' sorts before 'v'.
   */
  public static int ksad_video_action_bar_landscape_layout = 0x7f0d0161;
  public static int ksad_video_action_bar_portrait_layout = 0x7f0d0162;
  public static int ksad_video_actionbar_app_landscape = 0x7f0d0163;
  public static int ksad_video_actionbar_app_portrait = 0x7f0d0164;
  public static int ksad_video_actionbar_h5 = 0x7f0d0165;
  public static int ksad_video_close_dialog = 0x7f0d0166;
  public static int ksad_video_close_extend_dialog = 0x7f0d0167;
  public static int ksad_video_play_bar_app_portrait_for_live = 0x7f0d0168;
  public static int ksad_video_tf_bar_app_landscape = 0x7f0d0169;
  public static int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0d016a;
  public static int ksad_video_tf_bar_app_portrait_vertical = 0x7f0d016b;
  public static int ksad_video_tf_bar_h5_landscape = 0x7f0d016c;
  public static int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0d016d;
  public static int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0d016e;
  public static int ksad_video_tf_view_landscape_horizontal = 0x7f0d016f;
  public static int ksad_video_tf_view_landscape_vertical = 0x7f0d0170;
  public static int ksad_video_tf_view_portrait_horizontal = 0x7f0d0171;
  public static int ksad_video_tf_view_portrait_vertical = 0x7f0d0172;
  public static int ksad_video_tk_dialog_layout = 0x7f0d0173;
  public static int ksad_video_water_mark_2 = 0x7f0d0174;
  /**
   * The ksad_view_ names occupy 0x175 to 0x17c. ksad_view_entryphoto, ksad_view_entryphoto4 and
   * ksad_view_entryphoto_ad_bottom_layout appear in that order because '4' (0x34) sorts before '_'
   * (0x5f).
   */
  public static int ksad_view_entry_gifviewpager = 0x7f0d0175;
  public static int ksad_view_entry_tab = 0x7f0d0176;
  public static int ksad_view_entry_twophoto = 0x7f0d0177;
  public static int ksad_view_entry_viewpager = 0x7f0d0178;
  public static int ksad_view_entryphoto = 0x7f0d0179;
  public static int ksad_view_entryphoto4 = 0x7f0d017a;
  public static int ksad_view_entryphoto_ad_bottom_layout = 0x7f0d017b;
  public static int ksad_view_hotspot_entry_layout = 0x7f0d017c;
  public static int ksad_web_exit_intercept_content_layout = 0x7f0d017d;
  /**
   * The layout_ names follow the ksad_ run with no gap, taking 10 entries from 0x17e (382) to
   * 0x187 (391). The four scrollview names are ordered down, left, right, up, which is
   * alphabetical order.
   */
  public static int layout_channel_banner = 0x7f0d017e;
  public static int layout_channel_insert = 0x7f0d017f;
  public static int layout_channel_native = 0x7f0d0180;
  public static int layout_native_ad_pop = 0x7f0d0181;
  public static int layout_scrollview_down = 0x7f0d0182;
  public static int layout_scrollview_left = 0x7f0d0183;
  public static int layout_scrollview_right = 0x7f0d0184;
  public static int layout_scrollview_up = 0x7f0d0185;
  public static int layout_splash_custom = 0x7f0d0186;
  public static int layout_splash_native = 0x7f0d0187;
  public static int live_init_progress_dialog = 0x7f0d0188;
  public static int loading_alert = 0x7f0d0189;
  /**
   * The mbridge_ names take 47 consecutive entries, from 0x18a (394) to 0x1b8 (440).
   */
  public static int mbridge_bt_container = 0x7f0d018a;
  public static int mbridge_cm_alertview = 0x7f0d018b;
  public static int mbridge_cm_feedback_notice_layout = 0x7f0d018c;
  public static int mbridge_cm_feedbackview = 0x7f0d018d;
  public static int mbridge_cm_loading_layout = 0x7f0d018e;
  public static int mbridge_download_notify_layout = 0x7f0d018f;
  public static int mbridge_interstitial_activity = 0x7f0d0190;
  public static int mbridge_jscommon_authoritylayout = 0x7f0d0191;
  public static int mbridge_more_offer_activity = 0x7f0d0192;
  public static int mbridge_nativex_fullbasescreen = 0x7f0d0193;
  public static int mbridge_nativex_fullscreen_top = 0x7f0d0194;
  public static int mbridge_nativex_mbmediaview = 0x7f0d0195;
  public static int mbridge_nativex_playerview = 0x7f0d0196;
  public static int mbridge_order_layout_item = 0x7f0d0197;
  public static int mbridge_order_layout_list_landscape = 0x7f0d0198;
  public static int mbridge_order_layout_list_portrait = 0x7f0d0199;
  public static int mbridge_playercommon_player_view = 0x7f0d019a;
  /**
   * The mbridge_reward_ names run from 0x19b (411) to 0x1b3 (435), 25 entries, inside the mbridge_
   * run.
   */
  public static int mbridge_reward_activity_video_templete = 0x7f0d019b;
  public static int mbridge_reward_activity_video_templete_transparent = 0x7f0d019c;
  public static int mbridge_reward_clickable_cta = 0x7f0d019d;
  public static int mbridge_reward_end_card_layout_landscape = 0x7f0d019e;
  public static int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d019f;
  public static int mbridge_reward_end_card_layout_portrait = 0x7f0d01a0;
  public static int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d01a1;
  public static int mbridge_reward_end_card_more_offer_item = 0x7f0d01a2;
  public static int mbridge_reward_endcard_h5 = 0x7f0d01a3;
  public static int mbridge_reward_endcard_native_half_landscape = 0x7f0d01a4;
  public static int mbridge_reward_endcard_native_half_portrait = 0x7f0d01a5;
  public static int mbridge_reward_endcard_native_hor = 0x7f0d01a6;
  public static int mbridge_reward_endcard_native_land = 0x7f0d01a7;
  public static int mbridge_reward_endcard_vast = 0x7f0d01a8;
  /**
   * The numbered floor variants sort by character, not by numeric value. _302 is 0x1aa, _5002010
   * is 0x1ab and _802 is 0x1ac, because '5' comes before '8' even though 5002010 is the larger
   * number. The unnumbered name comes first as the prefix, and _bottom comes last because letters
   * follow digits.
   */
  public static int mbridge_reward_layer_floor = 0x7f0d01a9;
  public static int mbridge_reward_layer_floor_302 = 0x7f0d01aa;
  public static int mbridge_reward_layer_floor_5002010 = 0x7f0d01ab;
  public static int mbridge_reward_layer_floor_802 = 0x7f0d01ac;
  public static int mbridge_reward_layer_floor_902 = 0x7f0d01ad;
  public static int mbridge_reward_layer_floor_904 = 0x7f0d01ae;
  public static int mbridge_reward_layer_floor_bottom = 0x7f0d01af;
  public static int mbridge_reward_more_offer_view = 0x7f0d01b0;
  public static int mbridge_reward_videoend_cover = 0x7f0d01b1;
  public static int mbridge_reward_videoview_item = 0x7f0d01b2;
  public static int mbridge_reward_view_tag_item = 0x7f0d01b3;
  public static int mbridge_same_choice_one_layout_landscape = 0x7f0d01b4;
  public static int mbridge_same_choice_one_layout_portrait = 0x7f0d01b5;
  public static int mbridge_same_download_progress_bar_layout = 0x7f0d01b6;
  public static int mbridge_splash_landscape = 0x7f0d01b7;
  public static int mbridge_splash_portrait = 0x7f0d01b8;
  /**
   * The values jump from 0x1b8 (440) to 0x1c1 (449), leaving entries 441 through 448 unused by any
   * field here. From this field to the end the entries are consecutive: 83 values up to 0x213
   * (531).
   */
  public static int mobads_cutom_notification_layout = 0x7f0d01c1;
  /**
   * The notification_ names take 15 entries, from 0x1c2 (450) to 0x1d0 (464).
   */
  public static int notification_action = 0x7f0d01c2;
  public static int notification_action_tombstone = 0x7f0d01c3;
  public static int notification_media_action = 0x7f0d01c4;
  public static int notification_media_cancel_action = 0x7f0d01c5;
  public static int notification_template_big_media = 0x7f0d01c6;
  public static int notification_template_big_media_custom = 0x7f0d01c7;
  public static int notification_template_big_media_narrow = 0x7f0d01c8;
  public static int notification_template_big_media_narrow_custom = 0x7f0d01c9;
  public static int notification_template_custom_big = 0x7f0d01ca;
  public static int notification_template_icon_group = 0x7f0d01cb;
  public static int notification_template_lines_media = 0x7f0d01cc;
  public static int notification_template_media = 0x7f0d01cd;
  public static int notification_template_media_custom = 0x7f0d01ce;
  public static int notification_template_part_chronometer = 0x7f0d01cf;
  public static int notification_template_part_time = 0x7f0d01d0;
  public static int reward_again_dialog = 0x7f0d01d1;
  /**
   * The select_dialog_ names are three consecutive entries: item at 0x1d2, multichoice at 0x1d3
   * and singlechoice at 0x1d4.
   */
  public static int select_dialog_item_material = 0x7f0d01d2;
  public static int select_dialog_multichoice_material = 0x7f0d01d3;
  public static int select_dialog_singlechoice_material = 0x7f0d01d4;
  /**
   * The sig_ names run from 0x1d5 (469) to 0x1e6 (486), 18 entries. The five sig_new_interstitial_
   * names sit together at 0x1df to 0x1e3.
   */
  public static int sig_ad_app_info_layout = 0x7f0d01d5;
  public static int sig_ad_app_info_small_layout = 0x7f0d01d6;
  public static int sig_ad_privacy_layout = 0x7f0d01d7;
  public static int sig_ad_privacy_new_layout = 0x7f0d01d8;
  public static int sig_app_info_layout = 0x7f0d01d9;
  public static int sig_app_layout = 0x7f0d01da;
  public static int sig_dislike_layout = 0x7f0d01db;
  public static int sig_download_notification_layout = 0x7f0d01dc;
  public static int sig_fullscreen_layout = 0x7f0d01dd;
  public static int sig_native_express_layout = 0x7f0d01de;
  public static int sig_new_interstitial_endcard_layout = 0x7f0d01df;
  public static int sig_new_interstitial_full_layout = 0x7f0d01e0;
  public static int sig_new_interstitial_header_layout = 0x7f0d01e1;
  public static int sig_new_interstitial_layout = 0x7f0d01e2;
  public static int sig_new_interstitial_small_layout = 0x7f0d01e3;
  public static int sig_shake_view_layout = 0x7f0d01e4;
  public static int sig_splash_layout = 0x7f0d01e5;
  public static int sig_video_player_layout = 0x7f0d01e6;
  /**
   * The sjm_ names take 29 entries, from 0x1e7 (487) to 0x203 (515), which print in decimal as
   * 2131558887 to 2131558915.
   */
  public static int sjm_activity_game = 0x7f0d01e7;
  public static int sjm_activity_test_splash_screen = 0x7f0d01e8;
  public static int sjm_bd_feed_native_ad = 0x7f0d01e9;
  public static int sjm_bd_feed_native_verity_ad = 0x7f0d01ea;
  public static int sjm_confirm_dialog = 0x7f0d01eb;
  /**
   * The sjm_dsp_ names take 14 entries inside the sjm_ run, from 0x1ec (492) to 0x1f9 (505).
   */
  public static int sjm_dsp_ad_banner_view = 0x7f0d01ec;
  public static int sjm_dsp_ad_feed_full_video_view = 0x7f0d01ed;
  public static int sjm_dsp_ad_feed_view_image = 0x7f0d01ee;
  public static int sjm_dsp_ad_feed_view_image_bottom = 0x7f0d01ef;
  public static int sjm_dsp_ad_feed_view_image_left = 0x7f0d01f0;
  public static int sjm_dsp_ad_feed_view_image_right = 0x7f0d01f1;
  public static int sjm_dsp_ad_feed_view_image_top = 0x7f0d01f2;
  public static int sjm_dsp_ad_info = 0x7f0d01f3;
  public static int sjm_dsp_ad_info_bottom = 0x7f0d01f4;
  public static int sjm_dsp_ad_interstitial_view = 0x7f0d01f5;
  public static int sjm_dsp_ad_mark = 0x7f0d01f6;
  public static int sjm_dsp_ad_media_view = 0x7f0d01f7;
  public static int sjm_dsp_ad_reward_video_view = 0x7f0d01f8;
  public static int sjm_dsp_ad_splash_view = 0x7f0d01f9;
  public static int sjm_express_view = 0x7f0d01fa;
  /**
   * sjm_frame_skip is 0x1fb and sjm_frame_skip_2 is 0x1fc, one apart, because the first name is a
   * prefix of the second.
   */
  public static int sjm_frame_skip = 0x7f0d01fb;
  public static int sjm_frame_skip_2 = 0x7f0d01fc;
  public static int sjm_inter_view = 0x7f0d01fd;
  public static int sjm_ks_ad_splash_view = 0x7f0d01fe;
  public static int sjm_native_ad_container = 0x7f0d01ff;
  public static int sjm_native_moive_draw = 0x7f0d0200;
  public static int sjm_native_unified_ad_full_screen = 0x7f0d0201;
  public static int sjm_oneway_feed_ad = 0x7f0d0202;
  public static int sjm_splash_skip = 0x7f0d0203;
  public static int support_simple_spinner_dropdown_item = 0x7f0d0204;
  /**
   * The tobid_ names take 7 entries, from 0x205 (517) to 0x20b (523), ordered by their letters and
   * digits as characters. For example, interstitial_model_4012003 (0x208) comes before
   * interstitial_model_4102001 (0x209) because at the third digit '0' sorts before '1'.
   */
  public static int tobid_layout_banner_model_7002001 = 0x7f0d0205;
  public static int tobid_layout_interstitial_model_4012001 = 0x7f0d0206;
  public static int tobid_layout_interstitial_model_4012002 = 0x7f0d0207;
  public static int tobid_layout_interstitial_model_4012003 = 0x7f0d0208;
  public static int tobid_layout_interstitial_model_4102001 = 0x7f0d0209;
  public static int tobid_layout_native_privacy = 0x7f0d020a;
  public static int tobid_layout_splash_model_2002001 = 0x7f0d020b;
  /**
   * The tt_ names take 0x20c to 0x20e and come before the ttdownloader_ names because '_' (0x5f)
   * sorts before 'd' (0x64).
   */
  public static int tt_adl_notification_layout = 0x7f0d020c;
  public static int tt_appdownloader_notification_layout = 0x7f0d020d;
  public static int tt_install_notification_layout = 0x7f0d020e;
  public static int ttdownloader_activity_app_detail_info = 0x7f0d020f;
  public static int ttdownloader_activity_app_privacy_policy = 0x7f0d0210;
  public static int ttdownloader_dialog_appinfo = 0x7f0d0211;
  public static int ttdownloader_dialog_select_operation = 0x7f0d0212;
  /**
   * This is the highest entry in the class: 0x213 (531), or 2131558931 in decimal. An index of 531
   * is far below the 16-bit limit of 65535, so no entry spills into the type byte.
   */
  public static int ttdownloader_item_permission = 0x7f0d0213;

  /**
   * The constructor is private with an empty body, so no code outside the class can create an
   * instance, and nothing inside calls it. The field values are not set here: Java assigns them in
   * the class's static initializer the first time the class is used.
   */
  private R$layout() {}
}
