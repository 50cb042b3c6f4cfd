package live.com.bbt2000.video.bluenightskin;

public final class R {
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class mipmap {
        public static final int bg_no_login=0x7f040000;
        public static final int ic_back_black=0x7f040001;
        public static final int ic_black_close=0x7f040002;
        public static final int ic_collect_big_normal=0x7f040003;
        public static final int ic_comment=0x7f040004;
        public static final int ic_community=0x7f040005;
        public static final int ic_community_selected=0x7f040006;
        public static final int ic_edit=0x7f040007;
        public static final int ic_feedback=0x7f040008;
        public static final int ic_font_noselected=0x7f040009;
        public static final int ic_font_selected=0x7f04000a;
        public static final int ic_home=0x7f04000b;
        public static final int ic_home_selected=0x7f04000c;
        public static final int ic_mine=0x7f04000d;
        public static final int ic_mine_selected=0x7f04000e;
        public static final int ic_my_balance=0x7f04000f;
        public static final int ic_my_bonus_points=0x7f040010;
        public static final int ic_my_collection=0x7f040011;
        public static final int ic_publish_live=0x7f040012;
        public static final int ic_setting=0x7f040013;
        public static final int ic_shop=0x7f040014;
        public static final int ic_shop_selected=0x7f040015;
        public static final int ic_top_my_message=0x7f040016;
        public static final int ic_watch_history=0x7f040017;
    }
    public static final class drawable {
        public static final int bg_blue_corners=0x7f030000;
        public static final int bg_blue_solid_10=0x7f030001;
        public static final int bg_common_color_solid_5=0x7f030002;
        public static final int bg_error_fresh=0x7f030003;
        public static final int bg_gray_solid_16=0x7f030004;
        public static final int bg_layout_pressed=0x7f030005;
        public static final int bg_shape_red_50=0x7f030006;
        public static final int bg_shape_white_10=0x7f030007;
        public static final int bg_shape_white_15=0x7f030008;
        public static final int bg_video_hot=0x7f030009;
        public static final int bg_white_circle=0x7f03000a;
        public static final int bg_white_solid_10=0x7f03000b;
        public static final int dialog_background=0x7f03000c;
        public static final int dialog_window_background=0x7f03000d;
        public static final int indicator_point_normal=0x7f03000e;
        public static final int indicator_point_select=0x7f03000f;
        public static final int iv_font_select=0x7f030010;
        public static final int main_community_iv=0x7f030011;
        public static final int main_home_iv=0x7f030012;
        public static final int main_mine_iv=0x7f030013;
        public static final int main_shop_iv=0x7f030014;
        public static final int progress_bar_drawable=0x7f030015;
        public static final int progress_comment=0x7f030016;
    }
    public static final class dimen {
        public static final int default_padding_margin=0x7f020000;
        public static final int dot_size=0x7f020001;
    }
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorB5Gray=0x7f010001;
        public static final int colorBlack=0x7f010002;
        public static final int colorBlue=0x7f010003;
        public static final int colorBlueUnable=0x7f010004;
        public static final int colorChannelBg=0x7f010005;
        public static final int colorCommonBackground=0x7f010006;
        public static final int colorDarkGray=0x7f010007;
        public static final int colorDefaultBg=0x7f010008;
        public static final int colorDialogBg=0x7f010009;
        public static final int colorDialogCancelText=0x7f01000a;
        public static final int colorDialogUnderline=0x7f01000b;
        public static final int colorDivider=0x7f01000c;
        public static final int colorEBGray=0x7f01000d;
        public static final int colorEEGray=0x7f01000e;
        public static final int colorEditTextBg=0x7f01000f;
        public static final int colorLayoutPressed=0x7f010010;
        public static final int colorLightGray=0x7f010011;
        public static final int colorPrimary=0x7f010012;
        public static final int colorPrimaryDark=0x7f010013;
        public static final int colorRed=0x7f010014;
        public static final int colorRegularText=0x7f010015;
        public static final int colorSwitchButton=0x7f010016;
        public static final int colorSwitchButtonStroke=0x7f010017;
        public static final int colorSwitchChecked=0x7f010018;
        public static final int colorSwitchUnCheck=0x7f010019;
        public static final int colorSwitchUnCheckedBg=0x7f01001a;
        public static final int colorSystem=0x7f01001b;
        public static final int colorUnderlineBold=0x7f01001c;
        public static final int colorWebView=0x7f01001d;
        public static final int colorWhite=0x7f01001e;
        public static final int color_blue_bg_white=0x7f01001f;
        public static final int gray_translucent=0x7f010020;
        public static final int main_bottom_textcolor=0x7f010021;
        public static final int transparent=0x7f010022;
    }
}
