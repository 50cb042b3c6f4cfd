/*
 * Maps each drawable resource name to a compile-time int ID. Android calls such as
 * Resources.getDrawable, ImageView.setImageResource and View.setBackgroundResource take an ID like
 * this to load an image. The class has no behavior and is never instantiated. All 345 fields share
 * the 0x7f08 upper half and run one apart from 0x7f080007 to 0x7f08015f, in the order of their
 * sorted names. Because the fields are constant variables, Java copies each value into its callers
 * at compile time, so changing a value here means recompiling every user.
 */
package com.norrenix.video.live;

/**
 * Final, with only a private constructor, so the type works purely as a namespace. Nothing can
 * extend it or create an instance, and every member is a static constant read through the class
 * name: for example, R$drawable.bg_default yields 0x7f080063.
 */
public final class R$drawable {
    /**
     * Private and empty so that no instance can be made from outside; the class holds no instance
     * state, so an instance would carry nothing.
     */
    private R$drawable() {
    }

    /**
     * The sequence starts at 0x7f080007 rather than at a low half of zero, and each following
     * field is exactly one higher. abc_ab_share_pack_mtrl_alpha is 0x7f080007 and the next,
     * abc_action_bar_item_background_material, is 0x7f080008. Since abc_ab sorts before abc_ac
     * ('b' before 'c'), the order of values follows the order of names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * Suffixes such as _000 and _015 belong to the names and say nothing about the values.
     * abc_btn_check_to_on_mtrl_000 is 0x7f08000c, and the _015 entry is just the next ID,
     * 0x7f08000d, not 15 higher. Code must name each constant instead of adding an offset to a
     * base ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * The _00001 and _00012 entries also sit next to each other, at 0x7f080014 and 0x7f080015,
     * because no other name sorts between them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    /**
     * Pairs that differ only in a _dark or _light ending land next to each other with the _dark
     * one first, since 'd' sorts before 'l'; here they are 0x7f080029 and 0x7f08002a. Code that
     * chooses between them must pick one of the two named constants.
     */
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    /**
     * Every value is distinct, since each field adds one to the previous, so abc_vector_test at
     * 0x7f080055 matches no other drawable ID here. Being constant variables, these fields can
     * also serve as case labels in a single switch without a duplicate-label compile error.
     */
    public static final int abc_vector_test = 0x7f080055;
    public static final int avd_hide_password = 0x7f080056;
    public static final int avd_show_password = 0x7f080057;
    /**
     * The compiler does not check what kind of resource an ID names, because every field is a
     * plain int. Passing background (0x7f080058) where a string or color resource ID is expected
     * still compiles.
     */
    public static final int background = 0x7f080058;
    public static final int bbt_bottom_seek_progress = 0x7f080059;
    public static final int bg_99black_solid_10 = 0x7f08005a;
    public static final int bg_banner_num_indicator = 0x7f08005b;
    public static final int bg_black_40_transparent = 0x7f08005c;
    public static final int bg_blue_corners = 0x7f08005d;
    public static final int bg_blue_solid_10 = 0x7f08005e;
    public static final int bg_captcha_thumb = 0x7f08005f;
    public static final int bg_common_color_solid_5 = 0x7f080060;
    public static final int bg_common_dialog = 0x7f080061;
    public static final int bg_dash_rectangle = 0x7f080062;
    public static final int bg_default = 0x7f080063;
    public static final int bg_error_fresh = 0x7f080064;
    public static final int bg_forgotpassword_seekbar = 0x7f080065;
    public static final int bg_gray_circle = 0x7f080066;
    public static final int bg_gray_solid_16 = 0x7f080067;
    /**
     * A name that is a prefix of another sorts first: bg_item_up is 0x7f080068 and bg_item_up_s
     * follows at 0x7f080069.
     */
    public static final int bg_item_up = 0x7f080068;
    public static final int bg_item_up_s = 0x7f080069;
    public static final int bg_join_room = 0x7f08006a;
    public static final int bg_layout_pressed = 0x7f08006b;
    public static final int bg_loading_view = 0x7f08006c;
    public static final int bg_member_role = 0x7f08006d;
    public static final int bg_shape_red_50 = 0x7f08006e;
    public static final int bg_shape_white_15 = 0x7f08006f;
    public static final int bg_video = 0x7f080070;
    public static final int bg_video_bottom_corner = 0x7f080071;
    public static final int bg_video_hot = 0x7f080072;
    public static final int bg_white_circle = 0x7f080073;
    public static final int bg_white_solid_10 = 0x7f080074;
    /**
     * From here the btn_ names run in one block, 0x7f080075 through 0x7f080087; btn_back_play
     * precedes btn_back_selector because 'p' sorts before 's'.
     */
    public static final int btn_back_play = 0x7f080075;
    public static final int btn_back_selector = 0x7f080076;
    public static final int btn_checkbox_checked_mtrl = 0x7f080077;
    /**
     * Static and animated checkbox entries are separate IDs. The checked entry is 0x7f080077,
     * checked_to_unchecked is 0x7f080078, unchecked is 0x7f080079 and unchecked_to_checked is
     * 0x7f08007a. Nothing in this class links one to another, so any pairing is up to the caller.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080078;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080079;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007a;
    public static final int btn_eyes = 0x7f08007b;
    public static final int btn_foreground_selector = 0x7f08007c;
    /**
     * The btn_mute_ entries occupy six consecutive IDs, 0x7f08007d to 0x7f080082, one per name;
     * they are independent constants even though they share a prefix.
     */
    public static final int btn_mute_audio = 0x7f08007d;
    public static final int btn_mute_group_member = 0x7f08007e;
    public static final int btn_mute_link_mic = 0x7f08007f;
    public static final int btn_mute_record = 0x7f080080;
    public static final int btn_mute_video = 0x7f080081;
    public static final int btn_mute_voice = 0x7f080082;
    public static final int btn_radio_off_mtrl = 0x7f080083;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080084;
    public static final int btn_radio_on_mtrl = 0x7f080085;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080086;
    public static final int btn_share_screen = 0x7f080087;
    public static final int circle_view_selector = 0x7f080088;
    public static final int design_fab_background = 0x7f080089;
    public static final int design_ic_visibility = 0x7f08008a;
    public static final int design_ic_visibility_off = 0x7f08008b;
    public static final int design_password_eye = 0x7f08008c;
    public static final int design_snackbar_background = 0x7f08008d;
    public static final int dialog_background = 0x7f08008e;
    public static final int dialog_window_background = 0x7f08008f;
    public static final int divider_px_1 = 0x7f080090;
    public static final int doc_comment_count_bg = 0x7f080091;
    public static final int edit_cursor_color = 0x7f080092;
    public static final int folder_bg = 0x7f080093;
    /**
     * Prefixes such as hwid_, jpush_, mlkit_ and trtcliveroom_ group names only by their leading
     * letters. The IDs stay in one flat range with no gap between groups, so
     * hwid_auth_button_background at 0x7f080094 directly follows folder_bg at 0x7f080093.
     */
    public static final int hwid_auth_button_background = 0x7f080094;
    public static final int hwid_auth_button_normal = 0x7f080095;
    public static final int hwid_auth_button_round_black = 0x7f080096;
    public static final int hwid_auth_button_round_normal = 0x7f080097;
    public static final int hwid_auth_button_round_white = 0x7f080098;
    public static final int hwid_auth_button_white = 0x7f080099;
    public static final int ic_clock_black_24dp = 0x7f08009a;
    public static final int ic_gif = 0x7f08009b;
    public static final int ic_keyboard_black_24dp = 0x7f08009c;
    public static final int ic_launcher_background = 0x7f08009d;
    public static final int ic_launcher_foreground = 0x7f08009e;
    public static final int ic_light_max = 0x7f08009f;
    public static final int ic_mtrl_checked_circle = 0x7f0800a0;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800a1;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800a2;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800a3;
    public static final int ic_photo_camera = 0x7f0800a4;
    public static final int ic_play = 0x7f0800a5;
    public static final int ic_replay = 0x7f0800a6;
    public static final int ic_toolbar_more_black = 0x7f0800a7;
    public static final int ic_toolbar_more_white = 0x7f0800a8;
    /**
     * ic_video (0x7f0800a9) precedes ic_video_play (0x7f0800aa) under the same prefix rule as
     * bg_item_up and bg_item_up_s.
     */
    public static final int ic_video = 0x7f0800a9;
    public static final int ic_video_play = 0x7f0800aa;
    public static final int ic_vod_fullscreen = 0x7f0800ab;
    public static final int ic_vod_pause_normal = 0x7f0800ac;
    public static final int ic_vod_play_normal = 0x7f0800ad;
    public static final int ic_vod_smallscreen = 0x7f0800ae;
    public static final int ic_volume_max = 0x7f0800af;
    public static final int ic_volume_min = 0x7f0800b0;
    /**
     * icon_back comes after ic_volume_min even though both start with ic. At the third character,
     * '_' is code 95 and 'o' is 111, so every ic_ name sorts before every icon_ name, placing
     * icon_back at 0x7f0800b1 right after ic_volume_min at 0x7f0800b0.
     */
    public static final int icon_back = 0x7f0800b1;
    public static final int icon_image_preview_select = 0x7f0800b2;
    public static final int icon_image_preview_un_select = 0x7f0800b3;
    public static final int icon_image_select = 0x7f0800b4;
    public static final int icon_image_un_select = 0x7f0800b5;
    public static final int icon_option_select_close = 0x7f0800b6;
    public static final int image_not_exist = 0x7f0800b7;
    /**
     * The _normal and _select indicator points are two separate IDs, 0x7f0800b8 and 0x7f0800b9. A
     * view that toggles between them must keep track itself of which constant applies.
     */
    public static final int indicator_point_normal = 0x7f0800b8;
    public static final int indicator_point_select = 0x7f0800b9;
    public static final int iv_agree_tick = 0x7f0800ba;
    public static final int iv_font_select = 0x7f0800bb;
    public static final int jpush_ic_action_cancle = 0x7f0800bc;
    public static final int jpush_ic_action_close = 0x7f0800bd;
    public static final int jpush_ic_action_close2 = 0x7f0800be;
    public static final int jpush_ic_richpush_actionbar_back = 0x7f0800bf;
    public static final int jpush_ic_richpush_actionbar_divider = 0x7f0800c0;
    public static final int jpush_richpush_btn_selector = 0x7f0800c1;
    public static final int jpush_richpush_progressbar = 0x7f0800c2;
    public static final int layer_list_progress_bar = 0x7f0800c3;
    public static final int layer_list_progress_drawable = 0x7f0800c4;
    public static final int laylist_video_progress = 0x7f0800c5;
    public static final int lib_update_app_info_bg = 0x7f0800c6;
    public static final int live_room_bg = 0x7f0800c7;
    public static final int loading = 0x7f0800c8;
    /**
     * The four main_ icons, 0x7f0800c9 to 0x7f0800cc, follow name order: community, home, mine,
     * shop. That order is purely alphabetical, so code that needs a particular order should
     * reference each constant by name.
     */
    public static final int main_community_iv = 0x7f0800c9;
    public static final int main_home_iv = 0x7f0800ca;
    public static final int main_mine_iv = 0x7f0800cb;
    public static final int main_shop_iv = 0x7f0800cc;
    public static final int material_cursor_drawable = 0x7f0800cd;
    public static final int material_ic_calendar_black_24dp = 0x7f0800ce;
    public static final int material_ic_clear_black_24dp = 0x7f0800cf;
    public static final int material_ic_edit_black_24dp = 0x7f0800d0;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800d1;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800d2;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800d3;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800d4;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800d5;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800d6;
    public static final int mlkit_icr_back_arrow = 0x7f0800d7;
    public static final int mlkit_icr_bd_ocr_id_card_locator_back = 0x7f0800d8;
    public static final int mlkit_icr_bd_ocr_id_card_locator_front = 0x7f0800d9;
    public static final int mlkit_icr_flash = 0x7f0800da;
    public static final int mlkit_icr_flashon = 0x7f0800db;
    public static final int mlkit_icr_scan_line_portrait = 0x7f0800dc;
    public static final int mtrl_dialog_background = 0x7f0800dd;
    public static final int mtrl_dropdown_arrow = 0x7f0800de;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0800df;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0800e0;
    public static final int mtrl_ic_cancel = 0x7f0800e1;
    public static final int mtrl_ic_error = 0x7f0800e2;
    public static final int mtrl_navigation_bar_item_background = 0x7f0800e3;
    public static final int mtrl_popupmenu_background = 0x7f0800e4;
    public static final int mtrl_popupmenu_background_dark = 0x7f0800e5;
    public static final int mtrl_tabs_default_indicator = 0x7f0800e6;
    public static final int navigation_empty_icon = 0x7f0800e7;
    /**
     * notification_bg (0x7f0800e9) precedes notification_bg_low (0x7f0800ea) under the prefix
     * rule. Within that group, _low_normal sorts before _low_pressed, giving 0x7f0800eb and
     * 0x7f0800ec.
     */
    public static final int notification_action_background = 0x7f0800e8;
    public static final int notification_bg = 0x7f0800e9;
    public static final int notification_bg_low = 0x7f0800ea;
    public static final int notification_bg_low_normal = 0x7f0800eb;
    public static final int notification_bg_low_pressed = 0x7f0800ec;
    public static final int notification_bg_normal = 0x7f0800ed;
    public static final int notification_bg_normal_pressed = 0x7f0800ee;
    public static final int notification_icon_background = 0x7f0800ef;
    public static final int notification_template_icon_bg = 0x7f0800f0;
    public static final int notification_template_icon_low_bg = 0x7f0800f1;
    public static final int notification_tile_bg = 0x7f0800f2;
    public static final int notify_panel_notification_icon_bg = 0x7f0800f3;
    public static final int option_confirm_tv = 0x7f0800f4;
    public static final int player_bottom_shadow = 0x7f0800f5;
    public static final int player_top_shadow = 0x7f0800f6;
    public static final int progress_bar_drawable = 0x7f0800f7;
    public static final int progress_button_loading_view = 0x7f0800f8;
    /**
     * rb_role, rb_role_checked and rb_role_no_checked take 0x7f0800f9, 0x7f0800fa and 0x7f0800fb.
     * As plain ints they carry no link between a base name and its variants.
     */
    public static final int rb_role = 0x7f0800f9;
    public static final int rb_role_checked = 0x7f0800fa;
    public static final int rb_role_no_checked = 0x7f0800fb;
    public static final int screenshare_pusher_info_background = 0x7f0800fc;
    public static final int seek_thumb_normal = 0x7f0800fd;
    public static final int selector_dialog_btn = 0x7f0800fe;
    public static final int selector_pickerview_btn = 0x7f0800ff;
    public static final int shape_progressbar_bg = 0x7f080100;
    public static final int shape_progressbar_progress = 0x7f080101;
    public static final int splitline_vh = 0x7f080102;
    public static final int test_custom_background = 0x7f080103;
    public static final int test_level_drawable = 0x7f080104;
    public static final int text_indicator = 0x7f080105;
    public static final int tooltip_frame_dark = 0x7f080106;
    public static final int tooltip_frame_light = 0x7f080107;
    public static final int trtcliveroom_barrage = 0x7f080108;
    public static final int trtcliveroom_barrage_slider_off = 0x7f080109;
    public static final int trtcliveroom_barrage_slider_on = 0x7f08010a;
    public static final int trtcliveroom_bg_bottom_dialog = 0x7f08010b;
    public static final int trtcliveroom_bg_cover = 0x7f08010c;
    public static final int trtcliveroom_bgm_pause = 0x7f08010d;
    public static final int trtcliveroom_bgm_play = 0x7f08010e;
    public static final int trtcliveroom_bottom_dialog_tip = 0x7f08010f;
    public static final int trtcliveroom_btn_close = 0x7f080110;
    /**
     * A base entry with _hover and _normal variants yields three IDs in a row, base first, then
     * hover, then normal: here 0x7f080111, 0x7f080112 and 0x7f080113. Not every group has this
     * form; the _luoli entries have only the two variants, with no base.
     */
    public static final int trtcliveroom_changetype_child = 0x7f080111;
    public static final int trtcliveroom_changetype_child_hover = 0x7f080112;
    public static final int trtcliveroom_changetype_child_normal = 0x7f080113;
    public static final int trtcliveroom_changetype_dashu = 0x7f080114;
    public static final int trtcliveroom_changetype_dashu_hover = 0x7f080115;
    public static final int trtcliveroom_changetype_dashu_normal = 0x7f080116;
    public static final int trtcliveroom_changetype_hover = 0x7f080117;
    public static final int trtcliveroom_changetype_luoli_hover = 0x7f080118;
    public static final int trtcliveroom_changetype_luoli_normal = 0x7f080119;
    public static final int trtcliveroom_close = 0x7f08011a;
    public static final int trtcliveroom_confirm_dialog = 0x7f08011b;
    public static final int trtcliveroom_exit_room = 0x7f08011c;
    /**
     * The nine entries heart0 to heart8 are consecutive, 0x7f08011d to 0x7f080125, only because
     * single digits sort in numeric order. Code that picks one by index should keep its own array
     * of these nine constants rather than adding the index to heart0's value.
     */
    public static final int trtcliveroom_heart0 = 0x7f08011d;
    public static final int trtcliveroom_heart1 = 0x7f08011e;
    public static final int trtcliveroom_heart2 = 0x7f08011f;
    public static final int trtcliveroom_heart3 = 0x7f080120;
    public static final int trtcliveroom_heart4 = 0x7f080121;
    public static final int trtcliveroom_heart5 = 0x7f080122;
    public static final int trtcliveroom_heart6 = 0x7f080123;
    public static final int trtcliveroom_heart7 = 0x7f080124;
    public static final int trtcliveroom_heart8 = 0x7f080125;
    public static final int trtcliveroom_ic_arrow_right_black = 0x7f080126;
    public static final int trtcliveroom_ic_back = 0x7f080127;
    public static final int trtcliveroom_ic_liked = 0x7f080128;
    public static final int trtcliveroom_ic_link_music = 0x7f080129;
    public static final int trtcliveroom_ic_more = 0x7f08012a;
    public static final int trtcliveroom_ic_select_off = 0x7f08012b;
    public static final int trtcliveroom_ic_select_on = 0x7f08012c;
    public static final int trtcliveroom_icon_beauty_drawable = 0x7f08012d;
    public static final int trtcliveroom_icon_like_png = 0x7f08012e;
    public static final int trtcliveroom_icon_like_pressed = 0x7f08012f;
    public static final int trtcliveroom_icon_message = 0x7f080130;
    public static final int trtcliveroom_icon_pk_layer = 0x7f080131;
    public static final int trtcliveroom_icon_switch_camera_on = 0x7f080132;
    public static final int trtcliveroom_linkmic_loading = 0x7f080133;
    public static final int trtcliveroom_list_empty = 0x7f080134;
    /**
     * Digit suffixes sort as text, not as numbers. loading1 is 0x7f080135, loading10 to loading14
     * take 0x7f080136 to 0x7f08013a, and loading2 only comes at 0x7f08013b. Adding 1 to loading1
     * therefore gives loading10, so any frame order has to come from an explicit list of names.
     */
    public static final int trtcliveroom_loading1 = 0x7f080135;
    public static final int trtcliveroom_loading10 = 0x7f080136;
    public static final int trtcliveroom_loading11 = 0x7f080137;
    public static final int trtcliveroom_loading12 = 0x7f080138;
    public static final int trtcliveroom_loading13 = 0x7f080139;
    public static final int trtcliveroom_loading14 = 0x7f08013a;
    public static final int trtcliveroom_loading2 = 0x7f08013b;
    public static final int trtcliveroom_loading3 = 0x7f08013c;
    public static final int trtcliveroom_loading4 = 0x7f08013d;
    public static final int trtcliveroom_loading5 = 0x7f08013e;
    public static final int trtcliveroom_loading6 = 0x7f08013f;
    public static final int trtcliveroom_loading7 = 0x7f080140;
    public static final int trtcliveroom_loading8 = 0x7f080141;
    public static final int trtcliveroom_loading9 = 0x7f080142;
    public static final int trtcliveroom_message_background = 0x7f080143;
    public static final int trtcliveroom_music_big = 0x7f080144;
    public static final int trtcliveroom_new_live_room = 0x7f080145;
    public static final int trtcliveroom_no_select_hover = 0x7f080146;
    public static final int trtcliveroom_no_select_normal = 0x7f080147;
    public static final int trtcliveroom_pk_start = 0x7f080148;
    public static final int trtcliveroom_pk_stop = 0x7f080149;
    /**
     * Reverb entries pair _hover with _normal, hover first since 'h' precedes 'n'.
     * heavymetal_hover is 0x7f08014a and heavymetal_normal is 0x7f08014b, and the pattern
     * continues through the lowdeep pair at 0x7f080152 and 0x7f080153.
     */
    public static final int trtcliveroom_reverbtype_heavymetal_hover = 0x7f08014a;
    public static final int trtcliveroom_reverbtype_heavymetal_normal = 0x7f08014b;
    public static final int trtcliveroom_reverbtype_hongliang_hover = 0x7f08014c;
    public static final int trtcliveroom_reverbtype_hongliang_normal = 0x7f08014d;
    public static final int trtcliveroom_reverbtype_kongling_hover = 0x7f08014e;
    public static final int trtcliveroom_reverbtype_kongling_normal = 0x7f08014f;
    public static final int trtcliveroom_reverbtype_ktv_hover = 0x7f080150;
    public static final int trtcliveroom_reverbtype_ktv_normal = 0x7f080151;
    public static final int trtcliveroom_reverbtype_lowdeep_hover = 0x7f080152;
    public static final int trtcliveroom_reverbtype_lowdeep_normal = 0x7f080153;
    public static final int trtcliveroom_right_arrow = 0x7f080154;
    public static final int trtcliveroom_visitors = 0x7f080155;
    /**
     * The trtcmeeting_ block begins at 0x7f080156, directly after trtcliveroom_visitors at
     * 0x7f080155; signal_1 to signal_3 hold 0x7f080157 to 0x7f080159.
     */
    public static final int trtcmeeting_ic_not_speak = 0x7f080156;
    public static final int trtcmeeting_ic_signal_1 = 0x7f080157;
    public static final int trtcmeeting_ic_signal_2 = 0x7f080158;
    public static final int trtcmeeting_ic_signal_3 = 0x7f080159;
    public static final int trtcmeeting_ic_speak = 0x7f08015a;
    public static final int trtcmeeting_meeting_head = 0x7f08015b;
    public static final int trtcvideocall_ic_avatar = 0x7f08015c;
    /**
     * utils_toast_bg sorts after every trtc name, since 'u' follows 't', and so takes 0x7f08015d.
     */
    public static final int utils_toast_bg = 0x7f08015d;
    public static final int video_loading = 0x7f08015e;
    /**
     * Last field, 0x7f08015f. Counting from 0x7f080007, 0x15f minus 0x7 plus one gives 345 IDs,
     * one per field. None is zero, so an int field left at its default of 0 can't be mistaken for
     * any of them.
     */
    public static final int video_loading_bg = 0x7f08015f;
}
