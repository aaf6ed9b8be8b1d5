/*
 * Maps 1174 drawable names to fixed int identifiers, each held in its own public static int field
 * of one final class that cannot be instantiated. A caller reads a field by name, such as
 * abc_vector_test, and gets back its number, here 0x7f08004f; no method takes part and the fields
 * are the only state. Every value begins with 0x7f08, and down the list the values grow as the
 * names advance in character-code order, mostly by one but sometimes by more. The fields are plain
 * statics set while the class initializes, so the first read of any one of them sets up the whole
 * table before that read returns.
 */
package com.torrino.sjmdaly;

/**
 * Declared final and given only a private constructor, so the type can be neither subclassed nor
 * instantiated; every member is static and is reached as R$drawable.name. The dollar sign is a
 * legal identifier character, so Java source names this type exactly as written here.
 */
public final class R$drawable {
  /**
   * Opens the abc_ run, which covers 0x7f080001 through 0x7f08004f: 79 names on 79 consecutive
   * values, since 0x4f is 79. None of the fields in this class is final, so none is a constant
   * expression. The compiler reads them at run time and does not copy the number into callers, and
   * none of them can be a case label in a switch, because case labels must be constants.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
  
  /**
   * Each field stands alone, so moving a line changes nothing at run time. Renaming a field breaks
   * every caller that refers to it, because the name is the only key a caller has.
   */
  public static int abc_action_bar_item_background_material = 0x7f080002;
  
  public static int abc_btn_borderless_material = 0x7f080003;
  
  public static int abc_btn_check_material = 0x7f080004;
  
  public static int abc_btn_check_material_anim = 0x7f080005;
  
  /**
   * The _000 and _015 endings are only name text. This pair sits on 0x7f080006 and 0x7f080007, one
   * apart, because no other name sorts between them.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
  
  public static int abc_btn_colored_material = 0x7f080008;
  
  public static int abc_btn_default_mtrl_shape = 0x7f080009;
  
  public static int abc_btn_radio_material = 0x7f08000a;
  
  public static int abc_btn_radio_material_anim = 0x7f08000b;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
  
  /**
   * In the same way, the _00001 and _00012 endings are characters and not numbers that set an
   * order. The pair takes 0x7f08000e and 0x7f08000f because "00001" sorts before "00012" one
   * character at a time.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000e;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000f;
  
  public static int abc_cab_background_internal_bg = 0x7f080010;
  
  public static int abc_cab_background_top_material = 0x7f080011;
  
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080012;
  
  public static int abc_control_background_material = 0x7f080013;
  
  public static int abc_dialog_material_background = 0x7f080014;
  
  public static int abc_edit_text_material = 0x7f080015;
  
  public static int abc_ic_ab_back_material = 0x7f080016;
  
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080017;
  
  public static int abc_ic_clear_material = 0x7f080018;
  
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080019;
  
  public static int abc_ic_go_search_api_material = 0x7f08001a;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001b;
  
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08001c;
  
  public static int abc_ic_menu_overflow_material = 0x7f08001d;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001e;
  
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001f;
  
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080020;
  
  public static int abc_ic_search_api_material = 0x7f080021;
  
  public static int abc_ic_voice_search_api_material = 0x7f080022;
  
  public static int abc_item_background_holo_dark = 0x7f080023;
  
  public static int abc_item_background_holo_light = 0x7f080024;
  
  public static int abc_list_divider_material = 0x7f080025;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f080026;
  
  public static int abc_list_focused_holo = 0x7f080027;
  
  public static int abc_list_longpressed_holo = 0x7f080028;
  
  public static int abc_list_pressed_holo_dark = 0x7f080029;
  
  public static int abc_list_pressed_holo_light = 0x7f08002a;
  
  /**
   * The dark variant comes one value before the light one (0x7f08002b, then 0x7f08002c) because
   * 'd' sorts before 'l'. The same holds for the disabled and plain selector pairs that follow.
   */
  public static int abc_list_selector_background_transition_holo_dark = 0x7f08002b;
  
  public static int abc_list_selector_background_transition_holo_light = 0x7f08002c;
  
  public static int abc_list_selector_disabled_holo_dark = 0x7f08002d;
  
  public static int abc_list_selector_disabled_holo_light = 0x7f08002e;
  
  public static int abc_list_selector_holo_dark = 0x7f08002f;
  
  public static int abc_list_selector_holo_light = 0x7f080030;
  
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080031;
  
  public static int abc_popup_background_mtrl_mult = 0x7f080032;
  
  public static int abc_ratingbar_indicator_material = 0x7f080033;
  
  public static int abc_ratingbar_material = 0x7f080034;
  
  public static int abc_ratingbar_small_material = 0x7f080035;
  
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080036;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080037;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080038;
  
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080039;
  
  public static int abc_scrubber_track_mtrl_alpha = 0x7f08003a;
  
  public static int abc_seekbar_thumb_material = 0x7f08003b;
  
  public static int abc_seekbar_tick_mark_material = 0x7f08003c;
  
  public static int abc_seekbar_track_material = 0x7f08003d;
  
  public static int abc_spinner_mtrl_am_alpha = 0x7f08003e;
  
  public static int abc_spinner_textfield_background_material = 0x7f08003f;
  
  public static int abc_star_black_48dp = 0x7f080040;
  
  public static int abc_star_half_black_48dp = 0x7f080041;
  
  public static int abc_switch_thumb_material = 0x7f080042;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f080043;
  
  public static int abc_tab_indicator_material = 0x7f080044;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f080045;
  
  public static int abc_text_cursor_material = 0x7f080046;
  
  public static int abc_text_select_handle_left_mtrl = 0x7f080047;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f080048;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f080049;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08004a;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f08004b;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08004c;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f08004d;
  
  public static int abc_textfield_search_material = 0x7f08004e;
  
  /**
   * Closes the abc_ run at 0x7f08004f. The next name, ad_sdk_ic_back, takes 0x7f080050 because
   * "abc" sorts before "ad_" ('b' comes before 'd').
   */
  public static int abc_vector_test = 0x7f08004f;
  
  /**
   * Opens a six-name ad_sdk_ run on 0x7f080050 through 0x7f080055. Its first member ends in
   * _ic_back and the rest in _icon_..., and "ic_" sorts before "ico" because '_' comes before 'o'.
   */
  public static int ad_sdk_ic_back = 0x7f080050;
  
  public static int ad_sdk_icon_baihe = 0x7f080051;
  
  public static int ad_sdk_icon_bwt = 0x7f080052;
  
  public static int ad_sdk_icon_ertiao = 0x7f080053;
  
  public static int ad_sdk_icon_jizhun = 0x7f080054;
  
  public static int ad_sdk_icon_mowen = 0x7f080055;
  
  /**
   * A name that is a prefix of another sorts first, so anim_shake takes 0x7f080056 and
   * anim_shake_download takes 0x7f080057.
   */
  public static int anim_shake = 0x7f080056;
  
  public static int anim_shake_download = 0x7f080057;
  
  /**
   * This single name sits between the anim_ and bd_ groups at 0x7f080058, which keeps the values
   * in step with character order ("ba" before "bd").
   */
  public static int banner_da_close = 0x7f080058;
  
  /**
   * Opens the bd_ run: 87 names on 0x7f080059 through 0x7f0800af, with no step other than one,
   * since 0xaf minus 0x59 is 86.
   */
  public static int bd_bg_app_icon = 0x7f080059;
  
  public static int bd_bg_black_round_rectangle = 0x7f08005a;
  
  public static int bd_bg_blur_white = 0x7f08005b;
  
  public static int bd_bg_hot_recommendation = 0x7f08005c;
  
  public static int bd_bg_red_circle = 0x7f08005d;
  
  public static int bd_bg_red_rect = 0x7f08005e;
  
  public static int bd_bg_red_ribbon_circle = 0x7f08005f;
  
  public static int bd_bg_red_ribbon_rect = 0x7f080060;
  
  public static int bd_bg_round_corner_blue = 0x7f080061;
  
  public static int bd_bg_square_round_corner_blue = 0x7f080062;
  
  /**
   * The bd_ic_ names begin here at 0x7f080063, after all the bd_bg_ names, because 'b' sorts
   * before 'i' in the third segment.
   */
  public static int bd_ic_arrow_up = 0x7f080063;
  
  public static int bd_ic_black_arrow_left = 0x7f080064;
  
  public static int bd_ic_black_cross = 0x7f080065;
  
  public static int bd_ic_black_three_points = 0x7f080066;
  
  public static int bd_ic_blue_no_ad = 0x7f080067;
  
  /**
   * The plain name comes before its _gray form (0x7f080068, then 0x7f080069) by the prefix rule:
   * the shorter name sorts first when it is a prefix of the longer one.
   */
  public static int bd_ic_fallback = 0x7f080068;
  
  public static int bd_ic_fallback_gray = 0x7f080069;
  
  public static int bd_ic_gift_box = 0x7f08006a;
  
  public static int bd_ic_gift_ribbon = 0x7f08006b;
  
  public static int bd_ic_gold_star = 0x7f08006c;
  
  public static int bd_ic_gray_ad = 0x7f08006d;
  
  public static int bd_ic_gray_ad_logo = 0x7f08006e;
  
  public static int bd_ic_gray_bqt_logo = 0x7f08006f;
  
  public static int bd_ic_gray_complaints = 0x7f080070;
  
  public static int bd_ic_gray_cross = 0x7f080071;
  
  public static int bd_ic_gray_cross_black_round = 0x7f080072;
  
  public static int bd_ic_gray_cross_white_oval = 0x7f080073;
  
  public static int bd_ic_gray_left_quot = 0x7f080074;
  
  public static int bd_ic_gray_logo = 0x7f080075;
  
  public static int bd_ic_gray_low_quality = 0x7f080076;
  
  public static int bd_ic_gray_repeat = 0x7f080077;
  
  public static int bd_ic_gray_right_quot = 0x7f080078;
  
  public static int bd_ic_gray_star = 0x7f080079;
  
  public static int bd_ic_gray_unlike = 0x7f08007a;
  
  public static int bd_ic_guide_circle = 0x7f08007b;
  
  public static int bd_ic_guide_finger = 0x7f08007c;
  
  public static int bd_ic_half_gold_star = 0x7f08007d;
  
  public static int bd_ic_light_gray_cross = 0x7f08007e;
  
  public static int bd_ic_orange_cross = 0x7f08007f;
  
  public static int bd_ic_slide_arrow_duplicate = 0x7f080080;
  
  public static int bd_ic_slide_arrow_point = 0x7f080081;
  
  public static int bd_ic_stars = 0x7f080082;
  
  public static int bd_ic_twist_phone = 0x7f080083;
  
  public static int bd_ic_video_play = 0x7f080084;
  
  /**
   * The three white ad-logo names take 0x7f080085 to 0x7f080087. "ad_gray" sorts before "ad_logo"
   * ('g' before 'l'), and "ad_logo" sorts before "ad_logo_gray_bg" by the prefix rule.
   */
  public static int bd_ic_white_ad_gray_bg = 0x7f080085;
  
  public static int bd_ic_white_ad_logo = 0x7f080086;
  
  public static int bd_ic_white_ad_logo_gray_bg = 0x7f080087;
  
  public static int bd_ic_white_answer_error = 0x7f080088;
  
  public static int bd_ic_white_answer_right = 0x7f080089;
  
  public static int bd_ic_white_apo = 0x7f08008a;
  
  public static int bd_ic_white_arrow_left = 0x7f08008b;
  
  public static int bd_ic_white_arrow_right = 0x7f08008c;
  
  public static int bd_ic_white_bqt_gray_bg = 0x7f08008d;
  
  public static int bd_ic_white_bqt_logo = 0x7f08008e;
  
  public static int bd_ic_white_bqt_logo_gray_bg = 0x7f08008f;
  
  public static int bd_ic_white_comments = 0x7f080090;
  
  public static int bd_ic_white_cross = 0x7f080091;
  
  public static int bd_ic_white_cross_circle_shadow = 0x7f080092;
  
  public static int bd_ic_white_cross_dark_round = 0x7f080093;
  
  public static int bd_ic_white_cross_in_circle = 0x7f080094;
  
  public static int bd_ic_white_dl = 0x7f080095;
  
  public static int bd_ic_white_finger_shadow = 0x7f080096;
  
  public static int bd_ic_white_fullscreen_shrink = 0x7f080097;
  
  public static int bd_ic_white_fullscreen_stretch = 0x7f080098;
  
  public static int bd_ic_white_link = 0x7f080099;
  
  public static int bd_ic_white_logo = 0x7f08009a;
  
  public static int bd_ic_white_logo_gray_bg = 0x7f08009b;
  
  public static int bd_ic_white_pause = 0x7f08009c;
  
  public static int bd_ic_white_pause_gray_round = 0x7f08009d;
  
  public static int bd_ic_white_play = 0x7f08009e;
  
  public static int bd_ic_white_replay = 0x7f08009f;
  
  public static int bd_ic_white_replay_gray_round = 0x7f0800a0;
  
  public static int bd_ic_white_shake_gesture = 0x7f0800a1;
  
  /**
   * Six speed names sit on 0x7f0800a2 through 0x7f0800a7. Character order matches numeric order
   * here only because each suffix has three digits: "075" is before "100" because '0' is before
   * '1'.
   */
  public static int bd_ic_white_speed075 = 0x7f0800a2;
  
  public static int bd_ic_white_speed100 = 0x7f0800a3;
  
  public static int bd_ic_white_speed125 = 0x7f0800a4;
  
  public static int bd_ic_white_speed150 = 0x7f0800a5;
  
  public static int bd_ic_white_speed175 = 0x7f0800a6;
  
  public static int bd_ic_white_speed200 = 0x7f0800a7;
  
  public static int bd_ic_white_three_points = 0x7f0800a8;
  
  public static int bd_ic_white_voice = 0x7f0800a9;
  
  public static int bd_ic_white_voice_mute = 0x7f0800aa;
  
  public static int bd_ic_yellow_dl_black_bg = 0x7f0800ab;
  
  public static int bd_ic_yellow_lp_black_bg = 0x7f0800ac;
  
  public static int bd_progress_bar_horizontal_blue = 0x7f0800ad;
  
  public static int bd_rsp_big_red_heart = 0x7f0800ae;
  
  public static int bd_rsp_small_red_heart = 0x7f0800af;
  
  /**
   * Opens the beizi_ run: 29 names on 0x7f0800b0 through 0x7f0800cc, since 0xcc minus 0xb0 is 28.
   */
  public static int beizi_ad_action_bg = 0x7f0800b0;
  
  public static int beizi_bg_circle = 0x7f0800b1;
  
  public static int beizi_bg_operate_button = 0x7f0800b2;
  
  public static int beizi_bg_place_holder = 0x7f0800b3;
  
  public static int beizi_blue_corner = 0x7f0800b4;
  
  public static int beizi_close = 0x7f0800b5;
  
  /**
   * Follows beizi_close (0x7f0800b5) with 0x7f0800b6, because a name always sorts after any name
   * that is its own prefix.
   */
  public static int beizi_close_two = 0x7f0800b6;
  
  public static int beizi_complaint_button_disable_shape = 0x7f0800b7;
  
  public static int beizi_complaint_button_enable_shape = 0x7f0800b8;
  
  public static int beizi_complaint_dialog_close = 0x7f0800b9;
  
  public static int beizi_complaint_dialog_shape = 0x7f0800ba;
  
  public static int beizi_complaint_edit_suggest = 0x7f0800bb;
  
  public static int beizi_complaint_edittext_bg = 0x7f0800bc;
  
  public static int beizi_complaint_edittext_cursor = 0x7f0800bd;
  
  public static int beizi_complaint_edittext_normal = 0x7f0800be;
  
  public static int beizi_custom_dialog_shape = 0x7f0800bf;
  
  public static int beizi_divider_dotted_line = 0x7f0800c0;
  
  public static int beizi_download_button_shape = 0x7f0800c1;
  
  public static int beizi_download_dialog_shape = 0x7f0800c2;
  
  public static int beizi_euler_angle = 0x7f0800c3;
  
  public static int beizi_icon_checkbox = 0x7f0800c4;
  
  public static int beizi_icon_shake_native = 0x7f0800c5;
  
  public static int beizi_icon_shake_native_download = 0x7f0800c6;
  
  public static int beizi_progress_bg = 0x7f0800c7;
  
  /**
   * The three twist_roll names take 0x7f0800c8 to 0x7f0800ca. The twist_roo_go_image name after
   * them takes 0x7f0800cb because "roll" sorts before "roo" ('l' comes before 'o').
   */
  public static int beizi_twist_roll = 0x7f0800c8;
  
  public static int beizi_twist_roll_one = 0x7f0800c9;
  
  public static int beizi_twist_roll_two = 0x7f0800ca;
  
  public static int beizi_twist_roo_go_image = 0x7f0800cb;
  
  public static int beizi_white_corner = 0x7f0800cc;
  
  /**
   * The two bg_round_ names take 0x7f0800cd and 0x7f0800ce; "blue" sorts before "white".
   */
  public static int bg_round_blue = 0x7f0800cd;
  
  public static int bg_round_white = 0x7f0800ce;
  
  /**
   * Opens an eight-name btn_ run on 0x7f0800cf through 0x7f0800d6. Each plain state name comes
   * directly before its _to_... animation name.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0800cf;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d0;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f0800d1;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d2;
  
  public static int btn_radio_off_mtrl = 0x7f0800d3;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800d4;
  
  public static int btn_radio_on_mtrl = 0x7f0800d5;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800d6;
  
  /**
   * The button_ names come after the btn_ names because "bt" is followed by 't' in one and 'u' in
   * the other, and 't' comes first. They hold three values, 0x7f0800d7 to 0x7f0800d9.
   */
  public static int button_close_background = 0x7f0800d7;
  
  public static int button_count_down_background = 0x7f0800d8;
  
  public static int button_count_down_interstitial_background = 0x7f0800d9;
  
  /**
   * The two bwt_ names take 0x7f0800da and 0x7f0800db; "bw" sorts after "bu".
   */
  public static int bwt_bg_download_dialog = 0x7f0800da;
  
  public static int bwt_bg_pop_bottom_close = 0x7f0800db;
  
  public static int click_arrow = 0x7f0800dc;
  
  /**
   * The plain visibility name takes 0x7f0800dd and its _off form 0x7f0800de, by the prefix rule.
   */
  public static int design_ic_visibility = 0x7f0800dd;
  
  public static int design_ic_visibility_off = 0x7f0800de;
  
  /**
   * These three names close the opening stretch of the table. Fields 1 to 225 hold 0x7f080001
   * through 0x7f0800e1 in unbroken steps of one, since 0xe1 is 225.
   */
  public static int download_confirm_background_confirm = 0x7f0800df;
  
  public static int download_confirm_background_landscape = 0x7f0800e0;
  
  public static int download_confirm_background_portrait = 0x7f0800e1;
  
  /**
   * Here the values jump from 0x7f0800e1 to 0x7f080133, a step of 0x52 or 82. No field's value can
   * be worked out by adding one to its neighbour, so each one has to be read by name.
   */
  public static int gdt_ic_express_pause = 0x7f080133;
  
  public static int gdt_ic_express_play = 0x7f080134;
  
  /**
   * Takes 0x7f080135, two above the gdt_ pair, so the step is again more than one.
   */
  public static int hand = 0x7f080135;
  
  /**
   * Takes 0x7f080159, which is 0x24 (36) above the previous entry.
   */
  public static int ic_download_confirm_close = 0x7f080159;
  
  /**
   * Takes 0x7f080187, which is 0x2e (46) above the previous entry.
   */
  public static int ic_stat_bd_notif_download = 0x7f080187;
  
  /**
   * Takes 0x7f080190, nine above the previous entry. From this name to the end of the mbridge_
   * run, the values rise by exactly one per line.
   */
  public static int ic_white_close = 0x7f080190;
  
  /**
   * Follows ic_white_close because "ic_" sorts before "ico" ('_' is 0x5f and 'o' is 0x6f). The
   * values are 0x7f080190, then 0x7f080191.
   */
  public static int icon_back_left = 0x7f080191;
  
  public static int interstitial_close = 0x7f080192;
  
  /**
   * Takes 0x7f080193 and is the first of 669 fields, ending at 0x7f08042f, that follow each other
   * with no gap: 0x42f minus 0x193 is 668.
   */
  public static int jad_btn_skip_background_beizi = 0x7f080193;
  
  /**
   * The three kasd_ names take 0x7f080194 to 0x7f080196. "ka" sorts before "ks", so they come
   * before both ks_ and ksad_.
   */
  public static int kasd_news_detail_expand_icon = 0x7f080194;
  
  public static int kasd_news_more_icon = 0x7f080195;
  
  public static int kasd_tube_lock_icon = 0x7f080196;
  
  /**
   * A ks_ name sorts before every ksad_ name because '_' (0x5f) comes before 'a' (0x61). It
   * therefore takes 0x7f080197, just below the ksad_ run.
   */
  public static int ks_logo_background_beizi = 0x7f080197;
  
  /**
   * Opens the largest run, ksad_: 493 names on 0x7f080198 through 0x7f080384, since 0x384 minus
   * 0x198 is 492.
   */
  public static int ksad_ad_dislike_bottom = 0x7f080198;
  
  public static int ksad_ad_dislike_gray = 0x7f080199;
  
  public static int ksad_ad_hand = 0x7f08019a;
  
  public static int ksad_ad_icon = 0x7f08019b;
  
  public static int ksad_ad_live_end = 0x7f08019c;
  
  public static int ksad_api_default_app_icon = 0x7f08019d;
  
  public static int ksad_arrow_left = 0x7f08019e;
  
  public static int ksad_author_circle = 0x7f08019f;
  
  public static int ksad_author_icon_bg = 0x7f0801a0;
  
  public static int ksad_author_live_tip = 0x7f0801a1;
  
  public static int ksad_blur_def_bg = 0x7f0801a2;
  
  public static int ksad_bottom_ad_tag_icon = 0x7f0801a3;
  
  public static int ksad_bottom_adtag_bg = 0x7f0801a4;
  
  public static int ksad_btn_arrow_gray = 0x7f0801a5;
  
  public static int ksad_btn_arrow_light = 0x7f0801a6;
  
  public static int ksad_button_bg = 0x7f0801a7;
  
  public static int ksad_click_wave_bg = 0x7f0801a8;
  
  public static int ksad_close_bg = 0x7f0801a9;
  
  public static int ksad_comment_bottom_ad_bg = 0x7f0801aa;
  
  public static int ksad_comment_bottom_ad_night_bg = 0x7f0801ab;
  
  public static int ksad_comment_bottom_ad_panel_close_img = 0x7f0801ac;
  
  public static int ksad_comment_bottom_ad_panel_close_img_night = 0x7f0801ad;
  
  public static int ksad_comment_bottom_link_btn_bg = 0x7f0801ae;
  
  public static int ksad_compliance_view_bg = 0x7f0801af;
  
  public static int ksad_compliance_white_bg = 0x7f0801b0;
  
  public static int ksad_content_ad_dislike_bottom = 0x7f0801b1;
  
  public static int ksad_content_alliance_detail_bottom_bg = 0x7f0801b2;
  
  public static int ksad_content_bottom_bg = 0x7f0801b3;
  
  public static int ksad_content_bottom_ec_red = 0x7f0801b4;
  
  public static int ksad_content_detail_wallpaper_enter_bg = 0x7f0801b5;
  
  public static int ksad_content_draw_force_look_icon = 0x7f0801b6;
  
  public static int ksad_content_feed_home_item_bg = 0x7f0801b7;
  
  public static int ksad_content_feed_item_close = 0x7f0801b8;
  
  public static int ksad_content_feed_item_close_night = 0x7f0801b9;
  
  public static int ksad_content_feed_item_video_bottom_bg = 0x7f0801ba;
  
  public static int ksad_content_feed_item_video_dislike_img = 0x7f0801bb;
  
  public static int ksad_content_feed_item_video_title_bg = 0x7f0801bc;
  
  public static int ksad_content_feed_play = 0x7f0801bd;
  
  public static int ksad_content_feed_right_arrow = 0x7f0801be;
  
  public static int ksad_content_logo_bg = 0x7f0801bf;
  
  public static int ksad_content_more_report_dislike_content_item_bg = 0x7f0801c0;
  
  public static int ksad_content_more_report_dislike_content_item_bg_night = 0x7f0801c1;
  
  public static int ksad_content_navi_back = 0x7f0801c2;
  
  public static int ksad_content_network_error = 0x7f0801c3;
  
  public static int ksad_convert_app_icon_blank = 0x7f0801c4;
  
  public static int ksad_convert_app_icon_white = 0x7f0801c5;
  
  public static int ksad_convert_app_small_icon_blue = 0x7f0801c6;
  
  public static int ksad_convert_h5_icon_blank = 0x7f0801c7;
  
  public static int ksad_convert_h5_icon_white = 0x7f0801c8;
  
  public static int ksad_convert_h5_small_icon_blue = 0x7f0801c9;
  
  public static int ksad_coupon_dialog_action_btn_bg = 0x7f0801ca;
  
  public static int ksad_coupon_dialog_bg = 0x7f0801cb;
  
  public static int ksad_coupon_entry_close_img = 0x7f0801cc;
  
  public static int ksad_default_ad_author_icon = 0x7f0801cd;
  
  public static int ksad_default_app_icon = 0x7f0801ce;
  
  public static int ksad_dialog_left_button_bg = 0x7f0801cf;
  
  public static int ksad_dialog_panel_bg = 0x7f0801d0;
  
  public static int ksad_dialog_right_button_bg = 0x7f0801d1;
  
  public static int ksad_download_progress_mask_bg = 0x7f0801d2;
  
  public static int ksad_draw_bottom_bg = 0x7f0801d3;
  
  public static int ksad_draw_card_close = 0x7f0801d4;
  
  public static int ksad_draw_card_white_bg = 0x7f0801d5;
  
  public static int ksad_draw_concert_light_bg = 0x7f0801d6;
  
  public static int ksad_draw_convert_light_press = 0x7f0801d7;
  
  public static int ksad_draw_convert_light_unpress = 0x7f0801d8;
  
  public static int ksad_draw_convert_normal_bg = 0x7f0801d9;
  
  public static int ksad_draw_download_progress = 0x7f0801da;
  
  public static int ksad_draw_follow_arrow_down = 0x7f0801db;
  
  public static int ksad_draw_follow_btn_bg = 0x7f0801dc;
  
  public static int ksad_draw_force_look_bg = 0x7f0801dd;
  
  public static int ksad_draw_live_actionbar_shop_bg = 0x7f0801de;
  
  public static int ksad_draw_live_bottom_base_bg = 0x7f0801df;
  
  public static int ksad_draw_live_button_bg = 0x7f0801e0;
  
  public static int ksad_edittext_background = 0x7f0801e1;
  
  public static int ksad_emotion_loading = 0x7f0801e2;
  
  /**
   * The enter_5_like name takes 0x7f0801e3, one below entry_5_video_bg, because "ente" meets 'r'
   * in one and 'r' in the other, and then "r" before "y" decides the order.
   */
  public static int ksad_enter_5_like = 0x7f0801e3;
  
  public static int ksad_entry_5_video_bg = 0x7f0801e4;
  
  public static int ksad_entry_arrow = 0x7f0801e5;
  
  public static int ksad_entry_bg_ad_bottom = 0x7f0801e6;
  
  public static int ksad_entry_bg_black = 0x7f0801e7;
  
  public static int ksad_entry_bg_black_pressed = 0x7f0801e8;
  
  public static int ksad_entry_bg_black_selector = 0x7f0801e9;
  
  public static int ksad_entry_bg_gray = 0x7f0801ea;
  
  public static int ksad_entry_bg_gray_pressed = 0x7f0801eb;
  
  public static int ksad_entry_bg_gray_selector = 0x7f0801ec;
  
  public static int ksad_entry_duration_bg = 0x7f0801ed;
  
  public static int ksad_entry_item_ad_button_bg = 0x7f0801ee;
  
  public static int ksad_entry_item_ad_button_bg_selector = 0x7f0801ef;
  
  public static int ksad_entry_item_ad_button_focus_bg = 0x7f0801f0;
  
  public static int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f0801f1;
  
  public static int ksad_entry_like = 0x7f0801f2;
  
  public static int ksad_entry_lookmore_black_bg = 0x7f0801f3;
  
  public static int ksad_entry_play = 0x7f0801f4;
  
  public static int ksad_entry_play_pressed = 0x7f0801f5;
  
  public static int ksad_entry_play_selector = 0x7f0801f6;
  
  /**
   * entrybig_play takes 0x7f0801f7, after entry_play_selector at 0x7f0801f6, because '_' sorts
   * before 'b'.
   */
  public static int ksad_entrybig_play = 0x7f0801f7;
  
  public static int ksad_entrybig_play_pressed = 0x7f0801f8;
  
  public static int ksad_entrybig_play_selector = 0x7f0801f9;
  
  /**
   * The digits 4 and 5 sort before '_' (0x34 and 0x35 against 0x5f), so entryitem4_play and
   * entryitem5_play (0x7f0801fa and 0x7f0801fb) come before entryitem_top_bg (0x7f0801fc).
   */
  public static int ksad_entryitem4_play = 0x7f0801fa;
  
  public static int ksad_entryitem5_play = 0x7f0801fb;
  
  public static int ksad_entryitem_top_bg = 0x7f0801fc;
  
  public static int ksad_entrytitle_arrow = 0x7f0801fd;
  
  public static int ksad_entrytitle_arrow_night = 0x7f0801fe;
  
  public static int ksad_feed_actionbar_before_bg = 0x7f0801ff;
  
  public static int ksad_feed_actionbar_cover_bg = 0x7f080200;
  
  public static int ksad_feed_actionbar_cover_normal = 0x7f080201;
  
  public static int ksad_feed_actionbar_cover_pressed = 0x7f080202;
  
  public static int ksad_feed_actionbar_h5_cover = 0x7f080203;
  
  public static int ksad_feed_app_download_before_bg = 0x7f080204;
  
  public static int ksad_feed_app_h5_before_bg = 0x7f080205;
  
  public static int ksad_feed_biserial_bg = 0x7f080206;
  
  public static int ksad_feed_download_progress = 0x7f080207;
  
  public static int ksad_feed_download_progress_novel = 0x7f080208;
  
  public static int ksad_feed_immerse_image_bg = 0x7f080209;
  
  public static int ksad_feed_immerse_video_bg = 0x7f08020a;
  
  public static int ksad_feed_item_cover_bg = 0x7f08020b;
  
  public static int ksad_feed_item_cover_bg_night = 0x7f08020c;
  
  public static int ksad_feed_item_cover_large_bg = 0x7f08020d;
  
  public static int ksad_feed_item_cover_large_bg_night = 0x7f08020e;
  
  public static int ksad_feed_item_cover_small_bg = 0x7f08020f;
  
  public static int ksad_feed_item_cover_small_bg_night = 0x7f080210;
  
  public static int ksad_feed_item_covert_btn_finish_bg = 0x7f080211;
  
  public static int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f080212;
  
  public static int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f080213;
  
  public static int ksad_feed_item_covert_btn_idle_bg = 0x7f080214;
  
  public static int ksad_feed_item_covert_btn_idle_bg_night = 0x7f080215;
  
  public static int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f080216;
  
  public static int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f080217;
  
  public static int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f080218;
  
  public static int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f080219;
  
  public static int ksad_feed_item_single_large_covert_btn_bg = 0x7f08021a;
  
  public static int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f08021b;
  
  public static int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f08021c;
  
  public static int ksad_feed_novel_bg = 0x7f08021d;
  
  public static int ksad_feed_novel_bottom_bg = 0x7f08021e;
  
  public static int ksad_feed_shake_bg = 0x7f08021f;
  
  public static int ksad_feed_wallpaper_like_selected = 0x7f080220;
  
  public static int ksad_feed_wallpaper_like_unselected = 0x7f080221;
  
  public static int ksad_feed_wallpaper_video_like_item = 0x7f080222;
  
  public static int ksad_feed_webview_bg = 0x7f080223;
  
  public static int ksad_feedback_submit_btn_gb = 0x7f080224;
  
  public static int ksad_feedback_submit_btn_gb_pressed = 0x7f080225;
  
  public static int ksad_feedback_submit_btn_gb_selector = 0x7f080226;
  
  public static int ksad_func_button_media_share = 0x7f080227;
  
  public static int ksad_func_button_media_share_night = 0x7f080228;
  
  public static int ksad_func_button_photo_author_shield = 0x7f080229;
  
  public static int ksad_func_button_photo_author_shield_night = 0x7f08022a;
  
  public static int ksad_func_button_photo_report_dislike = 0x7f08022b;
  
  public static int ksad_func_button_photo_report_dislike_night = 0x7f08022c;
  
  public static int ksad_func_button_photo_report_dislike_panel_close = 0x7f08022d;
  
  public static int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f08022e;
  
  /**
   * share_2 takes 0x7f08022f, before share_night at 0x7f080230, because '2' (0x32) sorts before
   * 'n'.
   */
  public static int ksad_func_button_photo_share_2 = 0x7f08022f;
  
  public static int ksad_func_button_photo_share_night = 0x7f080230;
  
  public static int ksad_home_banner_ad_link_btn = 0x7f080231;
  
  public static int ksad_home_banner_bg = 0x7f080232;
  
  public static int ksad_home_banner_close_img = 0x7f080233;
  
  public static int ksad_home_feed_item_like_icon = 0x7f080234;
  
  public static int ksad_home_tab_color = 0x7f080235;
  
  public static int ksad_horizontal_back_btn = 0x7f080236;
  
  public static int ksad_horizontal_detail_bottom_bg = 0x7f080237;
  
  public static int ksad_horizontal_detail_item_video_watch_item = 0x7f080238;
  
  public static int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f080239;
  
  public static int ksad_horizontal_detail_related_cover_bg = 0x7f08023a;
  
  public static int ksad_horizontal_detail_top_bg = 0x7f08023b;
  
  public static int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f08023c;
  
  public static int ksad_horizontal_detail_video_error_btn_bg = 0x7f08023d;
  
  public static int ksad_horizontal_detail_video_feed_divider_bg = 0x7f08023e;
  
  public static int ksad_horizontal_detail_video_pause_img = 0x7f08023f;
  
  public static int ksad_horizontal_detail_video_play_img = 0x7f080240;
  
  public static int ksad_horizontal_detail_video_progress_bg = 0x7f080241;
  
  public static int ksad_horizontal_detail_video_related_arrow = 0x7f080242;
  
  public static int ksad_horizontal_detail_video_related_divider_bg = 0x7f080243;
  
  public static int ksad_horizontal_detail_video_replay_img = 0x7f080244;
  
  public static int ksad_horizontal_feed_item_video_like_item_like = 0x7f080245;
  
  public static int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f080246;
  
  public static int ksad_horizontal_feed_item_video_watch_item = 0x7f080247;
  
  public static int ksad_horizontal_feed_news_divider_bg = 0x7f080248;
  
  public static int ksad_horizontal_feed_video_pause_img = 0x7f080249;
  
  public static int ksad_horizontal_feed_video_play_img = 0x7f08024a;
  
  public static int ksad_horizontal_video_like_item = 0x7f08024b;
  
  public static int ksad_ic_ad_logo_weak = 0x7f08024c;
  
  public static int ksad_ic_arrow_right = 0x7f08024d;
  
  public static int ksad_ic_arrow_right_main_color = 0x7f08024e;
  
  public static int ksad_ic_clock = 0x7f08024f;
  
  public static int ksad_ic_clock_grey = 0x7f080250;
  
  public static int ksad_ic_default_user_avatar = 0x7f080251;
  
  public static int ksad_ic_fire = 0x7f080252;
  
  public static int ksad_ic_reflux_recommend = 0x7f080253;
  
  public static int ksad_ic_relate_vide_play = 0x7f080254;
  
  public static int ksad_ic_rotate_line = 0x7f080255;
  
  public static int ksad_ic_rotate_phone = 0x7f080256;
  
  public static int ksad_ic_shake_combo_hand = 0x7f080257;
  
  public static int ksad_ic_shake_hand = 0x7f080258;
  
  public static int ksad_ic_shake_phone = 0x7f080259;
  
  public static int ksad_ic_shopping = 0x7f08025a;
  
  public static int ksad_icon_ad_logo = 0x7f08025b;
  
  public static int ksad_icon_auto_close = 0x7f08025c;
  
  public static int ksad_image_player_sweep1 = 0x7f08025d;
  
  public static int ksad_image_player_sweep2 = 0x7f08025e;
  
  public static int ksad_install_dialog_bg = 0x7f08025f;
  
  public static int ksad_install_tips_bg = 0x7f080260;
  
  public static int ksad_install_tips_bottom_bg = 0x7f080261;
  
  public static int ksad_install_tips_btn_install_bg = 0x7f080262;
  
  public static int ksad_install_tips_btn_install_bottom_bg = 0x7f080263;
  
  public static int ksad_install_tips_ic_close = 0x7f080264;
  
  public static int ksad_interstitial_actionbar_app_progress = 0x7f080265;
  
  public static int ksad_interstitial_btn_bg = 0x7f080266;
  
  public static int ksad_interstitial_btn_voice = 0x7f080267;
  
  public static int ksad_interstitial_btn_watch_continue_bg = 0x7f080268;
  
  public static int ksad_interstitial_close = 0x7f080269;
  
  public static int ksad_interstitial_intercept_dialog_bg = 0x7f08026a;
  
  public static int ksad_interstitial_left_arrow = 0x7f08026b;
  
  public static int ksad_interstitial_left_slide_bg = 0x7f08026c;
  
  public static int ksad_interstitial_mute = 0x7f08026d;
  
  public static int ksad_interstitial_playable_timer_bg = 0x7f08026e;
  
  public static int ksad_interstitial_right_arrow = 0x7f08026f;
  
  public static int ksad_interstitial_right_slide_bg = 0x7f080270;
  
  public static int ksad_interstitial_toast_bg = 0x7f080271;
  
  public static int ksad_interstitial_toast_logo = 0x7f080272;
  
  public static int ksad_interstitial_unmute = 0x7f080273;
  
  public static int ksad_interstitial_video_play = 0x7f080274;
  
  public static int ksad_jinniu_light_sweep = 0x7f080275;
  
  /**
   * The repeated ksad_ksad_ start is part of the identifier, and callers must write it in full. It
   * takes 0x7f080276, right after the jinniu name, because 'j' sorts before 'k'.
   */
  public static int ksad_ksad_reward_btn_blue_bg = 0x7f080276;
  
  public static int ksad_ksad_reward_follow_btn_follow_bg = 0x7f080277;
  
  public static int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f080278;
  
  public static int ksad_live_icon_corner_badge_bg = 0x7f080279;
  
  public static int ksad_live_top_back = 0x7f08027a;
  
  public static int ksad_loading_btn_bg = 0x7f08027b;
  
  public static int ksad_loading_entry = 0x7f08027c;
  
  public static int ksad_login_back = 0x7f08027d;
  
  public static int ksad_logo_bg_big_radius = 0x7f08027e;
  
  public static int ksad_logo_gray = 0x7f08027f;
  
  public static int ksad_logo_white = 0x7f080280;
  
  public static int ksad_look_related_close_btn = 0x7f080281;
  
  public static int ksad_main_color_card_bg = 0x7f080282;
  
  public static int ksad_message_toast_2_bg = 0x7f080283;
  
  public static int ksad_message_toast_bg = 0x7f080284;
  
  public static int ksad_native_rotate_alpha_phone = 0x7f080285;
  
  public static int ksad_native_rotate_circle = 0x7f080286;
  
  public static int ksad_native_rotate_line = 0x7f080287;
  
  public static int ksad_native_rotate_phone = 0x7f080288;
  
  public static int ksad_native_video_duration_bg = 0x7f080289;
  
  public static int ksad_nav_btn_back_white_normal = 0x7f08028a;
  
  public static int ksad_nav_btn_back_white_shadow = 0x7f08028b;
  
  public static int ksad_nav_btn_more_white_normal = 0x7f08028c;
  
  public static int ksad_nav_btn_more_white_shadow = 0x7f08028d;
  
  public static int ksad_navi_back_selector = 0x7f08028e;
  
  public static int ksad_navi_close_selector = 0x7f08028f;
  
  public static int ksad_navigation_back = 0x7f080290;
  
  public static int ksad_navigation_back_pressed = 0x7f080291;
  
  public static int ksad_navigation_close = 0x7f080292;
  
  public static int ksad_navigation_close_pressed = 0x7f080293;
  
  public static int ksad_new_goods_discount_bg = 0x7f080294;
  
  public static int ksad_news_back_icon = 0x7f080295;
  
  public static int ksad_news_detail_expand_bg = 0x7f080296;
  
  public static int ksad_news_web_expand_bg = 0x7f080297;
  
  public static int ksad_notification_control_btn_bg_checked = 0x7f080298;
  
  public static int ksad_notification_control_btn_bg_unchecked = 0x7f080299;
  
  public static int ksad_notification_default_icon = 0x7f08029a;
  
  public static int ksad_notification_install_bg = 0x7f08029b;
  
  public static int ksad_notification_progress = 0x7f08029c;
  
  public static int ksad_notification_small_icon = 0x7f08029d;
  
  public static int ksad_page_close = 0x7f08029e;
  
  public static int ksad_page_loading_error_retry_dark_bg = 0x7f08029f;
  
  public static int ksad_page_loading_error_retry_light_bg = 0x7f0802a0;
  
  public static int ksad_page_loading_network_error = 0x7f0802a1;
  
  public static int ksad_patch_ad_actionbar_bg = 0x7f0802a2;
  
  public static int ksad_patch_ad_close_btn = 0x7f0802a3;
  
  public static int ksad_patch_goods_source_jd = 0x7f0802a4;
  
  public static int ksad_patch_goods_source_kwai = 0x7f0802a5;
  
  public static int ksad_patch_goods_source_tb = 0x7f0802a6;
  
  public static int ksad_photo_bottom_ec_text_bg = 0x7f0802a7;
  
  public static int ksad_photo_bottom_panel_bg = 0x7f0802a8;
  
  public static int ksad_photo_bottom_panel_night_bg = 0x7f0802a9;
  
  public static int ksad_photo_comment_ad_item_link_img = 0x7f0802aa;
  
  public static int ksad_photo_comment_ad_item_link_img_night = 0x7f0802ab;
  
  public static int ksad_photo_comment_button_2 = 0x7f0802ac;
  
  public static int ksad_photo_comment_item_self = 0x7f0802ad;
  
  public static int ksad_photo_comment_like_button_2_normal = 0x7f0802ae;
  
  public static int ksad_photo_comment_like_button_2_selected = 0x7f0802af;
  
  public static int ksad_photo_comment_list_panel_close_btn_night = 0x7f0802b0;
  
  public static int ksad_photo_comment_list_panel_close_btn_normal = 0x7f0802b1;
  
  public static int ksad_photo_default_author_icon = 0x7f0802b2;
  
  public static int ksad_photo_default_author_icon_2 = 0x7f0802b3;
  
  public static int ksad_photo_detail_top_mask_bg = 0x7f0802b4;
  
  public static int ksad_photo_hot_enter_label = 0x7f0802b5;
  
  public static int ksad_photo_like_button_2_normal = 0x7f0802b6;
  
  public static int ksad_photo_like_button_2_selected = 0x7f0802b7;
  
  public static int ksad_photo_look_related_bottom_button = 0x7f0802b8;
  
  public static int ksad_photo_more_button_2_bg = 0x7f0802b9;
  
  public static int ksad_photo_related_cover_bg = 0x7f0802ba;
  
  public static int ksad_photo_video_play_icon = 0x7f0802bb;
  
  public static int ksad_photo_video_play_icon_2 = 0x7f0802bc;
  
  public static int ksad_play_again_dialog_img = 0x7f0802bd;
  
  public static int ksad_play_again_dialog_img_bg = 0x7f0802be;
  
  public static int ksad_playable_pre_tips_bg = 0x7f0802bf;
  
  public static int ksad_profile_author_icon = 0x7f0802c0;
  
  public static int ksad_profile_author_shield_image = 0x7f0802c1;
  
  public static int ksad_profile_like_icon = 0x7f0802c2;
  
  public static int ksad_profile_nav_btn_back_shadow = 0x7f0802c3;
  
  public static int ksad_profile_nav_btn_back_white = 0x7f0802c4;
  
  public static int ksad_profile_nav_btn_more_shadow = 0x7f0802c5;
  
  public static int ksad_profile_nav_btn_more_white = 0x7f0802c6;
  
  public static int ksad_profile_shield_relief_btn_bg = 0x7f0802c7;
  
  public static int ksad_profile_watched_icon = 0x7f0802c8;
  
  public static int ksad_progress_panel_bg = 0x7f0802c9;
  
  /**
   * The realted name takes 0x7f0802ca, one below the related name at 0x7f0802cb, because "rea"
   * sorts before "rel". Each identifier is matched exactly as written.
   */
  public static int ksad_realted_video_cover_bg = 0x7f0802ca;
  
  public static int ksad_related_item_bottom_bg = 0x7f0802cb;
  
  public static int ksad_related_panel_bg = 0x7f0802cc;
  
  public static int ksad_reward_apk_stars_divider = 0x7f0802cd;
  
  public static int ksad_reward_apk_tags_divider = 0x7f0802ce;
  
  public static int ksad_reward_call_bg = 0x7f0802cf;
  
  public static int ksad_reward_card_bg = 0x7f0802d0;
  
  public static int ksad_reward_card_close = 0x7f0802d1;
  
  public static int ksad_reward_card_tag_bg = 0x7f0802d2;
  
  public static int ksad_reward_card_tag_white_bg = 0x7f0802d3;
  
  public static int ksad_reward_deep_task_icon_bg = 0x7f0802d4;
  
  public static int ksad_reward_deep_task_view_bg = 0x7f0802d5;
  
  public static int ksad_reward_dialog_image = 0x7f0802d6;
  
  public static int ksad_reward_follow_add = 0x7f0802d7;
  
  public static int ksad_reward_follow_arrow_down = 0x7f0802d8;
  
  public static int ksad_reward_gift = 0x7f0802d9;
  
  public static int ksad_reward_install_btn_bg = 0x7f0802da;
  
  public static int ksad_reward_jinniu_close = 0x7f0802db;
  
  public static int ksad_reward_live_action_bottom_bg = 0x7f0802dc;
  
  public static int ksad_reward_live_app_download_bg = 0x7f0802dd;
  
  public static int ksad_reward_live_download_progress = 0x7f0802de;
  
  public static int ksad_reward_live_end_bottom_action_btn_bg = 0x7f0802df;
  
  public static int ksad_reward_live_end_bottom_bg = 0x7f0802e0;
  
  public static int ksad_reward_live_end_bottom_des_btn_bg = 0x7f0802e1;
  
  public static int ksad_reward_open_land_page_time_bg = 0x7f0802e2;
  
  public static int ksad_reward_order_card_coupon_divider = 0x7f0802e3;
  
  public static int ksad_reward_origrin_live_actionbar_bg = 0x7f0802e4;
  
  public static int ksad_reward_origrin_live_button_bg = 0x7f0802e5;
  
  public static int ksad_reward_preview_bottom_bg = 0x7f0802e6;
  
  public static int ksad_reward_preview_close = 0x7f0802e7;
  
  public static int ksad_reward_preview_top_gift = 0x7f0802e8;
  
  public static int ksad_reward_preview_topbar_progress = 0x7f0802e9;
  
  public static int ksad_reward_red_right_arrow = 0x7f0802ea;
  
  public static int ksad_reward_reflux_recommand = 0x7f0802eb;
  
  public static int ksad_reward_reflux_title_close = 0x7f0802ec;
  
  public static int ksad_reward_step_big_icon_forground = 0x7f0802ed;
  
  public static int ksad_reward_step_icon_bg_unchecked = 0x7f0802ee;
  
  public static int ksad_reward_step_icon_checked = 0x7f0802ef;
  
  public static int ksad_reward_task_dialog_bg = 0x7f0802f0;
  
  public static int ksad_round_light = 0x7f0802f1;
  
  public static int ksad_sdk_logo = 0x7f0802f2;
  
  public static int ksad_seconed_confirm_bg = 0x7f0802f3;
  
  public static int ksad_seekbar_btn_slider = 0x7f0802f4;
  
  public static int ksad_seekbar_btn_slider_gray = 0x7f0802f5;
  
  public static int ksad_shake_center_bg = 0x7f0802f6;
  
  public static int ksad_shake_layout_bg = 0x7f0802f7;
  
  public static int ksad_shake_tips_bg = 0x7f0802f8;
  
  public static int ksad_shake_tips_icon_bg = 0x7f0802f9;
  
  public static int ksad_skip_view_bg = 0x7f0802fa;
  
  public static int ksad_slide_hand = 0x7f0802fb;
  
  public static int ksad_slide_hand_bg = 0x7f0802fc;
  
  public static int ksad_slide_profile_corner_left_bottom = 0x7f0802fd;
  
  public static int ksad_slide_profile_corner_left_top = 0x7f0802fe;
  
  public static int ksad_slide_profile_corner_right_bottom = 0x7f0802ff;
  
  public static int ksad_slide_profile_corner_right_top = 0x7f080300;
  
  public static int ksad_slide_profile_item_bg = 0x7f080301;
  
  public static int ksad_slide_profile_item_bg_normal = 0x7f080302;
  
  public static int ksad_slide_profile_item_bg_selected = 0x7f080303;
  
  public static int ksad_slide_profile_item_play_icon = 0x7f080304;
  
  public static int ksad_slide_profile_pause = 0x7f080305;
  
  public static int ksad_slide_profile_play = 0x7f080306;
  
  public static int ksad_slide_square_bg_shape = 0x7f080307;
  
  public static int ksad_splash_actionbar_bg = 0x7f080308;
  
  public static int ksad_splash_base_arrows = 0x7f080309;
  
  public static int ksad_splash_bg_slide = 0x7f08030a;
  
  public static int ksad_splash_default_bgimg = 0x7f08030b;
  
  public static int ksad_splash_default_icon = 0x7f08030c;
  
  public static int ksad_splash_down_highlight_arrow = 0x7f08030d;
  
  public static int ksad_splash_endcard_btn_bg = 0x7f08030e;
  
  public static int ksad_splash_endcard_close = 0x7f08030f;
  
  public static int ksad_splash_endcard_close_bg = 0x7f080310;
  
  public static int ksad_splash_endcard_giftbox = 0x7f080311;
  
  public static int ksad_splash_endcard_title = 0x7f080312;
  
  public static int ksad_splash_float_white_bg = 0x7f080313;
  
  public static int ksad_splash_hand = 0x7f080314;
  
  public static int ksad_splash_hand_lb = 0x7f080315;
  
  public static int ksad_splash_hand_lt = 0x7f080316;
  
  public static int ksad_splash_hand_rb = 0x7f080317;
  
  public static int ksad_splash_hand_rt = 0x7f080318;
  
  public static int ksad_splash_left_highlight_arrow = 0x7f080319;
  
  public static int ksad_splash_logo = 0x7f08031a;
  
  public static int ksad_splash_logo_bg = 0x7f08031b;
  
  public static int ksad_splash_mute = 0x7f08031c;
  
  public static int ksad_splash_mute_pressed = 0x7f08031d;
  
  public static int ksad_splash_right_highlight_arrow = 0x7f08031e;
  
  public static int ksad_splash_rotate_combo_left_arrow = 0x7f08031f;
  
  public static int ksad_splash_rotate_combo_phone = 0x7f080320;
  
  public static int ksad_splash_rotate_combo_right_arrow = 0x7f080321;
  
  public static int ksad_splash_rotate_type_two = 0x7f080322;
  
  public static int ksad_splash_shake_combo_border = 0x7f080323;
  
  public static int ksad_splash_shake_combo_button = 0x7f080324;
  
  public static int ksad_splash_side_bg = 0x7f080325;
  
  public static int ksad_splash_slide_animation_hand = 0x7f080326;
  
  public static int ksad_splash_slide_round_bg = 0x7f080327;
  
  public static int ksad_splash_slide_round_white_bg = 0x7f080328;
  
  public static int ksad_splash_slide_square_bg = 0x7f080329;
  
  public static int ksad_splash_slide_tag = 0x7f08032a;
  
  public static int ksad_splash_sound_selector = 0x7f08032b;
  
  public static int ksad_splash_unmute = 0x7f08032c;
  
  public static int ksad_splash_unmute_pressed = 0x7f08032d;
  
  public static int ksad_splash_up_highlight_arrow = 0x7f08032e;
  
  public static int ksad_splash_vplus_close = 0x7f08032f;
  
  public static int ksad_split_mini_video_close_btn = 0x7f080330;
  
  public static int ksad_star_checked = 0x7f080331;
  
  public static int ksad_star_half = 0x7f080332;
  
  public static int ksad_star_unchecked = 0x7f080333;
  
  public static int ksad_stay_dialog_bg = 0x7f080334;
  
  public static int ksad_stay_dialog_close = 0x7f080335;
  
  public static int ksad_stay_dialog_header = 0x7f080336;
  
  public static int ksad_stay_dialog_positive_btn_bg = 0x7f080337;
  
  public static int ksad_stay_dialog_right_arrow = 0x7f080338;
  
  public static int ksad_tips_card_bg = 0x7f080339;
  
  public static int ksad_toast_corner_bg = 0x7f08033a;
  
  public static int ksad_toast_text = 0x7f08033b;
  
  /**
   * The three numbered trend_list_logo_ names take 0x7f08033c to 0x7f08033e, in the order of their
   * single-digit suffixes.
   */
  public static int ksad_trend_list_logo_1 = 0x7f08033c;
  
  public static int ksad_trend_list_logo_2 = 0x7f08033d;
  
  public static int ksad_trend_list_logo_3 = 0x7f08033e;
  
  public static int ksad_trend_list_panel_bg = 0x7f08033f;
  
  public static int ksad_trend_list_panel_close_button = 0x7f080340;
  
  public static int ksad_trend_panel_item_cover_bg = 0x7f080341;
  
  public static int ksad_trend_title_bg = 0x7f080342;
  
  /**
   * trends_rolling_bg takes 0x7f080343, after every trend_ name, because '_' (0x5f) sorts before
   * 's' (0x73).
   */
  public static int ksad_trends_rolling_bg = 0x7f080343;
  
  public static int ksad_trends_rolling_up_arrow = 0x7f080344;
  
  public static int ksad_tube_channel_enter_icon = 0x7f080345;
  
  public static int ksad_tube_channel_enter_icon_dark = 0x7f080346;
  
  public static int ksad_tube_cover_bg = 0x7f080347;
  
  public static int ksad_tube_enter_icon = 0x7f080348;
  
  public static int ksad_tube_episode_cover_bg = 0x7f080349;
  
  public static int ksad_tube_expand_arrow = 0x7f08034a;
  
  public static int ksad_tube_icon = 0x7f08034b;
  
  public static int ksad_tube_icon_back_black = 0x7f08034c;
  
  public static int ksad_tube_item_cover_gradient = 0x7f08034d;
  
  public static int ksad_tube_lock_cover_bg = 0x7f08034e;
  
  public static int ksad_tube_page_back_icon = 0x7f08034f;
  
  public static int ksad_tube_page_back_icon_dark = 0x7f080350;
  
  public static int ksad_tube_panel_cover = 0x7f080351;
  
  public static int ksad_tube_panel_icon = 0x7f080352;
  
  public static int ksad_tube_pannel_bg = 0x7f080353;
  
  public static int ksad_tube_pannel_collapse_arrow = 0x7f080354;
  
  public static int ksad_tube_pannel_collapse_arrow_dark = 0x7f080355;
  
  public static int ksad_tube_pannel_enter_bg = 0x7f080356;
  
  public static int ksad_tube_pannel_item_view_count_icon = 0x7f080357;
  
  public static int ksad_tube_pannel_item_view_count_icon_dark = 0x7f080358;
  
  public static int ksad_tube_play_icon = 0x7f080359;
  
  public static int ksad_tube_reward_tip_bg = 0x7f08035a;
  
  public static int ksad_tube_reward_tip_close_btn = 0x7f08035b;
  
  public static int ksad_tube_reward_tip_confirm_btn = 0x7f08035c;
  
  public static int ksad_tube_reward_tip_icon = 0x7f08035d;
  
  public static int ksad_universal_icon_closepanel_grey_s_normal = 0x7f08035e;
  
  public static int ksad_video_actionbar_app_progress = 0x7f08035f;
  
  public static int ksad_video_actionbar_cover_bg = 0x7f080360;
  
  public static int ksad_video_actionbar_cover_normal = 0x7f080361;
  
  public static int ksad_video_actionbar_cover_pressed = 0x7f080362;
  
  public static int ksad_video_actionbar_h5_bg = 0x7f080363;
  
  /**
   * The suffixes 12, 16 and 20 all have two digits, so their string order matches their numeric
   * order. They take 0x7f080364 to 0x7f080366.
   */
  public static int ksad_video_app_12_bg = 0x7f080364;
  
  public static int ksad_video_app_16_bg = 0x7f080365;
  
  public static int ksad_video_app_20_bg = 0x7f080366;
  
  public static int ksad_video_btn_bg = 0x7f080367;
  
  public static int ksad_video_closedialog_bg = 0x7f080368;
  
  public static int ksad_video_install_bg = 0x7f080369;
  
  /**
   * play_165 and play_176 take 0x7f08036a and 0x7f08036b; the three-digit suffixes sort in numeric
   * order.
   */
  public static int ksad_video_play_165 = 0x7f08036a;
  
  public static int ksad_video_play_176 = 0x7f08036b;
  
  public static int ksad_video_player_back_btn = 0x7f08036c;
  
  public static int ksad_video_player_exit_fullscreen_btn = 0x7f08036d;
  
  public static int ksad_video_player_fullscreen_btn = 0x7f08036e;
  
  public static int ksad_video_player_pause_btn = 0x7f08036f;
  
  public static int ksad_video_player_pause_center = 0x7f080370;
  
  public static int ksad_video_player_play_btn = 0x7f080371;
  
  public static int ksad_video_progress = 0x7f080372;
  
  public static int ksad_video_progress_normal = 0x7f080373;
  
  public static int ksad_video_reward_deep_task_icon = 0x7f080374;
  
  public static int ksad_video_reward_icon = 0x7f080375;
  
  public static int ksad_video_seek_line = 0x7f080376;
  
  public static int ksad_video_skip_icon = 0x7f080377;
  
  public static int ksad_video_sound_close = 0x7f080378;
  
  public static int ksad_video_sound_open = 0x7f080379;
  
  public static int ksad_video_sound_selector = 0x7f08037a;
  
  public static int ksad_wallpaper_icon = 0x7f08037b;
  
  public static int ksad_water_logo = 0x7f08037c;
  
  public static int ksad_web_exit_intercept_dialog_bg = 0x7f08037d;
  
  public static int ksad_web_exit_intercept_negative_btn_bg = 0x7f08037e;
  
  public static int ksad_web_exit_intercept_positive_btn_bg = 0x7f08037f;
  
  public static int ksad_web_reward_task_img = 0x7f080380;
  
  public static int ksad_web_reward_task_text_bg = 0x7f080381;
  
  public static int ksad_web_tip_bar_close_button = 0x7f080382;
  
  public static int ksad_webview_titlebar_back = 0x7f080383;
  
  /**
   * Closes the ksad_ run at 0x7f080384. The next name, landscape_bg, takes 0x7f080385.
   */
  public static int ksad_webview_titlebar_back_normal = 0x7f080384;
  
  public static int landscape_bg = 0x7f080385;
  
  /**
   * The two live_loading_ names take 0x7f080386 and 0x7f080387; "anim" sorts before "background".
   */
  public static int live_loading_anim = 0x7f080386;
  
  public static int live_loading_background = 0x7f080387;
  
  public static int logo_text_background = 0x7f080388;
  
  /**
   * Opens the mbridge_ run: 167 names on 0x7f080389 through 0x7f08042f, since 0x42f minus 0x389 is
   * 166.
   */
  public static int mbridge_arrow_down_white = 0x7f080389;
  
  public static int mbridge_arrow_down_white_blackbg = 0x7f08038a;
  
  public static int mbridge_arrow_up_black = 0x7f08038b;
  
  public static int mbridge_arrow_up_white = 0x7f08038c;
  
  public static int mbridge_banner_close = 0x7f08038d;
  
  public static int mbridge_bottom_media_control = 0x7f08038e;
  
  public static int mbridge_cm_alertview_bg = 0x7f08038f;
  
  /**
   * The cancel_bg name comes directly before its _nor and _pressed forms (0x7f080390 to
   * 0x7f080392) by the prefix rule; "nor" sorts before "pressed". The confirm_bg group that
   * follows uses the same layout.
   */
  public static int mbridge_cm_alertview_cancel_bg = 0x7f080390;
  
  public static int mbridge_cm_alertview_cancel_bg_nor = 0x7f080391;
  
  public static int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080392;
  
  public static int mbridge_cm_alertview_confirm_bg = 0x7f080393;
  
  public static int mbridge_cm_alertview_confirm_bg_nor = 0x7f080394;
  
  public static int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080395;
  
  public static int mbridge_cm_backward = 0x7f080396;
  
  public static int mbridge_cm_backward_disabled = 0x7f080397;
  
  public static int mbridge_cm_backward_nor = 0x7f080398;
  
  public static int mbridge_cm_backward_selected = 0x7f080399;
  
  public static int mbridge_cm_browser = 0x7f08039a;
  
  public static int mbridge_cm_btn_shake = 0x7f08039b;
  
  public static int mbridge_cm_circle_50black = 0x7f08039c;
  
  public static int mbridge_cm_end_animation = 0x7f08039d;
  
  public static int mbridge_cm_exits = 0x7f08039e;
  
  public static int mbridge_cm_exits_nor = 0x7f08039f;
  
  public static int mbridge_cm_exits_selected = 0x7f0803a0;
  
  public static int mbridge_cm_feedback_btn_bg = 0x7f0803a1;
  
  public static int mbridge_cm_feedback_choice_btn_bg = 0x7f0803a2;
  
  public static int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0803a3;
  
  public static int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0803a4;
  
  public static int mbridge_cm_feedback_dialog_view_bg = 0x7f0803a5;
  
  public static int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0803a6;
  
  public static int mbridge_cm_forward = 0x7f0803a7;
  
  public static int mbridge_cm_forward_disabled = 0x7f0803a8;
  
  public static int mbridge_cm_forward_nor = 0x7f0803a9;
  
  public static int mbridge_cm_forward_selected = 0x7f0803aa;
  
  public static int mbridge_cm_head = 0x7f0803ab;
  
  public static int mbridge_cm_highlight = 0x7f0803ac;
  
  public static int mbridge_cm_progress = 0x7f0803ad;
  
  public static int mbridge_cm_progress_drawable = 0x7f0803ae;
  
  public static int mbridge_cm_progress_icon = 0x7f0803af;
  
  public static int mbridge_cm_refresh = 0x7f0803b0;
  
  public static int mbridge_cm_refresh_nor = 0x7f0803b1;
  
  public static int mbridge_cm_refresh_selected = 0x7f0803b2;
  
  public static int mbridge_cm_tail = 0x7f0803b3;
  
  public static int mbridge_cpb_background = 0x7f0803b4;
  
  public static int mbridge_demo_star_nor = 0x7f0803b5;
  
  public static int mbridge_demo_star_sel = 0x7f0803b6;
  
  public static int mbridge_download_message_dialog_button_shape = 0x7f0803b7;
  
  public static int mbridge_download_message_dialog_close = 0x7f0803b8;
  
  public static int mbridge_download_message_dialog_expand = 0x7f0803b9;
  
  public static int mbridge_download_message_dialog_hide = 0x7f0803ba;
  
  public static int mbridge_download_message_dialog_line_shape = 0x7f0803bb;
  
  /**
   * The name ending dialog_star_sel takes 0x7f0803bc, one below the name ending dilaog_star_nor at
   * 0x7f0803bd, because "dia" sorts before "dil".
   */
  public static int mbridge_download_message_dialog_star_sel = 0x7f0803bc;
  
  public static int mbridge_download_message_dilaog_star_nor = 0x7f0803bd;
  
  public static int mbridge_download_notice_content_icon_download = 0x7f0803be;
  
  public static int mbridge_download_progress_drawable = 0x7f0803bf;
  
  /**
   * Takes 0x7f0803c0, after download_progress_drawable, because "downloa" sorts before "downlod"
   * ('a' before 'd').
   */
  public static int mbridge_downlod_diaolog_background = 0x7f0803c0;
  
  public static int mbridge_finger_media_control = 0x7f0803c1;
  
  public static int mbridge_ic_action_accept = 0x7f0803c2;
  
  public static int mbridge_ic_action_cancel = 0x7f0803c3;
  
  public static int mbridge_icon_click_circle = 0x7f0803c4;
  
  public static int mbridge_icon_click_hand = 0x7f0803c5;
  
  public static int mbridge_icon_play_bg = 0x7f0803c6;
  
  public static int mbridge_interstitial_close = 0x7f0803c7;
  
  public static int mbridge_interstitial_over = 0x7f0803c8;
  
  public static int mbridge_native_advanced_close_icon = 0x7f0803c9;
  
  public static int mbridge_native_bg_loading_camera = 0x7f0803ca;
  
  public static int mbridge_nativex_close = 0x7f0803cb;
  
  public static int mbridge_nativex_cta_land_nor = 0x7f0803cc;
  
  public static int mbridge_nativex_cta_land_pre = 0x7f0803cd;
  
  public static int mbridge_nativex_cta_por_nor = 0x7f0803ce;
  
  public static int mbridge_nativex_cta_por_pre = 0x7f0803cf;
  
  public static int mbridge_nativex_full_land_close = 0x7f0803d0;
  
  public static int mbridge_nativex_full_protial_close = 0x7f0803d1;
  
  public static int mbridge_nativex_fullview_background = 0x7f0803d2;
  
  public static int mbridge_nativex_pause = 0x7f0803d3;
  
  public static int mbridge_nativex_play = 0x7f0803d4;
  
  public static int mbridge_nativex_play_bg = 0x7f0803d5;
  
  public static int mbridge_nativex_play_progress = 0x7f0803d6;
  
  /**
   * sound1 through sound8 take 0x7f0803d7 to 0x7f0803de. The next entry, sound_animation
   * (0x7f0803df), follows them because every digit sorts before '_'.
   */
  public static int mbridge_nativex_sound1 = 0x7f0803d7;
  
  public static int mbridge_nativex_sound2 = 0x7f0803d8;
  
  public static int mbridge_nativex_sound3 = 0x7f0803d9;
  
  public static int mbridge_nativex_sound4 = 0x7f0803da;
  
  public static int mbridge_nativex_sound5 = 0x7f0803db;
  
  public static int mbridge_nativex_sound6 = 0x7f0803dc;
  
  public static int mbridge_nativex_sound7 = 0x7f0803dd;
  
  public static int mbridge_nativex_sound8 = 0x7f0803de;
  
  public static int mbridge_nativex_sound_animation = 0x7f0803df;
  
  public static int mbridge_nativex_sound_bg = 0x7f0803e0;
  
  public static int mbridge_nativex_sound_close = 0x7f0803e1;
  
  public static int mbridge_nativex_sound_open = 0x7f0803e2;
  
  public static int mbridge_order_layout_list_bg = 0x7f0803e3;
  
  public static int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0803e4;
  
  public static int mbridge_reward_close = 0x7f0803e5;
  
  public static int mbridge_reward_close_ec = 0x7f0803e6;
  
  public static int mbridge_reward_end_card_shape_bg = 0x7f0803e7;
  
  public static int mbridge_reward_end_close_shape_oval = 0x7f0803e8;
  
  public static int mbridge_reward_end_land_shape = 0x7f0803e9;
  
  public static int mbridge_reward_end_pager_logo = 0x7f0803ea;
  
  public static int mbridge_reward_end_shape_oval = 0x7f0803eb;
  
  public static int mbridge_reward_flag_cn = 0x7f0803ec;
  
  public static int mbridge_reward_flag_en = 0x7f0803ed;
  
  public static int mbridge_reward_more_offer_default_bg = 0x7f0803ee;
  
  public static int mbridge_reward_notice = 0x7f0803ef;
  
  public static int mbridge_reward_popview_close = 0x7f0803f0;
  
  public static int mbridge_reward_shape_choice = 0x7f0803f1;
  
  public static int mbridge_reward_shape_choice_rl = 0x7f0803f2;
  
  public static int mbridge_reward_shape_end_pager = 0x7f0803f3;
  
  public static int mbridge_reward_shape_mf_selector = 0x7f0803f4;
  
  public static int mbridge_reward_shape_mof_like_normal = 0x7f0803f5;
  
  public static int mbridge_reward_shape_mof_like_pressed = 0x7f0803f6;
  
  public static int mbridge_reward_shape_order = 0x7f0803f7;
  
  public static int mbridge_reward_shape_order_history = 0x7f0803f8;
  
  public static int mbridge_reward_shape_progress = 0x7f0803f9;
  
  public static int mbridge_reward_shape_videoend_buttonbg = 0x7f0803fa;
  
  public static int mbridge_reward_sound_close = 0x7f0803fb;
  
  public static int mbridge_reward_sound_open = 0x7f0803fc;
  
  /**
   * Sixteen reward_two_title_ names run from 0x7f0803fd to 0x7f08040c. In each pair the _land form
   * comes first because 'l' sorts before 'p', and zh sorts before zh_trad by the prefix rule.
   */
  public static int mbridge_reward_two_title_arabia_land = 0x7f0803fd;
  
  public static int mbridge_reward_two_title_arabia_por = 0x7f0803fe;
  
  public static int mbridge_reward_two_title_en_land = 0x7f0803ff;
  
  public static int mbridge_reward_two_title_en_por = 0x7f080400;
  
  public static int mbridge_reward_two_title_france_land = 0x7f080401;
  
  public static int mbridge_reward_two_title_france_por = 0x7f080402;
  
  public static int mbridge_reward_two_title_germany_land = 0x7f080403;
  
  public static int mbridge_reward_two_title_germany_por = 0x7f080404;
  
  public static int mbridge_reward_two_title_japan_land = 0x7f080405;
  
  public static int mbridge_reward_two_title_japan_por = 0x7f080406;
  
  public static int mbridge_reward_two_title_korea_land = 0x7f080407;
  
  public static int mbridge_reward_two_title_korea_por = 0x7f080408;
  
  public static int mbridge_reward_two_title_russian_land = 0x7f080409;
  
  public static int mbridge_reward_two_title_russian_por = 0x7f08040a;
  
  public static int mbridge_reward_two_title_zh = 0x7f08040b;
  
  public static int mbridge_reward_two_title_zh_trad = 0x7f08040c;
  
  public static int mbridge_reward_user = 0x7f08040d;
  
  public static int mbridge_reward_vast_end_close = 0x7f08040e;
  
  public static int mbridge_reward_vast_end_ok = 0x7f08040f;
  
  public static int mbridge_reward_video_icon = 0x7f080410;
  
  public static int mbridge_reward_video_progress_bg = 0x7f080411;
  
  public static int mbridge_reward_video_progressbar_bg = 0x7f080412;
  
  public static int mbridge_reward_video_time_count_num_bg = 0x7f080413;
  
  public static int mbridge_shape_btn = 0x7f080414;
  
  public static int mbridge_shape_corners_bg = 0x7f080415;
  
  public static int mbridge_shape_line = 0x7f080416;
  
  public static int mbridge_shape_splash_circle_14 = 0x7f080417;
  
  public static int mbridge_shape_splash_corners_14 = 0x7f080418;
  
  public static int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080419;
  
  public static int mbridge_slide_hand = 0x7f08041a;
  
  public static int mbridge_slide_rightarrow = 0x7f08041b;
  
  public static int mbridge_splash_ad_right_bottom_corner_en = 0x7f08041c;
  
  public static int mbridge_splash_ad_right_bottom_corner_zh = 0x7f08041d;
  
  public static int mbridge_splash_btn_arrow_right = 0x7f08041e;
  
  public static int mbridge_splash_btn_circle = 0x7f08041f;
  
  public static int mbridge_splash_btn_finger = 0x7f080420;
  
  public static int mbridge_splash_btn_go = 0x7f080421;
  
  public static int mbridge_splash_btn_light = 0x7f080422;
  
  public static int mbridge_splash_button_bg_gray = 0x7f080423;
  
  public static int mbridge_splash_button_bg_gray_55 = 0x7f080424;
  
  public static int mbridge_splash_button_bg_green = 0x7f080425;
  
  public static int mbridge_splash_close_bg = 0x7f080426;
  
  public static int mbridge_splash_m_circle = 0x7f080427;
  
  public static int mbridge_splash_notice = 0x7f080428;
  
  public static int mbridge_splash_pop_ad = 0x7f080429;
  
  public static int mbridge_splash_pop_ad_en = 0x7f08042a;
  
  public static int mbridge_splash_popview_close = 0x7f08042b;
  
  public static int mbridge_splash_popview_default = 0x7f08042c;
  
  public static int mbridge_video_common_full_star = 0x7f08042d;
  
  public static int mbridge_video_common_full_while_star = 0x7f08042e;
  
  /**
   * Closes the mbridge_ run at 0x7f08042f.
   */
  public static int mbridge_video_common_half_star = 0x7f08042f;
  
  /**
   * Takes 0x7f08047c, which is 0x4d (77) above the previous field. From here the values rise by
   * one per line again, except for one step of two a few lines down.
   */
  public static int natives_test = 0x7f08047c;
  
  /**
   * Opens an 11-name notification_ run on 0x7f08047d through 0x7f080488.
   */
  public static int notification_action_background = 0x7f08047d;
  
  public static int notification_bg = 0x7f08047e;
  
  public static int notification_bg_low = 0x7f08047f;
  
  public static int notification_bg_low_normal = 0x7f080480;
  
  public static int notification_bg_low_pressed = 0x7f080481;
  
  public static int notification_bg_normal = 0x7f080482;
  
  public static int notification_bg_normal_pressed = 0x7f080483;
  
  public static int notification_icon_background = 0x7f080484;
  
  /**
   * Takes 0x7f080486, two above icon_background at 0x7f080484. This is the only step within the
   * notification_ run that is not one.
   */
  public static int notification_template_icon_bg = 0x7f080486;
  
  public static int notification_template_icon_low_bg = 0x7f080487;
  
  public static int notification_tile_bg = 0x7f080488;
  
  /**
   * notify_ sorts after every notification_ name because, after "notif", 'i' comes before 'y'. It
   * takes 0x7f080489.
   */
  public static int notify_panel_notification_icon_bg = 0x7f080489;
  
  /**
   * These three short single names, progress, rc_ad_ and scrollbar, take 0x7f08048a to 0x7f08048d
   * in character order.
   */
  public static int progress = 0x7f08048a;
  
  public static int rc_ad_shape_corner = 0x7f08048b;
  
  public static int rc_ad_shape_corner_native = 0x7f08048c;
  
  public static int scrollbar = 0x7f08048d;
  
  /**
   * The four shake_ names take 0x7f08048e to 0x7f080491. Each plain name comes before its
   * _download form, and "one" sorts before "two".
   */
  public static int shake_one = 0x7f08048e;
  
  public static int shake_one_download = 0x7f08048f;
  
  public static int shake_two = 0x7f080490;
  
  public static int shake_two_download = 0x7f080491;
  
  /**
   * Opens the sig_ run: 22 names on 0x7f080492 through 0x7f0804a7, since 0x4a7 minus 0x492 is 21.
   */
  public static int sig_circle_gray = 0x7f080492;
  
  public static int sig_cta_bg = 0x7f080493;
  
  public static int sig_dislike_layout_background = 0x7f080494;
  
  public static int sig_dislike_suggest_ev = 0x7f080495;
  
  public static int sig_image_shake = 0x7f080496;
  
  public static int sig_image_shake_new = 0x7f080497;
  
  /**
   * The two back_left names take 0x7f080498 and 0x7f080499, by the prefix rule. back_right follows
   * at 0x7f08049a because 'l' sorts before 'r'.
   */
  public static int sig_image_video_back_left = 0x7f080498;
  
  public static int sig_image_video_back_left_black = 0x7f080499;
  
  public static int sig_image_video_back_right = 0x7f08049a;
  
  public static int sig_image_video_background_block = 0x7f08049b;
  
  public static int sig_image_video_background_white = 0x7f08049c;
  
  public static int sig_image_video_fullscreen = 0x7f08049d;
  
  public static int sig_image_video_mute = 0x7f08049e;
  
  public static int sig_image_video_play = 0x7f08049f;
  
  public static int sig_image_video_replay = 0x7f0804a0;
  
  public static int sig_image_video_small = 0x7f0804a1;
  
  public static int sig_image_video_unmute = 0x7f0804a2;
  
  public static int sig_interstitial_cta_bg = 0x7f0804a3;
  
  public static int sig_layout_background_left_right_radius = 0x7f0804a4;
  
  public static int sig_layout_background_radius = 0x7f0804a5;
  
  public static int sig_shake_layout_background = 0x7f0804a6;
  
  public static int sig_video_bottom_progress = 0x7f0804a7;
  
  /**
   * Opens the sjm_ run: 31 names on 0x7f0804a8 through 0x7f0804c6, since 0x4c6 minus 0x4a8 is 30.
   */
  public static int sjm_ad_ll_shape = 0x7f0804a8;
  
  public static int sjm_ad_ll_shape_bottom = 0x7f0804a9;
  
  public static int sjm_ad_ll_shape_oval = 0x7f0804aa;
  
  /**
   * This name and the next end in an underscore, and the underscore is part of the identifier, so
   * callers must include it. The two take 0x7f0804ab and 0x7f0804ac.
   */
  public static int sjm_ad_logo_reward_full_ = 0x7f0804ab;
  
  public static int sjm_ad_logo_small_ = 0x7f0804ac;
  
  public static int sjm_animation = 0x7f0804ad;
  
  public static int sjm_background_circle = 0x7f0804ae;
  
  public static int sjm_btn_bg_corner = 0x7f0804af;
  
  public static int sjm_button_circle_shape = 0x7f0804b0;
  
  public static int sjm_center_bg_corner1 = 0x7f0804b1;
  
  public static int sjm_close = 0x7f0804b2;
  
  public static int sjm_close_bg_circle = 0x7f0804b3;
  
  public static int sjm_close_circle_icon = 0x7f0804b4;
  
  public static int sjm_close_com = 0x7f0804b5;
  
  public static int sjm_close_move_details_normal = 0x7f0804b6;
  
  public static int sjm_close_move_details_pressed = 0x7f0804b7;
  
  public static int sjm_close_white = 0x7f0804b8;
  
  public static int sjm_confirm_background_confirm = 0x7f0804b9;
  
  public static int sjm_confirm_background_landscape = 0x7f0804ba;
  
  public static int sjm_confirm_background_portrait = 0x7f0804bb;
  
  public static int sjm_confirm_close = 0x7f0804bc;
  
  public static int sjm_dsp_bg_circle = 0x7f0804bd;
  
  public static int sjm_ic_baseline_clear_24 = 0x7f0804be;
  
  public static int sjm_new_pause_video = 0x7f0804bf;
  
  public static int sjm_new_play_video = 0x7f0804c0;
  
  public static int sjm_shape_bg_skip_btn = 0x7f0804c1;
  
  public static int sjm_shape_bg_skip_text = 0x7f0804c2;
  
  /**
   * skip_circle and skip_circle1 take 0x7f0804c3 and 0x7f0804c4; the name that is a prefix comes
   * first.
   */
  public static int sjm_skip_circle = 0x7f0804c3;
  
  public static int sjm_skip_circle1 = 0x7f0804c4;
  
  public static int sjm_splash_mute = 0x7f0804c5;
  
  public static int sjm_splash_unmute = 0x7f0804c6;
  
  /**
   * The five slide_ names take 0x7f0804c7 to 0x7f0804cb. Order follows the letters and not the
   * number words: down_one, down_three, down_two, because 'h' sorts before 'w'.
   */
  public static int slide_down_close_ad = 0x7f0804c7;
  
  public static int slide_down_one = 0x7f0804c8;
  
  public static int slide_down_three = 0x7f0804c9;
  
  public static int slide_down_two = 0x7f0804ca;
  
  public static int slide_lr_layout_select = 0x7f0804cb;
  
  /**
   * Opens the tobid_ run at 0x7f0804d1, six above slide_lr_layout_select. It holds 32 names, up to
   * 0x7f0804f0. From here to the end of the class, the values rise by one on each line.
   */
  public static int tobid_image_ad_close = 0x7f0804d1;
  
  public static int tobid_image_ad_close_no_bg = 0x7f0804d2;
  
  public static int tobid_image_ad_logo_adx = 0x7f0804d3;
  
  public static int tobid_image_ad_logo_bayes_fff = 0x7f0804d4;
  
  /**
   * Each logo name is directly followed by its _fff form (here 0x7f0804d5, then 0x7f0804d6), by
   * the prefix rule.
   */
  public static int tobid_image_ad_logo_bd = 0x7f0804d5;
  
  public static int tobid_image_ad_logo_bd_fff = 0x7f0804d6;
  
  public static int tobid_image_ad_logo_ks = 0x7f0804d7;
  
  public static int tobid_image_ad_logo_ks_fff = 0x7f0804d8;
  
  public static int tobid_image_ad_logo_mtg = 0x7f0804d9;
  
  public static int tobid_image_ad_logo_mtg_fff = 0x7f0804da;
  
  public static int tobid_image_ad_logo_octopus_fff = 0x7f0804db;
  
  public static int tobid_image_ad_logo_qm_fff = 0x7f0804dc;
  
  public static int tobid_image_ad_logo_sg = 0x7f0804dd;
  
  public static int tobid_image_ad_logo_sg_fff = 0x7f0804de;
  
  public static int tobid_image_ad_logo_tap = 0x7f0804df;
  
  public static int tobid_image_ad_logo_tap_fff = 0x7f0804e0;
  
  public static int tobid_image_ad_logo_tt = 0x7f0804e1;
  
  public static int tobid_image_ad_logo_tt_fff = 0x7f0804e2;
  
  public static int tobid_image_ad_logo_ylh = 0x7f0804e3;
  
  public static int tobid_image_ad_logo_ylh_fff = 0x7f0804e4;
  
  public static int tobid_image_ad_shake = 0x7f0804e5;
  
  public static int tobid_image_ad_sound_off = 0x7f0804e6;
  
  public static int tobid_image_ad_sound_on = 0x7f0804e7;
  
  public static int tobid_shape_close_bt = 0x7f0804e8;
  
  public static int tobid_shape_cta_bt = 0x7f0804e9;
  
  public static int tobid_shape_cta_bt_rect = 0x7f0804ea;
  
  public static int tobid_shape_shake_bg = 0x7f0804eb;
  
  public static int tobid_shape_shake_bg_red = 0x7f0804ec;
  
  public static int tobid_shape_shake_text = 0x7f0804ed;
  
  public static int tobid_shape_skip_bt = 0x7f0804ee;
  
  public static int tobid_shape_view_bg = 0x7f0804ef;
  
  public static int tobid_shape_web_bg = 0x7f0804f0;
  
  /**
   * The two tooltip_ names take 0x7f0804f1 and 0x7f0804f2; "dark" sorts before "light".
   */
  public static int tooltip_frame_dark = 0x7f0804f1;
  
  public static int tooltip_frame_light = 0x7f0804f2;
  
  /**
   * Opens the tt_ run: 146 names on 0x7f0804f3 through 0x7f080584, since 0x584 minus 0x4f3 is 145.
   */
  public static int tt_ad_download_progress_bar_horizontal = 0x7f0804f3;
  
  public static int tt_ad_logo = 0x7f0804f4;
  
  public static int tt_ad_logo_backup = 0x7f0804f5;
  
  public static int tt_ad_logo_new = 0x7f0804f6;
  
  public static int tt_ad_logo_small = 0x7f0804f7;
  
  public static int tt_ad_skip_btn_bg = 0x7f0804f8;
  
  public static int tt_adapter_baidu_logo = 0x7f0804f9;
  
  public static int tt_adapter_gdt_logo = 0x7f0804fa;
  
  public static int tt_adapter_ks_logo = 0x7f0804fb;
  
  public static int tt_adl_action_bg = 0x7f0804fc;
  
  public static int tt_adl_action_new_bg = 0x7f0804fd;
  
  public static int tt_adl_download_progress_bar_horizontal = 0x7f0804fe;
  
  public static int tt_adl_download_progress_bar_horizontal_new = 0x7f0804ff;
  
  public static int tt_adl_install_action_bg = 0x7f080500;
  
  public static int tt_app_detail_back_btn = 0x7f080501;
  
  public static int tt_app_detail_black = 0x7f080502;
  
  public static int tt_app_detail_info = 0x7f080503;
  
  public static int tt_appdownloader_action_bg = 0x7f080504;
  
  public static int tt_appdownloader_action_new_bg = 0x7f080505;
  
  public static int tt_appdownloader_ad_detail_download_progress = 0x7f080506;
  
  public static int tt_appdownloader_detail_download_success_bg = 0x7f080507;
  
  public static int tt_appdownloader_download_progress_bar_horizontal = 0x7f080508;
  
  public static int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080509;
  
  public static int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f08050a;
  
  public static int tt_arrow_down = 0x7f08050b;
  
  public static int tt_arrow_left = 0x7f08050c;
  
  public static int tt_arrow_right = 0x7f08050d;
  
  public static int tt_arrow_up = 0x7f08050e;
  
  public static int tt_back_video = 0x7f08050f;
  
  public static int tt_blue_hand = 0x7f080510;
  
  public static int tt_browser_progress_style = 0x7f080511;
  
  public static int tt_close_btn = 0x7f080512;
  
  public static int tt_close_move_details_normal = 0x7f080513;
  
  public static int tt_copy_privacy_url_btn = 0x7f080514;
  
  public static int tt_coupon_bg = 0x7f080515;
  
  public static int tt_dislike_icon = 0x7f080516;
  
  /**
   * icon2 takes 0x7f080517, before icon_inter_night at 0x7f080518, because '2' sorts before '_'.
   */
  public static int tt_dislike_icon2 = 0x7f080517;
  
  public static int tt_dislike_icon_inter_night = 0x7f080518;
  
  public static int tt_dislike_icon_night = 0x7f080519;
  
  public static int tt_download_btn_bg = 0x7f08051a;
  
  public static int tt_download_dialog_btn_bg = 0x7f08051b;
  
  public static int tt_ecomm_page_backup_img = 0x7f08051c;
  
  public static int tt_ecomm_page_btn_bg = 0x7f08051d;
  
  public static int tt_ecomm_page_line = 0x7f08051e;
  
  public static int tt_enlarge_video = 0x7f08051f;
  
  public static int tt_forward_video = 0x7f080520;
  
  public static int tt_ic_back_light = 0x7f080521;
  
  public static int tt_ic_top_again_bg = 0x7f080522;
  
  public static int tt_ic_top_arrow_right = 0x7f080523;
  
  public static int tt_icon_live_video = 0x7f080524;
  
  public static int tt_im_fs_handle = 0x7f080525;
  
  public static int tt_im_fs_tip = 0x7f080526;
  
  public static int tt_live_ad_loading_btn_status = 0x7f080527;
  
  public static int tt_live_ad_status_icon = 0x7f080528;
  
  public static int tt_live_avatar_bg = 0x7f080529;
  
  public static int tt_live_feed_status_icon = 0x7f08052a;
  
  public static int tt_live_icon_red = 0x7f08052b;
  
  public static int tt_live_loading = 0x7f08052c;
  
  public static int tt_live_video_loading_progress = 0x7f08052d;
  
  public static int tt_lu_backup_img = 0x7f08052e;
  
  public static int tt_mute = 0x7f08052f;
  
  public static int tt_new_pause_video = 0x7f080530;
  
  public static int tt_new_play_video = 0x7f080531;
  
  public static int tt_normalscreen_loading = 0x7f080532;
  
  public static int tt_open_app_detail_download_btn_bg = 0x7f080533;
  
  public static int tt_open_app_detail_list_item = 0x7f080534;
  
  public static int tt_play_movebar_textpage = 0x7f080535;
  
  public static int tt_playable_btn_bk = 0x7f080536;
  
  public static int tt_playable_game_icon = 0x7f080537;
  
  public static int tt_ratingbar_empty_star2 = 0x7f080538;
  
  public static int tt_ratingbar_full_star2 = 0x7f080539;
  
  public static int tt_refreshing_video_textpage = 0x7f08053a;
  
  public static int tt_refreshing_video_textpage_normal = 0x7f08053b;
  
  public static int tt_refreshing_video_textpage_pressed = 0x7f08053c;
  
  public static int tt_retain_gift = 0x7f08053d;
  
  public static int tt_reward_again_gift = 0x7f08053e;
  
  public static int tt_reward_auth_gold_icon = 0x7f08053f;
  
  public static int tt_reward_box_time_bg = 0x7f080540;
  
  public static int tt_reward_browse_multi_icon = 0x7f080541;
  
  public static int tt_reward_chest_box = 0x7f080542;
  
  public static int tt_reward_chest_btn_bg = 0x7f080543;
  
  public static int tt_reward_chest_gift2 = 0x7f080544;
  
  public static int tt_reward_chest_gift_open2 = 0x7f080545;
  
  public static int tt_reward_chest_tip = 0x7f080546;
  
  public static int tt_reward_coin = 0x7f080547;
  
  public static int tt_reward_dislike_icon = 0x7f080548;
  
  public static int tt_reward_full_feedback = 0x7f080549;
  
  public static int tt_reward_full_mute = 0x7f08054a;
  
  public static int tt_reward_full_unmute = 0x7f08054b;
  
  public static int tt_right_arrow = 0x7f08054c;
  
  public static int tt_saas_close = 0x7f08054d;
  
  public static int tt_shadow_fullscreen_top = 0x7f08054e;
  
  public static int tt_shop_page_red_bag = 0x7f08054f;
  
  public static int tt_shop_page_return = 0x7f080550;
  
  public static int tt_shrink_fullscreen = 0x7f080551;
  
  public static int tt_shrink_video = 0x7f080552;
  
  public static int tt_skip_btn = 0x7f080553;
  
  public static int tt_splash_ad_backup_bg = 0x7f080554;
  
  public static int tt_splash_ad_backup_btn_bg = 0x7f080555;
  
  public static int tt_splash_arrow = 0x7f080556;
  
  public static int tt_splash_card_btn_bg = 0x7f080557;
  
  public static int tt_splash_card_close = 0x7f080558;
  
  public static int tt_splash_card_feedback_bg = 0x7f080559;
  
  public static int tt_splash_card_shake = 0x7f08055a;
  
  public static int tt_splash_click_bar_go = 0x7f08055b;
  
  /**
   * splash_hand, hand2 and hand3 take 0x7f08055c to 0x7f08055e. The plain name sorts first, then
   * the digits in order.
   */
  public static int tt_splash_hand = 0x7f08055c;
  
  public static int tt_splash_hand2 = 0x7f08055d;
  
  public static int tt_splash_hand3 = 0x7f08055e;
  
  public static int tt_splash_mute = 0x7f08055f;
  
  public static int tt_splash_rock = 0x7f080560;
  
  public static int tt_splash_shake_hand = 0x7f080561;
  
  public static int tt_splash_slide_right_bg = 0x7f080562;
  
  public static int tt_splash_slide_right_circle = 0x7f080563;
  
  /**
   * slide_up_10 takes 0x7f080564, before slide_up_arrow, because '1' sorts before any letter.
   */
  public static int tt_splash_slide_up_10 = 0x7f080564;
  
  public static int tt_splash_slide_up_arrow = 0x7f080565;
  
  public static int tt_splash_slide_up_bg = 0x7f080566;
  
  public static int tt_splash_slide_up_circle = 0x7f080567;
  
  public static int tt_splash_slide_up_finger = 0x7f080568;
  
  public static int tt_splash_twist = 0x7f080569;
  
  public static int tt_splash_unlock_btn_bg = 0x7f08056a;
  
  public static int tt_splash_unlock_icon_empty = 0x7f08056b;
  
  public static int tt_splash_unlock_image_arrow = 0x7f08056c;
  
  public static int tt_splash_unlock_image_go = 0x7f08056d;
  
  public static int tt_splash_unmute = 0x7f08056e;
  
  public static int tt_star = 0x7f08056f;
  
  public static int tt_star_empty_bg = 0x7f080570;
  
  public static int tt_star_full_bg = 0x7f080571;
  
  public static int tt_star_thick = 0x7f080572;
  
  public static int tt_stop_movebar_textpage = 0x7f080573;
  
  public static int tt_suggestion_logo = 0x7f080574;
  
  public static int tt_tooltip_people = 0x7f080575;
  
  public static int tt_ugen_back = 0x7f080576;
  
  public static int tt_ugen_close = 0x7f080577;
  
  public static int tt_ugen_logo = 0x7f080578;
  
  public static int tt_ugen_muted = 0x7f080579;
  
  public static int tt_ugen_rating_star = 0x7f08057a;
  
  public static int tt_ugen_unmuted = 0x7f08057b;
  
  public static int tt_unmute = 0x7f08057c;
  
  public static int tt_user = 0x7f08057d;
  
  public static int tt_video_close_drawable = 0x7f08057e;
  
  public static int tt_video_loading_progress_bar = 0x7f08057f;
  
  public static int tt_white_hand = 0x7f080580;
  
  public static int tt_white_righterbackicon_titlebar = 0x7f080581;
  
  public static int tt_white_slide_up = 0x7f080582;
  
  public static int tt_wriggle_union = 0x7f080583;
  
  /**
   * Closes the tt_ run at 0x7f080584.
   */
  public static int tt_wriggle_union_white = 0x7f080584;
  
  /**
   * The ttdownloader_ names sort after every tt_ name because '_' (0x5f) comes before 'd' (0x64).
   * They are 11 names on 0x7f080585 through 0x7f08058f.
   */
  public static int ttdownloader_bg_appinfo_btn = 0x7f080585;
  
  public static int ttdownloader_bg_appinfo_dialog = 0x7f080586;
  
  public static int ttdownloader_bg_button_blue_corner = 0x7f080587;
  
  public static int ttdownloader_bg_kllk_btn1 = 0x7f080588;
  
  public static int ttdownloader_bg_kllk_btn2 = 0x7f080589;
  
  public static int ttdownloader_bg_transparent = 0x7f08058a;
  
  public static int ttdownloader_bg_white_corner = 0x7f08058b;
  
  public static int ttdownloader_dash_line = 0x7f08058c;
  
  public static int ttdownloader_icon_back_arrow = 0x7f08058d;
  
  public static int ttdownloader_icon_download = 0x7f08058e;
  
  public static int ttdownloader_icon_yes = 0x7f08058f;
  
  /**
   * voice_off takes 0x7f080590 and voice_on 0x7f080591, since "of" sorts before "on". The last
   * field holds the largest value in the class.
   */
  public static int voice_off = 0x7f080590;
  
  public static int voice_on = 0x7f080591;

  /**
   * Private and never called in this class, so the class has no instances and its fields are only
   * reached statically. Because the fields are static and not final, nothing in the language stops
   * a write to them, and any write would be seen by every reader of that field.
   */
  private R$drawable() {}
}
