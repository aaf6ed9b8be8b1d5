package androidx.viewpager;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int alpha = 2130968630;
        public static int font = 2130968863;
        public static int fontProviderAuthority = 2130968865;
        public static int fontProviderCerts = 2130968866;
        public static int fontProviderFetchStrategy = 2130968868;
        public static int fontProviderFetchTimeout = 2130968869;
        public static int fontProviderPackage = 2130968870;
        public static int fontProviderQuery = 2130968871;
        public static int fontStyle = 2130968873;
        public static int fontVariationSettings = 2130968874;
        public static int fontWeight = 2130968875;
        public static int ttcIndex = 2130969473;

        private attr() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131821072;

        private string() {
        }
    }

    public static final class style {

        public static int Widget_Compat_NotificationActionContainer = 2131886524;
        public static int Widget_Compat_NotificationActionText = 2131886525;
        public static int TextAppearance_Compat_Notification = 2131886402;
        public static int TextAppearance_Compat_Notification_Title = 2131886410;
        public static int TextAppearance_Compat_Notification_Info = 2131886403;
        public static int TextAppearance_Compat_Notification_Time = 2131886408;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886405;

        private style() {
        }
    }

    public static final class styleable {

        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969080};
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;

        public static int[] FontFamily = new int[]{2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968863, 2130968873, 2130968874, 2130968875, 2130969473};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;

        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        private styleable() {
        }
    }

    public static final class dimen {

        public static int notification_action_icon_size = 2131165616;
        public static int notification_action_text_size = 2131165617;
        public static int notification_big_circle_margin = 2131165618;
        public static int notification_content_margin_start = 2131165619;
        public static int notification_large_icon_height = 2131165620;
        public static int notification_large_icon_width = 2131165621;
        public static int notification_main_column_padding_top = 2131165622;
        public static int notification_media_narrow_margin = 2131165623;
        public static int notification_right_icon_size = 2131165624;
        public static int notification_right_side_padding_top = 2131165625;
        public static int notification_small_icon_background_padding = 2131165626;
        public static int notification_small_icon_size_as_large = 2131165627;
        public static int notification_subtext_size = 2131165628;
        public static int notification_top_pad = 2131165629;
        public static int notification_top_pad_large_text = 2131165630;
        public static int compat_button_inset_horizontal_material = 2131165267;
        public static int compat_button_inset_vertical_material = 2131165268;
        public static int compat_button_padding_horizontal_material = 2131165269;
        public static int compat_button_padding_vertical_material = 2131165270;
        public static int compat_control_corner_material = 2131165271;
        public static int compat_notification_large_icon_max_height = 2131165272;
        public static int compat_notification_large_icon_max_width = 2131165273;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int notify_panel_notification_icon_bg = 2131231881;
        public static int notification_action_background = 2131231869;
        public static int notification_bg = 2131231870;
        public static int notification_bg_low = 2131231871;
        public static int notification_bg_low_normal = 2131231872;
        public static int notification_bg_low_pressed = 2131231873;
        public static int notification_bg_normal = 2131231874;
        public static int notification_bg_normal_pressed = 2131231875;
        public static int notification_icon_background = 2131231876;
        public static int notification_template_icon_bg = 2131231878;
        public static int notification_template_icon_low_bg = 2131231879;
        public static int notification_tile_bg = 2131231880;

        private drawable() {
        }
    }

    public static final class color {

        public static int notification_action_color_filter = 2131099870;
        public static int notification_icon_bg_color = 2131099871;
        public static int ripple_material_light = 2131099885;
        public static int secondary_text_default_material_light = 2131099887;

        private color() {
        }
    }

    public static final class id {

        public static int action_container = 2131361850;
        public static int action_text = 2131361859;
        public static int action_divider = 2131361852;
        public static int action_image = 2131361853;
        public static int actions = 2131361860;
        public static int async = 2131361882;
        public static int blocking = 2131362032;
        public static int chronometer = 2131362085;
        public static int forever = 2131362239;
        public static int icon = 2131362266;
        public static int icon_group = 2131362267;
        public static int info = 2131362274;
        public static int italic = 2131362278;
        public static int line3 = 2131363486;
        public static int normal = 2131363737;
        public static int notification_background = 2131363739;
        public static int notification_main_column = 2131363741;
        public static int notification_main_column_container = 2131363742;
        public static int right_icon = 2131363788;
        public static int right_side = 2131363789;
        public static int tag_transition_group = 2131364030;
        public static int tag_unhandled_key_event_manager = 2131364031;
        public static int tag_unhandled_key_listeners = 2131364032;
        public static int text = 2131364034;
        public static int text2 = 2131364035;
        public static int time = 2131364039;
        public static int title = 2131364040;
        public static int line1 = 2131363485;

        private id() {
        }
    }

    public static final class layout {

        public static int notification_action = 2131558850;
        public static int notification_action_tombstone = 2131558851;
        public static int notification_template_custom_big = 2131558858;
        public static int notification_template_icon_group = 2131558859;
        public static int notification_template_part_chronometer = 2131558863;
        public static int notification_template_part_time = 2131558864;

        private layout() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427337;

        private integer() {
        }
    }
}
