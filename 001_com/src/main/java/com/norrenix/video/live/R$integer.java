/*
 * Maps each integer resource name to an int ID, the handle that Resources.getInteger takes to read
 * the configured number. The class has no behavior and cannot be instantiated. Its 37 fields run
 * one apart, in name order, from 0x7f0a0000 to 0x7f0a0024.
 */
package com.norrenix.video.live;

public final class R$integer {
    private R$integer() {
    }

    /**
     * This range starts at 0x7f0a0000, and its third byte, 0x0a, differs from the drawable range's
     * 0x08, so no ID here equals any drawable ID. abc_config_activityDefaultDur precedes
     * abc_config_activityShortDur because 'D' sorts before 'S'.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int animation_default_duration = 0x7f0a0002;
    public static final int app_bar_elevation_anim_duration = 0x7f0a0003;
    public static final int bottom_sheet_slide_duration = 0x7f0a0004;
    public static final int cancel_button_image_alpha = 0x7f0a0005;
    public static final int config_tooltipAnimTime = 0x7f0a0006;
    public static final int design_snackbar_text_max_lines = 0x7f0a0007;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0008;
    public static final int hide_password_duration = 0x7f0a0009;
    public static final int material_motion_duration_long_1 = 0x7f0a000a;
    public static final int material_motion_duration_long_2 = 0x7f0a000b;
    public static final int material_motion_duration_medium_1 = 0x7f0a000c;
    public static final int material_motion_duration_medium_2 = 0x7f0a000d;
    public static final int material_motion_duration_short_1 = 0x7f0a000e;
    public static final int material_motion_duration_short_2 = 0x7f0a000f;
    public static final int material_motion_path = 0x7f0a0010;
    public static final int mtrl_badge_max_character_count = 0x7f0a0011;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0a0012;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0a0013;
    public static final int mtrl_calendar_header_orientation = 0x7f0a0014;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0a0015;
    public static final int mtrl_calendar_year_selector_span = 0x7f0a0016;
    public static final int mtrl_card_anim_delay_ms = 0x7f0a0017;
    public static final int mtrl_card_anim_duration_ms = 0x7f0a0018;
    public static final int mtrl_chip_anim_duration = 0x7f0a0019;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a001a;
    public static final int show_password_duration = 0x7f0a001b;
    public static final int status_bar_notification_info_maxnum = 0x7f0a001c;
    public static final int trtcliveroom_heart_anim_bezier_factor = 0x7f0a001d;
    public static final int trtcliveroom_heart_anim_duration = 0x7f0a001e;
    /**
     * Fields such as type_child (0x7f0a001f) hold the resource ID, not the integer stored under
     * that name. Code that wants the number itself, for instance as an adapter item type, has to
     * read it through Resources.getInteger; using the field directly yields the large ID instead.
     */
    public static final int type_child = 0x7f0a001f;
    public static final int type_footer = 0x7f0a0020;
    public static final int type_header = 0x7f0a0021;
    public static final int type_hollow = 0x7f0a0022;
    public static final int type_solid = 0x7f0a0023;
    public static final int type_underline = 0x7f0a0024;
}
