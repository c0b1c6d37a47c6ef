package com.zaltevik.finaluninstaller;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int btn_clear2=0x7f020000;
        public static final int btn_email_us=0x7f020001;
        public static final int btn_email_us_negative=0x7f020002;
        public static final int btn_email_us_selector=0x7f020003;
        public static final int btn_go_market=0x7f020004;
        public static final int btn_later=0x7f020005;
        public static final int btn_later_negative=0x7f020006;
        public static final int btn_later_selector=0x7f020007;
        public static final int btn_never=0x7f020008;
        public static final int btn_never_negative=0x7f020009;
        public static final int btn_never_selector=0x7f02000a;
        public static final int btn_ok=0x7f02000b;
        public static final int btn_ok_negative=0x7f02000c;
        public static final int btn_ok_selector=0x7f02000d;
        public static final int btn_open_app=0x7f02000e;
        public static final int btn_rate_it=0x7f02000f;
        public static final int btn_rate_it_negative=0x7f020010;
        public static final int btn_rate_it_selector=0x7f020011;
        public static final int btn_setting_grey=0x7f020012;
        public static final int btn_sort_grey=0x7f020013;
        public static final int btn_uninstall2=0x7f020014;
        public static final int btn_uninstall2_select=0x7f020015;
        public static final int btn_uninstall_selector=0x7f020016;
        public static final int comment_request3=0x7f020017;
        public static final int divider=0x7f020018;
        public static final int final_manual=0x7f020019;
        public static final int icon_d_a=0x7f02001a;
        public static final int icon_d_d=0x7f02001b;
        public static final int icon_n_a=0x7f02001c;
        public static final int icon_n_d=0x7f02001d;
        public static final int icon_s_a=0x7f02001e;
        public static final int icon_s_d=0x7f02001f;
        public static final int list_bg_selector=0x7f020020;
        public static final int list_item_bg=0x7f020021;
        public static final int list_item_bg_selected=0x7f020022;
        public static final int logo5_small=0x7f020023;
        public static final int logo_9_small=0x7f020024;
        public static final int manual_bg=0x7f020025;
        public static final int menu_about=0x7f020026;
        public static final int menu_help=0x7f020027;
        public static final int menu_more=0x7f020028;
        public static final int menu_share=0x7f020029;
        public static final int menu_sort=0x7f02002a;
        public static final int panel_bg_bottom=0x7f02002b;
        public static final int panel_bg_top=0x7f02002c;
        public static final int rating_request10=0x7f02002d;
        public static final int recommend_btn_bg=0x7f02002e;
        public static final int recommend_btn_selected=0x7f02002f;
        public static final int recommend_btn_selector=0x7f020030;
        public static final int title_poster_landscape=0x7f020031;
        public static final int title_poster_portrait=0x7f020032;
        public static final int top_bar_portrait=0x7f020033;
    }
    public static final class id {
        public static final int app_list=0x7f070005;
        public static final int btn_clear=0x7f070004;
        public static final int btn_guide_ok=0x7f07001a;
        public static final int btn_info_ok=0x7f070013;
        public static final int btn_setting=0x7f070006;
        public static final int btn_sort=0x7f070008;
        public static final int btn_uninstall=0x7f070007;
        public static final int btn_welcome_ok=0x7f07001b;
        public static final int cb_list=0x7f070018;
        public static final int et_search=0x7f070003;
        public static final int iv_app_icon=0x7f070014;
        public static final int iv_info_icon=0x7f07000c;
        public static final int iv_user_guide=0x7f070019;
        public static final int ll_ads=0x7f07000a;
        public static final int ll_main=0x7f070000;
        public static final int ll_poster=0x7f07000b;
        public static final int ll_spacing=0x7f070009;
        public static final int menu_settings=0x7f07001c;
        public static final int tv_info_cache_size=0x7f070010;
        public static final int tv_info_install_on=0x7f07000f;
        public static final int tv_info_last_update=0x7f070012;
        public static final int tv_info_title=0x7f07000d;
        public static final int tv_info_total_size=0x7f070011;
        public static final int tv_info_version=0x7f07000e;
        public static final int tv_internal=0x7f070001;
        public static final int tv_size=0x7f070017;
        public static final int tv_title=0x7f070015;
        public static final int tv_total=0x7f070002;
        public static final int tv_update=0x7f070016;
    }
    public static final class layout {
        public static final int final_uninstaller_layout=0x7f030000;
        public static final int final_uninstaller_layout_landscape=0x7f030001;
        public static final int info_layout=0x7f030002;
        public static final int list_row_layout=0x7f030003;
        public static final int rating_layout=0x7f030004;
        public static final int user_guide_layout=0x7f030005;
        public static final int welcome_layout=0x7f030006;
    }
    public static final class menu {
        public static final int final_uninstaller_layout=0x7f060000;
    }
    public static final class string {
        public static final int about_content=0x7f05001f;
        public static final int about_string=0x7f050017;
        public static final int app_name=0x7f050000;
        public static final int app_name_with_space=0x7f050001;
        public static final int cache_size_string=0x7f050011;
        public static final int date_ascending_string=0x7f05000c;
        public static final int date_descending_string=0x7f05000d;
        public static final int developed_by_string=0x7f05001e;
        public static final int device_memory_string=0x7f050004;
        public static final int fail_to_open_app_string=0x7f050026;
        public static final int feedback_string=0x7f050025;
        public static final int free_string=0x7f050006;
        public static final int install_on_string=0x7f050014;
        public static final int internal_storage_string=0x7f050010;
        public static final int last_update_string=0x7f050013;
        public static final int launch_market_fail_string=0x7f050023;
        public static final int manual_string=0x7f050018;
        public static final int menu_settings=0x7f050002;
        public static final int more_apps_string=0x7f05001b;
        public static final int name_ascending_string=0x7f050008;
        public static final int name_descending_string=0x7f050009;
        public static final int recommended_description=0x7f050022;
        public static final int recommended_for_you_string=0x7f050020;
        public static final int recommended_title=0x7f050021;
        public static final int sd_card_string=0x7f05000f;
        public static final int search_hint_string=0x7f050007;
        public static final int share_content=0x7f05001d;
        public static final int share_string=0x7f05001a;
        public static final int share_title=0x7f05001c;
        public static final int size_ascending_string=0x7f05000a;
        public static final int size_descending_string=0x7f05000b;
        public static final int sort_string=0x7f050019;
        public static final int sorting_string=0x7f050016;
        public static final int thank_you_string=0x7f050024;
        public static final int title_activity_final_uninstaller=0x7f050003;
        public static final int total_installed_apps_string=0x7f05000e;
        public static final int total_size_string=0x7f050012;
        public static final int version_info_string=0x7f050015;
        public static final int version_string=0x7f050005;
    }
}
