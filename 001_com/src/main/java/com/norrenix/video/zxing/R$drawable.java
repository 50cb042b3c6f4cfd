/*
 * Holds a fixed table of named int constants, one per drawable name, so other code can refer to an
 * entry by field name instead of a bare number. The class has no state or behaviour beyond these
 * values: its only constructor is private and every field is a public static final int set from a
 * literal. Each field is a compile-time constant, so Java copies its value into any class that
 * reads it, and a change here reaches those callers only after they are recompiled.
 */
package com.norrenix.video.zxing;

/**
 * Being final with a private constructor, the class works only as a namespace: it cannot be
 * subclassed or instantiated, and fields are read statically as R$drawable.name.
 */
public final class R$drawable {

















	/**
	 * This is the only constructor, and it is private, so no code outside the class can create an
	 * instance; none is needed because every member is static.
	 */
	private R$drawable() {}

	/**
	 * Fields appear in ASCII order of their names, and their values rise strictly in the same
	 * order, so no two fields share a value; this first entry holds the smallest value,
	 * 2131230727.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	public static final int abc_btn_check_material_anim = 2131230731;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	public static final int abc_btn_radio_material_anim = 2131230737;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	/**
	 * The digits at the end of these names are part of the identifier and bear no relation to the
	 * value; 00001 maps to 2131230740 and 00012 to the next int, 2131230741.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	public static final int abc_ic_voice_search_api_material = 2131230760;
	public static final int abc_item_background_holo_dark = 2131230761;
	public static final int abc_item_background_holo_light = 2131230762;
	public static final int abc_list_divider_material = 2131230763;
	public static final int abc_list_divider_mtrl_alpha = 2131230764;
	public static final int abc_list_focused_holo = 2131230765;
	public static final int abc_list_longpressed_holo = 2131230766;
	public static final int abc_list_pressed_holo_dark = 2131230767;
	public static final int abc_list_pressed_holo_light = 2131230768;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
	public static final int abc_list_selector_background_transition_holo_light = 2131230770;
	public static final int abc_list_selector_disabled_holo_dark = 2131230771;
	public static final int abc_list_selector_disabled_holo_light = 2131230772;
	public static final int abc_list_selector_holo_dark = 2131230773;
	public static final int abc_list_selector_holo_light = 2131230774;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
	public static final int abc_popup_background_mtrl_mult = 2131230776;
	public static final int abc_ratingbar_indicator_material = 2131230777;
	public static final int abc_ratingbar_material = 2131230778;
	public static final int abc_ratingbar_small_material = 2131230779;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
	public static final int abc_seekbar_thumb_material = 2131230785;
	public static final int abc_seekbar_tick_mark_material = 2131230786;
	public static final int abc_seekbar_track_material = 2131230787;
	public static final int abc_spinner_mtrl_am_alpha = 2131230788;
	public static final int abc_spinner_textfield_background_material = 2131230789;
	public static final int abc_star_black_48dp = 2131230790;
	public static final int abc_star_half_black_48dp = 2131230791;
	public static final int abc_switch_thumb_material = 2131230792;
	public static final int abc_switch_track_mtrl_alpha = 2131230793;
	public static final int abc_tab_indicator_material = 2131230794;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
	public static final int abc_text_cursor_material = 2131230796;
	public static final int abc_text_select_handle_left_mtrl = 2131230797;
	public static final int abc_text_select_handle_middle_mtrl = 2131230798;
	public static final int abc_text_select_handle_right_mtrl = 2131230799;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
	public static final int abc_textfield_default_mtrl_alpha = 2131230801;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
	public static final int abc_textfield_search_material = 2131230804;
	/**
	 * The leading block, from 2131230727 here back at the top through 2131230807 two lines below,
	 * is contiguous: 81 fields whose values step by exactly one.
	 */
	public static final int abc_vector_test = 2131230805;
	public static final int avd_hide_password = 2131230806;
	public static final int avd_show_password = 2131230807;
	/**
	 * The first break in the sequence: the value jumps by 3 from 2131230807, so 2131230808 and
	 * 2131230809 belong to no field here. Code must not derive one constant from another by adding
	 * an offset, since neighbouring names need not have neighbouring values.
	 */
	public static final int bg_99black_solid_10 = 2131230810;
	public static final int bg_default = 2131230819;
	public static final int bg_error_fresh = 2131230820;
	/**
	 * Another gap, of 19, from 2131230820 to 2131230839; within this run of four fields the values
	 * again step by one.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230839;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230840;
	public static final int btn_checkbox_unchecked_mtrl = 2131230841;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230842;
	/**
	 * The value skips from 2131230842 to 2131230851, while the four fields of this run stay
	 * contiguous up to 2131230854.
	 */
	public static final int btn_radio_off_mtrl = 2131230851;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230852;
	public static final int btn_radio_on_mtrl = 2131230853;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230854;
	public static final int design_fab_background = 2131230857;
	public static final int design_ic_visibility = 2131230858;
	public static final int design_ic_visibility_off = 2131230859;
	public static final int design_password_eye = 2131230860;
	public static final int design_snackbar_background = 2131230861;
	public static final int dialog_background = 2131230862;
	public static final int dialog_window_background = 2131230863;
	public static final int edit_cursor_color = 2131230866;
	/**
	 * From here to the material_ names the steps are uneven: 2131230866 to 2131230874, then
	 * 2131230876, then 2131230880, so only lookups by field name give correct results.
	 */
	public static final int ic_clock_black_24dp = 2131230874;
	public static final int ic_keyboard_black_24dp = 2131230876;
	public static final int ic_mtrl_checked_circle = 2131230880;
	public static final int ic_mtrl_chip_checked_black = 2131230881;
	public static final int ic_mtrl_chip_checked_circle = 2131230882;
	public static final int ic_mtrl_chip_close_circle = 2131230883;
	public static final int ic_toolbar_more_black = 2131230887;
	public static final int ic_toolbar_more_white = 2131230888;
	/**
	 * This is the widest jump in the table, 37 from 2131230888 to 2131230925; the material_ and
	 * mtrl_ runs that follow are contiguous apart from one gap of 7 at 2131230941.
	 */
	public static final int material_cursor_drawable = 2131230925;
	public static final int material_ic_calendar_black_24dp = 2131230926;
	public static final int material_ic_clear_black_24dp = 2131230927;
	public static final int material_ic_edit_black_24dp = 2131230928;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230929;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230930;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230931;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230932;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131230933;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131230934;
	public static final int mtrl_dialog_background = 2131230941;
	public static final int mtrl_dropdown_arrow = 2131230942;
	public static final int mtrl_ic_arrow_drop_down = 2131230943;
	public static final int mtrl_ic_arrow_drop_up = 2131230944;
	public static final int mtrl_ic_cancel = 2131230945;
	public static final int mtrl_ic_error = 2131230946;
	public static final int mtrl_navigation_bar_item_background = 2131230947;
	public static final int mtrl_popupmenu_background = 2131230948;
	public static final int mtrl_popupmenu_background_dark = 2131230949;
	public static final int mtrl_tabs_default_indicator = 2131230950;
	/**
	 * From 2131230951 through 2131230963 the values run without a break across the navigation_,
	 * notification_ and notify_ names.
	 */
	public static final int navigation_empty_icon = 2131230951;
	public static final int notification_action_background = 2131230952;
	public static final int notification_bg = 2131230953;
	public static final int notification_bg_low = 2131230954;
	public static final int notification_bg_low_normal = 2131230955;
	public static final int notification_bg_low_pressed = 2131230956;
	public static final int notification_bg_normal = 2131230957;
	public static final int notification_bg_normal_pressed = 2131230958;
	public static final int notification_icon_background = 2131230959;
	public static final int notification_template_icon_bg = 2131230960;
	public static final int notification_template_icon_low_bg = 2131230961;
	public static final int notification_tile_bg = 2131230962;
	public static final int notify_panel_notification_icon_bg = 2131230963;
	/**
	 * The sequence skips from 2131230963 to 2131230967 before this pair of adjacent values.
	 */
	public static final int progress_bar_drawable = 2131230967;
	public static final int progress_button_loading_view = 2131230968;
	/**
	 * A gap of 11 from 2131230968 precedes these two fields, whose values are 2131230979 and
	 * 2131230980.
	 */
	public static final int test_custom_background = 2131230979;
	public static final int test_level_drawable = 2131230980;
	public static final int tooltip_frame_dark = 2131230982;
	/**
	 * Last and largest value, 2131230983: every field lies between 2131230727 and this number, a
	 * span of 256, all positive and well below the int maximum of 2147483647, so the constants can
	 * be compared or stored as plain ints without overflow.
	 */
	public static final int tooltip_frame_light = 2131230983;
}
