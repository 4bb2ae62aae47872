package com.eltelio.prokerfree;

public final class R {
    public static final class attr {
        /**  Ad size parameters.
         */
        public static final int adSize=0x7f010000;
        /**  The unique resource for the view.
         */
        public static final int adUnitId=0x7f010001;
        /**  Map type of the map view.
         */
        public static final int mapType=0x7f010002;
        /**  Sets the orientation of the camera during rendering, in degrees clockwise from
         * magnetic north.
         */
        public static final int cameraBearing=0x7f010003;
        /**  Sets the initial camera target latitude, in degrees, when the map is created.
         */
        public static final int cameraTargetLat=0x7f010004;
        /**  Sets the initial camera target longitude, in degrees, when the map is created.
         */
        public static final int cameraTargetLng=0x7f010005;
        /**  Sets the degrees that the camera is tilted towards the nadir, when the map is
         * created.
         */
        public static final int cameraTilt=0x7f010006;
        /**  Sets the initial camera zoom level, when the map is created.
         */
        public static final int cameraZoom=0x7f010007;
        /**  Enables/disables the compass
         */
        public static final int uiCompass=0x7f010008;
        /**  Enables/disables the rotate gesture
         */
        public static final int uiRotateGestures=0x7f010009;
        /**  Enables/disables scroll (pan) gestures
         */
        public static final int uiScrollGestures=0x7f01000a;
        /**  Enables/disables tilt gestures
         */
        public static final int uiTiltGestures=0x7f01000b;
        /**  Enables/disables zoom controls
         */
        public static final int uiZoomControls=0x7f01000c;
        /**  Enables/disables zoom gestures
         */
        public static final int uiZoomGestures=0x7f01000d;
        /**  Defines if zoom controls should be bound to the view or the life cycle.
         */
        public static final int useViewLifecycle=0x7f01000e;
        /**  Draws the map on top of everything else.
         */
        public static final int zOrderOnTop=0x7f01000f;
        /**  Title of the view
         */
        public static final int title=0x7f010010;
        /**  Id of the title bar layout inside the view layout
         */
        public static final int titleBarResourceId=0x7f010011;
        /**  Sets whether the card needs to be clickable, and to rerender itself as focused 
         * when clicked.
         */
        public static final int cardClickable=0x7f010012;
        /**  Reverse colors
         */
        public static final int reverseColors=0x7f010013;
        /**  Direction
         */
        public static final int direction=0x7f010014;
        /**  Color
         */
        public static final int color=0x7f010015;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f090000;
        public static final int ga_reportUncaughtExceptions=0x7f090001;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int black=0x7f05000a;
        public static final int black_faded=0x7f05000b;
        public static final int black_error=0x7f05000c;
        public static final int black_error_faded=0x7f05000d;
        public static final int black_selected=0x7f05000e;
        public static final int black_selected_faded=0x7f05000f;
        public static final int black_faded_faded=0x7f050011;
        public static final int black_faded_halffaded=0x7f050010;
        public static final int gray=0x7f050012;
        public static final int gray_highlight=0x7f050013;
        public static final int white_faded=0x7f050014;
        public static final int url=0x7f050015;
        public static final int common_signin_btn_text_dark=0x7f050016;
        public static final int common_signin_btn_text_light=0x7f050017;
    }
    public static final class drawable {
        public static final int ad1=0x7f020000;
        public static final int ad_close_button=0x7f020001;
        public static final int card4_c=0x7f020002;
        public static final int card4_c10=0x7f020003;
        public static final int card4_c2=0x7f020004;
        public static final int card4_c3=0x7f020005;
        public static final int card4_c4=0x7f020006;
        public static final int card4_c5=0x7f020007;
        public static final int card4_c6=0x7f020008;
        public static final int card4_c7=0x7f020009;
        public static final int card4_c8=0x7f02000a;
        public static final int card4_c9=0x7f02000b;
        public static final int card4_ca=0x7f02000c;
        public static final int card4_cj=0x7f02000d;
        public static final int card4_ck=0x7f02000e;
        public static final int card4_cq=0x7f02000f;
        public static final int card4_d=0x7f020010;
        public static final int card4_d10=0x7f020011;
        public static final int card4_d2=0x7f020012;
        public static final int card4_d3=0x7f020013;
        public static final int card4_d4=0x7f020014;
        public static final int card4_d5=0x7f020015;
        public static final int card4_d6=0x7f020016;
        public static final int card4_d7=0x7f020017;
        public static final int card4_d8=0x7f020018;
        public static final int card4_d9=0x7f020019;
        public static final int card4_da=0x7f02001a;
        public static final int card4_dj=0x7f02001b;
        public static final int card4_dk=0x7f02001c;
        public static final int card4_dq=0x7f02001d;
        public static final int card_c=0x7f02001e;
        public static final int card_c10=0x7f02001f;
        public static final int card_c2=0x7f020020;
        public static final int card_c3=0x7f020021;
        public static final int card_c4=0x7f020022;
        public static final int card_c5=0x7f020023;
        public static final int card_c6=0x7f020024;
        public static final int card_c7=0x7f020025;
        public static final int card_c8=0x7f020026;
        public static final int card_c9=0x7f020027;
        public static final int card_ca=0x7f020028;
        public static final int card_cj=0x7f020029;
        public static final int card_ck=0x7f02002a;
        public static final int card_cq=0x7f02002b;
        public static final int card_d=0x7f02002c;
        public static final int card_d10=0x7f02002d;
        public static final int card_d2=0x7f02002e;
        public static final int card_d3=0x7f02002f;
        public static final int card_d4=0x7f020030;
        public static final int card_d5=0x7f020031;
        public static final int card_d6=0x7f020032;
        public static final int card_d7=0x7f020033;
        public static final int card_d8=0x7f020034;
        public static final int card_d9=0x7f020035;
        public static final int card_da=0x7f020036;
        public static final int card_dj=0x7f020037;
        public static final int card_dk=0x7f020038;
        public static final int card_dq=0x7f020039;
        public static final int card_h=0x7f02003a;
        public static final int card_h10=0x7f02003b;
        public static final int card_h2=0x7f02003c;
        public static final int card_h3=0x7f02003d;
        public static final int card_h4=0x7f02003e;
        public static final int card_h5=0x7f02003f;
        public static final int card_h6=0x7f020040;
        public static final int card_h7=0x7f020041;
        public static final int card_h8=0x7f020042;
        public static final int card_h9=0x7f020043;
        public static final int card_ha=0x7f020044;
        public static final int card_highlight=0x7f020045;
        public static final int card_hj=0x7f020046;
        public static final int card_hk=0x7f020047;
        public static final int card_hq=0x7f020048;
        public static final int card_s=0x7f020049;
        public static final int card_s10=0x7f02004a;
        public static final int card_s2=0x7f02004b;
        public static final int card_s3=0x7f02004c;
        public static final int card_s4=0x7f02004d;
        public static final int card_s5=0x7f02004e;
        public static final int card_s6=0x7f02004f;
        public static final int card_s7=0x7f020050;
        public static final int card_s8=0x7f020051;
        public static final int card_s9=0x7f020052;
        public static final int card_sa=0x7f020053;
        public static final int card_selector=0x7f020054;
        public static final int card_selector_4colors=0x7f020055;
        public static final int card_sj=0x7f020056;
        public static final int card_sk=0x7f020057;
        public static final int card_sq=0x7f020058;
        public static final int card_unknown=0x7f020059;
        public static final int card_unknown_cell=0x7f02005a;
        public static final int card_unknown_crap=0x7f02005b;
        public static final int card_unknown_old=0x7f02005c;
        public static final int common_signin_btn_icon_dark=0x7f02005d;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02005e;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02005f;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020060;
        public static final int common_signin_btn_icon_disabled_light=0x7f020061;
        public static final int common_signin_btn_icon_focus_dark=0x7f020062;
        public static final int common_signin_btn_icon_focus_light=0x7f020063;
        public static final int common_signin_btn_icon_light=0x7f020064;
        public static final int common_signin_btn_icon_normal_dark=0x7f020065;
        public static final int common_signin_btn_icon_normal_light=0x7f020066;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020067;
        public static final int common_signin_btn_icon_pressed_light=0x7f020068;
        public static final int common_signin_btn_text_dark=0x7f020069;
        public static final int common_signin_btn_text_disabled_dark=0x7f02006a;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02006b;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02006c;
        public static final int common_signin_btn_text_disabled_light=0x7f02006d;
        public static final int common_signin_btn_text_focus_dark=0x7f02006e;
        public static final int common_signin_btn_text_focus_light=0x7f02006f;
        public static final int common_signin_btn_text_light=0x7f020070;
        public static final int common_signin_btn_text_normal_dark=0x7f020071;
        public static final int common_signin_btn_text_normal_light=0x7f020072;
        public static final int common_signin_btn_text_pressed_dark=0x7f020073;
        public static final int common_signin_btn_text_pressed_light=0x7f020074;
        public static final int drag_drop_thumb=0x7f020075;
        public static final int empty_pixel=0x7f020076;
        public static final int gradient_black=0x7f020077;
        public static final int gradient_black_error=0x7f020078;
        public static final int gradient_black_selected=0x7f020079;
        public static final int gradient_separator=0x7f02007a;
        public static final int gradient_view_title=0x7f02007b;
        public static final int gradient_view_title2=0x7f02007c;
        public static final int gradient_view_title3=0x7f02007d;
        public static final int ic_launcher=0x7f02007e;
        /**  GooglePlusOne button graphics.
         */
        public static final int ic_plusone_medium_off_client=0x7f02007f;
        public static final int ic_plusone_small_off_client=0x7f020080;
        public static final int ic_plusone_standard_off_client=0x7f020081;
        public static final int ic_plusone_tall_off_client=0x7f020082;
        public static final int icon=0x7f020083;
        public static final int icon_free=0x7f020084;
        public static final int quick1=0x7f020085;
        public static final int quick1b=0x7f020086;
        public static final int quick2=0x7f020087;
        public static final int quick3=0x7f020088;
        public static final int quick4=0x7f020089;
        public static final int rounded_button_pressed=0x7f02008a;
        public static final int rounded_button_released=0x7f02008b;
        public static final int rounded_button_selector=0x7f02008c;
        public static final int rounded_edittext=0x7f02008d;
        public static final int rounded_edittext_selected=0x7f02008e;
        public static final int tutorial1=0x7f02008f;
        public static final int tutorial10=0x7f020090;
        public static final int tutorial11=0x7f020091;
        public static final int tutorial12=0x7f020092;
        public static final int tutorial13=0x7f020093;
        public static final int tutorial14=0x7f020094;
        public static final int tutorial15=0x7f020095;
        public static final int tutorial2=0x7f020096;
        public static final int tutorial3=0x7f020097;
        public static final int tutorial4=0x7f020098;
        public static final int tutorial5=0x7f020099;
        public static final int tutorial6=0x7f02009a;
        public static final int tutorial7=0x7f02009b;
        public static final int tutorial8=0x7f02009c;
        public static final int tutorial8b=0x7f02009d;
        public static final int tutorial9=0x7f02009e;
    }
    public static final class id {
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int satellite=0x7f060002;
        public static final int terrain=0x7f060003;
        public static final int hybrid=0x7f060004;
        public static final int vertical=0x7f060005;
        public static final int horizontal=0x7f060006;
        public static final int gradient=0x7f060007;
        public static final int yellow=0x7f060009;
        public static final int red=0x7f060008;
        public static final int green=0x7f06000a;
        public static final int blue=0x7f06000b;
        public static final int dialog_view=0x7f06000c;
        public static final int app_icon=0x7f06000d;
        public static final int app_name=0x7f06000e;
        public static final int about_version=0x7f06000f;
        public static final int about_disclaimer=0x7f060010;
        public static final int ad=0x7f060011;
        public static final int ad_close_button=0x7f060012;
        public static final int odds_cell_button_add_container=0x7f060013;
        public static final int odds_cell_button_add=0x7f060014;
        public static final int odds_cell_content=0x7f060015;
        public static final int odds_cell_name=0x7f060016;
        public static final int odds_cell_pot_odds_selection_bar=0x7f060017;
        public static final int odds_cell_percent_value=0x7f060018;
        public static final int odds_cell_percent_indicator=0x7f060019;
        public static final int hand_name=0x7f06001a;
        public static final int hand_card1=0x7f06001b;
        public static final int hand_card2=0x7f06001c;
        public static final int hand_card3=0x7f06001d;
        public static final int hand_card4=0x7f06001e;
        public static final int hand_card5=0x7f06001f;
        public static final int hand_description=0x7f060020;
        public static final int main_layout=0x7f060021;
        public static final int top_views=0x7f060022;
        public static final int activity_overlay=0x7f060023;
        public static final int table_view=0x7f060024;
        public static final int odds_view_configuration_scroll_view=0x7f060025;
        public static final int odds_view_configuration_warning=0x7f060026;
        public static final int odds_config_row_check_enabled=0x7f060027;
        public static final int odds_config_row_name=0x7f060028;
        public static final int odds_config_row_desc=0x7f060029;
        public static final int layout_outs_cards=0x7f06002a;
        public static final int popup_title=0x7f06002b;
        public static final int popup_text=0x7f06002c;
        public static final int popup_button=0x7f06002d;
        public static final int intro_scroller=0x7f06002e;
        public static final int selector_background=0x7f06002f;
        public static final int selector=0x7f060030;
        public static final int scroll_view_titles=0x7f060031;
        public static final int scroll_view=0x7f060032;
        public static final int view0=0x7f060033;
        public static final int view1=0x7f060034;
        public static final int view2=0x7f060035;
        public static final int tutorial_scroller=0x7f060036;
        public static final int current_hand_scroll_view=0x7f060037;
        public static final int hand_flush=0x7f060038;
        public static final int hand_four_of_a_kind=0x7f060039;
        public static final int hand_full_house=0x7f06003a;
        public static final int hand_high_card=0x7f06003b;
        public static final int hand_one_pair=0x7f06003c;
        public static final int hand_royal_flush=0x7f06003d;
        public static final int hand_straight=0x7f06003e;
        public static final int hand_straight_flush=0x7f06003f;
        public static final int hand_three_of_a_kind=0x7f060040;
        public static final int hand_two_pair=0x7f060041;
        public static final int pocket_quality=0x7f060044;
        public static final int hole_card_1=0x7f060042;
        public static final int hole_card_2=0x7f060043;
        public static final int board_card_1=0x7f060045;
        public static final int board_card_2=0x7f060046;
        public static final int board_card_3=0x7f060047;
        public static final int board_card_4=0x7f060048;
        public static final int board_card_5=0x7f060049;
        public static final int board_risc=0x7f06004a;
        public static final int board_risc_description=0x7f06004b;
        public static final int lbl_current_hand_nickname=0x7f06004c;
        public static final int lbl_current_hand=0x7f06004d;
        public static final int txt_outs=0x7f06004e;
        public static final int lbl_odds=0x7f060050;
        public static final int outs_pot_odds_base=0x7f06004f;
        public static final int odds_1=0x7f060051;
        public static final int odds_2=0x7f060052;
        public static final int odds_3=0x7f060053;
        public static final int odds_4=0x7f060054;
        public static final int txt_pot=0x7f060055;
        public static final int txt_pot_odds=0x7f060056;
        public static final int txt_num_players=0x7f060057;
        public static final int layout_view2_allin=0x7f060058;
        public static final int layout_allin_rows=0x7f060059;
        public static final int allin_board_card_1=0x7f06005a;
        public static final int allin_board_card_2=0x7f06005b;
        public static final int allin_board_card_3=0x7f06005c;
        public static final int allin_board_card_4=0x7f06005d;
        public static final int allin_board_card_5=0x7f06005e;
        public static final int button_add_all_in_player=0x7f06005f;
        public static final int button_remove_all_in_player=0x7f060060;
        public static final int menu_odds_view_configuration=0x7f060061;
        public static final int menu_settings=0x7f060062;
        public static final int menu_tutorial=0x7f060064;
        public static final int menu_quick_intro=0x7f060063;
        public static final int menu_about=0x7f060065;
        public static final int menu_upgrade=0x7f060067;
        public static final int menu_rate=0x7f060066;
        public static final int menu_exit=0x7f060068;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int about_details=0x7f030000;
        public static final int ad=0x7f030001;
        public static final int card=0x7f030002;
        public static final int cell_odds=0x7f030003;
        public static final int hand_description_dialog=0x7f030004;
        public static final int main=0x7f030005;
        public static final int nickname_details=0x7f030006;
        public static final int odds_details=0x7f030007;
        public static final int odds_view_configuration=0x7f030008;
        public static final int odds_view_configuration_row=0x7f030009;
        public static final int outs_dialog=0x7f03000a;
        public static final int popup_dialog=0x7f03000b;
        public static final int quick_intro=0x7f03000c;
        public static final int selector=0x7f03000d;
        public static final int text=0x7f03000e;
        public static final int top_views=0x7f03000f;
        public static final int tutorial=0x7f030010;
        public static final int view0=0x7f030011;
        public static final int view0_row_flush=0x7f030012;
        public static final int view0_row_four_of_a_kind=0x7f030013;
        public static final int view0_row_full_house=0x7f030014;
        public static final int view0_row_high_card=0x7f030015;
        public static final int view0_row_one_pair=0x7f030016;
        public static final int view0_row_royal_flush=0x7f030017;
        public static final int view0_row_straight=0x7f030018;
        public static final int view0_row_straight_flush=0x7f030019;
        public static final int view0_row_three_of_a_kind=0x7f03001a;
        public static final int view0_row_title=0x7f03001b;
        public static final int view0_row_two_pair=0x7f03001c;
        public static final int view1=0x7f03001d;
        public static final int view1_row1=0x7f03001e;
        public static final int view1_row2=0x7f03001f;
        public static final int view1_row3=0x7f030020;
        public static final int view1_row4=0x7f030021;
        public static final int view1_row5=0x7f030022;
        public static final int view2=0x7f030023;
        public static final int view2_row1=0x7f030024;
        public static final int view2_row1_playerrow=0x7f030025;
        public static final int view2_row1_playerrow_split=0x7f030026;
        public static final int view2_row1_split=0x7f030027;
        public static final int view2_row1_titlerow=0x7f030028;
        public static final int view2_row1_titlerow_split=0x7f030029;
        public static final int view2_row2=0x7f03002a;
    }
    public static final class menu {
        public static final int options_menu=0x7f0b0000;
    }
    public static final class string {
        /**  Generic UI strings
         */
        public static final int app_name=0x7f07001d;
        public static final int app_name_free=0x7f07001e;
        public static final int app_name_long=0x7f07001f;
        public static final int app_name_free_long=0x7f070020;
        public static final int app_name_on_google_play=0x7f070021;
        public static final int app_name_free_on_google_play=0x7f070022;
        public static final int lbl_view0_title=0x7f070023;
        public static final int lbl_view1_title=0x7f070024;
        public static final int lbl_pocket=0x7f070025;
        public static final int lbl_opponents=0x7f070027;
        public static final int lbl_board=0x7f070026;
        public static final int lbl_current_hand_none=0x7f070028;
        public static final int lbl_outs=0x7f070029;
        public static final int lbl_chance_to_improve_hand=0x7f07002a;
        public static final int lbl_odds=0x7f07002b;
        public static final int lbl_pot=0x7f07002c;
        public static final int lbl_pot_odds=0x7f07002d;
        public static final int lbl_chen_value=0x7f07002e;
        public static final int lbl_sklansky_group=0x7f07002f;
        public static final int lbl_view2_title=0x7f070030;
        public static final int lbl_players=0x7f070031;
        public static final int lbl_player_num=0x7f070032;
        public static final int lbl_player_pocket=0x7f070033;
        public static final int lbl_player_hand=0x7f070034;
        public static final int lbl_player_odds=0x7f070035;
        public static final int lbl_player_outs=0x7f070036;
        public static final int toast_exit_hint=0x7f070037;
        public static final int empty=0x7f070038;
        public static final int yes=0x7f07003a;
        public static final int ok=0x7f070039;
        public static final int no=0x7f07003b;
        public static final int none=0x7f07003c;
        public static final int rate=0x7f07003d;
        public static final int remind_later=0x7f07003e;
        public static final int no_thanks=0x7f07003f;
        public static final int dev_company=0x7f07001b;
        public static final int dev_website=0x7f07001c;
        /**  Google Play services authentication strings
         */
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int ga_trackingId=0x7f07001a;
        /**  Strings for error dialogs of Google Play services version problems.
         */
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        /**  Menu strings
         */
        public static final int options_menu_odds_view_configuration=0x7f070055;
        public static final int options_menu_settings=0x7f070056;
        public static final int options_menu_tutorial=0x7f070058;
        public static final int options_menu_quick_intro=0x7f070057;
        public static final int options_menu_about=0x7f070059;
        public static final int options_menu_exit=0x7f07005c;
        public static final int options_menu_upgrade=0x7f07005a;
        public static final int options_menu_rate=0x7f07005b;
        /**  Settings
         */
        public static final int pref_ui_settings=0x7f070062;
        public static final int pref_animation=0x7f070063;
        public static final int pref_animation_summary=0x7f070064;
        public static final int pref_haptic_feedback=0x7f070065;
        public static final int pref_haptic_feedback_summary=0x7f070066;
        public static final int pref_screen_lock=0x7f070067;
        public static final int pref_screen_lock_summary=0x7f070068;
        public static final int pref_four_color_cards=0x7f070069;
        public static final int pref_four_color_cards_summary=0x7f07006a;
        /**  About
         */
        public static final int about_dialog_developed_by=0x7f07005d;
        public static final int about_dialog_developed_by_company=0x7f07005e;
        public static final int about_dialog_developed_by_company_website=0x7f07005f;
        public static final int about_disclaimer=0x7f070060;
        public static final int about_disclaimer_text=0x7f070061;
        /**  Outs details
         */
        public static final int hand_current=0x7f070054;
        public static final int hand_royal_flush=0x7f070040;
        public static final int hand_royal_flush_description=0x7f070041;
        public static final int hand_straight_flush=0x7f070042;
        public static final int hand_straight_flush_description=0x7f070043;
        public static final int hand_four_of_a_kind=0x7f070044;
        public static final int hand_four_of_a_kind_description=0x7f070045;
        public static final int hand_full_house=0x7f070046;
        public static final int hand_full_house_description=0x7f070047;
        public static final int hand_flush=0x7f070048;
        public static final int hand_flush_description=0x7f070049;
        public static final int hand_straight=0x7f07004a;
        public static final int hand_straight_description=0x7f07004b;
        public static final int hand_three_of_a_kind=0x7f07004c;
        public static final int hand_three_of_a_kind_description=0x7f07004d;
        public static final int hand_two_pair=0x7f07004e;
        public static final int hand_two_pair_description=0x7f07004f;
        public static final int hand_one_pair=0x7f070050;
        public static final int hand_one_pair_description=0x7f070051;
        public static final int hand_high_card=0x7f070052;
        public static final int hand_high_card_description=0x7f070053;
        public static final int board_risc_straight=0x7f070099;
        public static final int board_risc_flush=0x7f07009a;
        public static final int board_risc_full_house=0x7f07009b;
        /**  UI strings
         */
        public static final int help_opponents_title=0x7f07009c;
        public static final int help_opponents_text=0x7f07009d;
        public static final int help_selector_title=0x7f07009e;
        public static final int help_selector_text=0x7f07009f;
        public static final int help_selector_button_text=0x7f0700a0;
        public static final int quick_intro_dialog_title=0x7f070097;
        public static final int quick_intro_dialog_text=0x7f070098;
        public static final int dialog_network_unavailable_title=0x7f070095;
        public static final int dialog_network_unavailable_text=0x7f070096;
        /**  Messages
         */
        public static final int dialog_unknown_error_title=0x7f070093;
        public static final int dialog_unknown_error_text=0x7f070094;
        public static final int dialog_nickname_sklansky_group=0x7f070091;
        public static final int dialog_nickname_chen_value=0x7f070092;
        public static final int dialog_new_features_title=0x7f0700a3;
        public static final int dialog_new_features_text_free=0x7f0700a4;
        public static final int dialog_new_features_text_paid=0x7f0700a5;
        public static final int dialog_rate_app_title=0x7f0700a1;
        public static final int dialog_rate_app_text=0x7f0700a2;
        /**  Odds details
         */
        public static final int odds_detail_connected_title=0x7f07007a;
        public static final int odds_detail_connected_name=0x7f07007b;
        public static final int odds_detail_connected_desc=0x7f07007c;
        public static final int odds_detail_random_title=0x7f07006b;
        public static final int odds_detail_random_name=0x7f07006c;
        public static final int odds_detail_random_desc=0x7f07006d;
        public static final int odds_detail_pairs_title=0x7f07006e;
        public static final int odds_detail_pairs_name=0x7f07006f;
        public static final int odds_detail_pairs_desc=0x7f070070;
        public static final int odds_detail_sklansky_1_to_4_title=0x7f070071;
        public static final int odds_detail_sklansky_1_to_4_name=0x7f070072;
        public static final int odds_detail_sklansky_1_to_4_desc=0x7f070073;
        public static final int odds_detail_sklansky_5_to_8_title=0x7f070074;
        public static final int odds_detail_sklansky_5_to_8_name=0x7f070075;
        public static final int odds_detail_sklansky_5_to_8_desc=0x7f070076;
        public static final int odds_detail_sklansky_1_to_8_title=0x7f070077;
        public static final int odds_detail_sklansky_1_to_8_name=0x7f070078;
        public static final int odds_detail_sklansky_1_to_8_desc=0x7f070079;
        public static final int odds_detail_lower_pair_title=0x7f07007d;
        public static final int odds_detail_lower_pair_name=0x7f07007e;
        public static final int odds_detail_lower_pair_desc=0x7f07007f;
        public static final int odds_detail_top_pair_title=0x7f070080;
        public static final int odds_detail_top_pair_name=0x7f070081;
        public static final int odds_detail_top_pair_desc=0x7f070082;
        public static final int odds_detail_suited_title=0x7f070083;
        public static final int odds_detail_suited_name=0x7f070084;
        public static final int odds_detail_suited_desc=0x7f070085;
        public static final int odds_detail_suited_connectors_title=0x7f070086;
        public static final int odds_detail_suited_connectors_name=0x7f070087;
        public static final int odds_detail_suited_connectors_desc=0x7f070088;
        public static final int odds_detail_win=0x7f070089;
        public static final int odds_detail_tie=0x7f07008a;
        public static final int odds_detail_lose=0x7f07008b;
        public static final int odds_detail_simulation_in_progress=0x7f07008c;
        public static final int odds_detail_simulation_done=0x7f07008d;
        public static final int odds_view_configuration_title=0x7f07008e;
        public static final int odds_view_configuration_subtitle=0x7f07008f;
        public static final int odds_view_configuration_warning=0x7f070090;
    }
    public static final class style {
        public static final int activity_background=0x7f0a0000;
        public static final int row_background=0x7f0a0001;
        public static final int text_input=0x7f0a0002;
        public static final int text_input_normal=0x7f0a0003;
        public static final int text_input_selected=0x7f0a0004;
        public static final int button=0x7f0a0005;
        public static final int popup_button=0x7f0a0006;
        public static final int title=0x7f0a0007;
        public static final int title_normal=0x7f0a0008;
        public static final int title_selected=0x7f0a0009;
        public static final int small_small_text=0x7f0a000a;
        public static final int small_small_text_bold=0x7f0a000b;
        public static final int small_text=0x7f0a000c;
        public static final int small_text_bold=0x7f0a0012;
        public static final int small_text_url=0x7f0a000d;
        public static final int medium_text=0x7f0a000e;
        public static final int medium_text_bold=0x7f0a000f;
        public static final int large_text=0x7f0a0010;
        public static final int large_text_bold=0x7f0a0011;
        public static final int very_large_text=0x7f0a0013;
    }
    public static final class styleable {
        /** Attrs to configure the ad view.
         * @attr name com.eltelio.prokerfree:adSize
         * @attr name com.eltelio.prokerfree:adUnitId
         */
        public static final int[] AdsAttrs={
                            0x7f010000, 0x7f010001
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#adSize}
          * attribute's value can be found in the {@link #AdsAttrs} array.
          * @attr name com.eltelio.prokerfree:adSize
          */
        public static final int AdsAttrs_adSize=0;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#adUnitId}
          * attribute's value can be found in the {@link #AdsAttrs} array.
          * @attr name com.eltelio.prokerfree:adUnitId
          */
        public static final int AdsAttrs_adUnitId=1;
        /** This view rerenders itself as focused when clicked
         * @attr name com.eltelio.prokerfree:cardClickable
         */
        public static final int[] CardImageView={
                            0x7f010012
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cardClickable}
          * attribute's value can be found in the {@link #CardImageView} array.
          * @attr name com.eltelio.prokerfree:cardClickable
          */
        public static final int CardImageView_cardClickable=0;
        /**  ViewGroup containing a title bar and a draggable content space.
         * @attr name com.eltelio.prokerfree:titleBarResourceId
         */
        public static final int[] DraggableLayout={
                            0x7f010011
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#titleBarResourceId}
          * attribute's value can be found in the {@link #DraggableLayout} array.
          * @attr name com.eltelio.prokerfree:titleBarResourceId
          */
        public static final int DraggableLayout_titleBarResourceId=0;
        /**  A view which displays itself as draggable.
         * @attr name com.eltelio.prokerfree:title
         */
        public static final int[] DraggableView={
                            0x7f010010
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#title}
          * attribute's value can be found in the {@link #DraggableView} array.
          * @attr name com.eltelio.prokerfree:title
          */
        public static final int DraggableView_title=0;
        /** Attributes that can be included when inflating a GoogleMap.
         * @attr name com.eltelio.prokerfree:mapType
         * @attr name com.eltelio.prokerfree:cameraBearing
         * @attr name com.eltelio.prokerfree:cameraTargetLat
         * @attr name com.eltelio.prokerfree:cameraTargetLng
         * @attr name com.eltelio.prokerfree:cameraTilt
         * @attr name com.eltelio.prokerfree:cameraZoom
         * @attr name com.eltelio.prokerfree:uiCompass
         * @attr name com.eltelio.prokerfree:uiRotateGestures
         * @attr name com.eltelio.prokerfree:uiScrollGestures
         * @attr name com.eltelio.prokerfree:uiTiltGestures
         * @attr name com.eltelio.prokerfree:uiZoomControls
         * @attr name com.eltelio.prokerfree:uiZoomGestures
         * @attr name com.eltelio.prokerfree:useViewLifecycle
         * @attr name com.eltelio.prokerfree:zOrderOnTop
         */
        public static final int[] MapAttrs={
                            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                            0x7f01000e, 0x7f01000f
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#mapType}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:mapType
          */
        public static final int MapAttrs_mapType=0;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cameraBearing}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:cameraBearing
          */
        public static final int MapAttrs_cameraBearing=1;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cameraTargetLat}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:cameraTargetLat
          */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cameraTargetLng}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:cameraTargetLng
          */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cameraTilt}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:cameraTilt
          */
        public static final int MapAttrs_cameraTilt=4;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#cameraZoom}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:cameraZoom
          */
        public static final int MapAttrs_cameraZoom=5;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiCompass}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiCompass
          */
        public static final int MapAttrs_uiCompass=6;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiRotateGestures}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiRotateGestures
          */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiScrollGestures}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiScrollGestures
          */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiTiltGestures}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiTiltGestures
          */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiZoomControls}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiZoomControls
          */
        public static final int MapAttrs_uiZoomControls=10;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#uiZoomGestures}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:uiZoomGestures
          */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#useViewLifecycle}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:useViewLifecycle
          */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#zOrderOnTop}
          * attribute's value can be found in the {@link #MapAttrs} array.
          * @attr name com.eltelio.prokerfree:zOrderOnTop
          */
        public static final int MapAttrs_zOrderOnTop=13;
        /**
         * @attr name com.eltelio.prokerfree:reverseColors
         * @attr name com.eltelio.prokerfree:direction
         * @attr name com.eltelio.prokerfree:color
         */
        public static final int[] PercentIndicator={
                            0x7f010013, 0x7f010014, 0x7f010015
                            };
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#reverseColors}
          * attribute's value can be found in the {@link #PercentIndicator} array.
          * @attr name com.eltelio.prokerfree:reverseColors
          */
        public static final int PercentIndicator_reverseColors=0;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#direction}
          * attribute's value can be found in the {@link #PercentIndicator} array.
          * @attr name com.eltelio.prokerfree:direction
          */
        public static final int PercentIndicator_direction=1;
        /**
          * <p>This symbol is the offset where the {@link com.eltelio.prokerfree.R.attr#color}
          * attribute's value can be found in the {@link #PercentIndicator} array.
          * @attr name com.eltelio.prokerfree:color
          */
        public static final int PercentIndicator_color=2;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
