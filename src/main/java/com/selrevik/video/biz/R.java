package com.selrevik.video.biz;

public final class R {
    private R() {}

    public static final class string {
        public static final int abc_action_bar_home_description = 2115174400;
        public static final int abc_action_bar_up_description = 2115174401;
        public static final int abc_action_menu_overflow_description = 2115174402;
        public static final int abc_action_mode_done = 2115174403;
        public static final int abc_activity_chooser_view_see_all = 2115174404;
        public static final int abc_activitychooserview_choose_application = 2115174405;
        public static final int abc_capital_off = 2115174406;
        public static final int abc_capital_on = 2115174407;
        public static final int abc_menu_alt_shortcut_label = 2115174408;
        public static final int abc_menu_ctrl_shortcut_label = 2115174409;
        public static final int abc_menu_delete_shortcut_label = 2115174410;
        public static final int abc_menu_enter_shortcut_label = 2115174411;
        public static final int abc_menu_function_shortcut_label = 2115174412;
        public static final int abc_menu_meta_shortcut_label = 2115174413;
        public static final int abc_menu_shift_shortcut_label = 2115174414;
        public static final int abc_menu_space_shortcut_label = 2115174415;
        public static final int abc_menu_sym_shortcut_label = 2115174416;
        public static final int abc_prepend_shortcut_label = 2115174417;
        public static final int abc_search_hint = 2115174418;
        public static final int abc_searchview_description_clear = 2115174419;
        public static final int abc_searchview_description_query = 2115174420;
        public static final int abc_searchview_description_search = 2115174421;
        public static final int abc_searchview_description_submit = 2115174422;
        public static final int abc_searchview_description_voice = 2115174423;
        public static final int abc_shareactionprovider_share_with = 2115174424;
        public static final int abc_shareactionprovider_share_with_application = 2115174425;
        public static final int abc_toolbar_collapse_description = 2115174426;
        public static final int androidx_startup = 2115174431;
        public static final int female = 2115174596;
        public static final int male = 2115174711;
        public static final int search_menu_title = 2115174965;
        public static final int sex_secret = 2115174992;
        public static final int status_bar_notification_info_overflow = 2115175022;

        private string() {}
    }
}
