package com.oppo.oppofreescreenshots;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int oppo_free_screenshot_bottom_btn_unenabled=0x7f050003;
        public static final int oppo_free_screenshot_bottom_textcolor=0x7f050001;
        public static final int oppo_free_screenshot_bottom_textcolor_press=0x7f050002;
        public static final int transparent_background=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int cut_x=0x7f06001b;
        public static final int cut_x_land=0x7f06001f;
        public static final int cut_y=0x7f06001c;
        public static final int cut_y_land=0x7f060020;
        public static final int draw_x=0x7f06001d;
        public static final int draw_x_land=0x7f060021;
        public static final int draw_y=0x7f06001e;
        public static final int draw_y_land=0x7f060022;
        public static final int fun_icon_height=0x7f060024;
        public static final int fun_icon_width=0x7f060023;
        public static final int fun_textview_marginleft=0x7f060025;
        public static final int oppo_draw_width=0x7f06000c;
        public static final int oppo_free_draw_height=0x7f060004;
        public static final int oppo_free_draw_height_land=0x7f06000d;
        public static final int oppo_free_draw_marginLeft_land=0x7f06000f;
        public static final int oppo_free_draw_marginRigth_land=0x7f060010;
        public static final int oppo_free_draw_marginTop=0x7f060005;
        public static final int oppo_free_draw_marginTop_land=0x7f06000e;
        public static final int oppo_free_draw_width=0x7f060003;
        public static final int oppo_free_gridview_cut_width_land=0x7f060019;
        public static final int oppo_free_gridview_draw_width_land=0x7f06001a;
        public static final int oppo_free_screenshot_bottom_textsize=0x7f060002;
        public static final int oppo_function_selected_panel_height=0x7f060007;
        public static final int oppo_function_selected_panel_marginBottom=0x7f06000b;
        public static final int oppo_function_selected_panel_marginRight_land=0x7f060014;
        public static final int oppo_function_selected_panel_marginTop_land=0x7f060013;
        public static final int oppo_function_selected_panel_width=0x7f060006;
        public static final int oppo_operation_panel_height=0x7f060009;
        public static final int oppo_operation_panel_height_land=0x7f060016;
        public static final int oppo_operation_panel_paddingBottom_land=0x7f060018;
        public static final int oppo_operation_panel_paddingTop=0x7f06000a;
        public static final int oppo_operation_panel_paddingTop_land=0x7f060017;
        public static final int oppo_operation_panel_width=0x7f060008;
        public static final int oppo_operation_panel_width_land=0x7f060015;
        public static final int oppo_undo_marginRight_land=0x7f060012;
        public static final int oppo_undo_marginTop_land=0x7f060011;
        public static final int pop_height_cut=0x7f060029;
        public static final int pop_height_cut_land=0x7f06002b;
        public static final int pop_height_draw=0x7f060027;
        public static final int pop_height_draw_land=0x7f06002d;
        public static final int pop_width_cut=0x7f060028;
        public static final int pop_width_cut_land=0x7f06002a;
        public static final int pop_width_draw=0x7f060026;
        public static final int pop_width_draw_land=0x7f06002c;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int oppo_cut_free_background=0x7f020001;
        public static final int oppo_cut_free_normal=0x7f020002;
        public static final int oppo_cut_free_pressed=0x7f020003;
        public static final int oppo_cut_normal=0x7f020004;
        public static final int oppo_cut_normal_land=0x7f020005;
        public static final int oppo_cut_pressed=0x7f020006;
        public static final int oppo_cut_pressed_land=0x7f020007;
        public static final int oppo_cut_rectangle_background=0x7f020008;
        public static final int oppo_cut_rectangle_normal=0x7f020009;
        public static final int oppo_cut_rectangle_pressed=0x7f02000a;
        public static final int oppo_draw_arrow_background=0x7f02000b;
        public static final int oppo_draw_arrow_normal=0x7f02000c;
        public static final int oppo_draw_arrow_pressed=0x7f02000d;
        public static final int oppo_draw_circle_background=0x7f02000e;
        public static final int oppo_draw_circle_normal=0x7f02000f;
        public static final int oppo_draw_circle_pressed=0x7f020010;
        public static final int oppo_draw_free_background=0x7f020011;
        public static final int oppo_draw_free_normal=0x7f020012;
        public static final int oppo_draw_free_pressed=0x7f020013;
        public static final int oppo_draw_normal=0x7f020014;
        public static final int oppo_draw_normal_land=0x7f020015;
        public static final int oppo_draw_pressed=0x7f020016;
        public static final int oppo_draw_pressed_land=0x7f020017;
        public static final int oppo_draw_rectangle_background=0x7f020018;
        public static final int oppo_draw_rectangle_normal=0x7f020019;
        public static final int oppo_draw_rectangle_pressed=0x7f02001a;
        public static final int oppo_free_fun_bg=0x7f02001b;
        public static final int oppo_free_fun_bg_land=0x7f02001c;
        public static final int oppo_free_fun_select_dialog_bg=0x7f02001d;
        public static final int oppo_free_fun_select_dialog_land_cut=0x7f02001e;
        public static final int oppo_free_fun_select_dialog_land_draw=0x7f02001f;
        public static final int oppo_free_menu=0x7f020020;
        public static final int oppo_free_screenshot_bottom=0x7f020021;
        public static final int oppo_free_screenshots_icon=0x7f020022;
        public static final int oppo_undo_background=0x7f020023;
        public static final int oppo_undo_normal=0x7f020024;
        public static final int oppo_undo_pressed=0x7f020025;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000f;
        public static final int oppo_cancel=0x7f0a0009;
        public static final int oppo_cut=0x7f0a0005;
        public static final int oppo_free_dialog=0x7f0a000b;
        public static final int oppo_free_draw=0x7f0a0000;
        public static final int oppo_free_draw_panel=0x7f0a0001;
        public static final int oppo_free_gridview=0x7f0a000c;
        public static final int oppo_free_short=0x7f0a000a;
        public static final int oppo_fun_icon=0x7f0a000d;
        public static final int oppo_fun_text=0x7f0a000e;
        public static final int oppo_function_selected_panel=0x7f0a0003;
        public static final int oppo_operation_panel=0x7f0a0004;
        public static final int oppo_save=0x7f0a0007;
        public static final int oppo_scrawl=0x7f0a0006;
        public static final int oppo_share=0x7f0a0008;
        public static final int oppo_undo=0x7f0a0002;
    }
    public static final class layout {
        public static final int activity_oppo_free_screenshots=0x7f030000;
        public static final int activity_oppo_free_screenshots_land=0x7f030001;
        public static final int oppo_free_cut_select_dialog=0x7f030002;
        public static final int oppo_free_cut_select_dialog_land_cut=0x7f030003;
        public static final int oppo_free_cut_select_dialog_land_draw=0x7f030004;
        public static final int oppo_free_function_select_item=0x7f030005;
    }
    public static final class menu {
        public static final int oppo_free_screenshots=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int exit_cancel=0x7f070010;
        public static final int exit_message=0x7f07000d;
        public static final int exit_ok=0x7f07000f;
        public static final int exit_title=0x7f07000e;
        public static final int file_no_exist=0x7f070011;
        public static final int hello_world=0x7f070002;
        public static final int in_saving=0x7f07000c;
        public static final int oppo_arrow_draw_text=0x7f070007;
        public static final int oppo_cancel_text=0x7f07000b;
        public static final int oppo_circle_cut_text=0x7f070003;
        public static final int oppo_circle_draw_text=0x7f070008;
        public static final int oppo_free_draw_text=0x7f070005;
        public static final int oppo_rect_cut_text=0x7f070004;
        public static final int oppo_rect_draw_text=0x7f070006;
        public static final int oppo_save_text=0x7f070009;
        public static final int oppo_share_text=0x7f07000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Transparent=0x7f080002;
        public static final int activityAnimation=0x7f080003;
    }
    public static final class array {
        public static final int oppo_cut_type=0x7f040000;
        public static final int oppo_draw_type=0x7f040001;
    }
}
