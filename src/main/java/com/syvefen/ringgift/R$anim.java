/*
 * Maps animation resource names to the int ids that Android animation APIs such as
 * AnimationUtils.loadAnimation take, one public static final field per name. The class is never
 * instantiated and holds no mutable state, so callers only read these fields. All fields but one
 * are compile-time constants initialized inline, while room_combo_gift_in is a blank final filled
 * in by the static initializer when the class is first initialized.
 */
package com.syvefen.ringgift;

/**
 * Declared final with a private constructor, so the type acts only as a namespace for its static
 * fields and cannot be subclassed or instantiated.
 */
public final class R$anim
{
    /**
     * Because this field and every other inline-initialized field is a compile-time constant,
     * javac copies its value into any class that reads it, so changing a value here only takes
     * effect in callers after they are recompiled too. The ids ascend in declaration order but
     * skip values, for example 0x7f01000b for abc_tooltip_exit followed by 0x7f01000f for
     * act_bottom_in, so code must compare ids only for equality and never derive one id from
     * another by adding an offset.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int act_bottom_in = 0x7f01000f;
    public static final int act_bottom_out = 0x7f010010;
    public static final int alpha_in = 0x7f010014;
    public static final int alpha_out = 0x7f010015;
    public static final int anim_no = 0x7f01001e;
    public static final int base_dialog_in = 0x7f010025;
    public static final int base_dialog_out = 0x7f010026;
    public static final int bottom_dialog_animation_in = 0x7f010027;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010028;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010029;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01002a;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01002b;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002c;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01002d;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01002e;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01002f;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010030;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010031;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010032;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010033;
    public static final int design_bottom_sheet_slide_in = 0x7f010057;
    public static final int design_bottom_sheet_slide_out = 0x7f010058;
    public static final int design_snackbar_in = 0x7f010059;
    public static final int design_snackbar_out = 0x7f01005a;
    public static final int dialog_down_enter = 0x7f01005b;
    public static final int dialog_down_exit = 0x7f01005c;
    public static final int dialog_enter = 0x7f01005d;
    public static final int dialog_exit = 0x7f01005e;
    public static final int dialog_show_interpolator = 0x7f01005f;
    public static final int display_view_setting_slide_in = 0x7f010060;
    public static final int display_view_setting_slide_out = 0x7f010061;
    public static final int fragment_close_enter = 0x7f010062;
    public static final int fragment_close_exit = 0x7f010063;
    public static final int fragment_fade_enter = 0x7f010064;
    public static final int fragment_fade_exit = 0x7f010065;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010066;
    public static final int fragment_open_enter = 0x7f010067;
    public static final int fragment_open_exit = 0x7f010068;
    public static final int iospicker_slide_in_bottom = 0x7f010069;
    public static final int iospicker_slide_out_bottom = 0x7f01006a;
    public static final int item_animation = 0x7f01006b;
    public static final int item_push_bottom_in = 0x7f01006c;
    public static final int layout_animation = 0x7f01006d;
    public static final int lib_basic_anim_fragment_close_in = 0x7f01006e;
    public static final int lib_basic_anim_fragment_close_out = 0x7f01006f;
    public static final int lib_basic_anim_fragment_in = 0x7f010070;
    public static final int lib_basic_anim_fragment_out = 0x7f010071;
    public static final int lib_basic_anim_interpolator_fragment = 0x7f010072;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010075;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010076;
    public static final int mtrl_card_lowers_interpolator = 0x7f010077;
    public static final int popupmenu_hide_bottom = 0x7f01007c;
    public static final int popupmenu_hide_left = 0x7f01007d;
    public static final int popupmenu_show_bottom = 0x7f01007f;
    public static final int popupmenu_show_left = 0x7f010080;
    public static final int push_bottom_in = 0x7f010082;
    public static final int push_top_in = 0x7f010084;
    public static final int push_top_out = 0x7f010085;
    public static final int quit_fullscreen = 0x7f010086;
    /**
     * Left without an initializer, so it is not a compile-time constant: unlike the fields around
     * it, it cannot serve as a switch case label or annotation value, and readers fetch its value
     * at run time rather than having it inlined. Reading it always triggers class initialization,
     * which runs the static block first.
     */
    public static final int room_combo_gift_in;
    public static final int room_combo_gift_out = 0x7f010088;
    public static final int rotate_progress_bar = 0x7f010089;
    public static final int share_icon_up = 0x7f01008b;
    public static final int slide_in = 0x7f01008c;
    public static final int slide_in_from_left = 0x7f01008d;
    public static final int slide_in_from_right = 0x7f01008e;
    public static final int slide_in_from_top = 0x7f01008f;
    public static final int slide_in_hce = 0x7f010090;
    public static final int slide_out = 0x7f010091;
    public static final int slide_out_to_left = 0x7f010092;
    public static final int slide_out_to_right = 0x7f010093;
    public static final int slide_out_to_top = 0x7f010094;
    public static final int start_fullscreen = 0x7f010095;
    public static final int widget_toast_fade_in = 0x7f010098;
    public static final int widget_toast_fade_out = 0x7f010099;
    public static final int zoomin = 0x7f01009a;
    public static final int zoomout = 0x7f01009b;

    static {
        // Java requires a blank static final to be definitely assigned exactly once in a static
        // initializer, so removing this line or assigning the field a second time is a compile
        // error. The value sits between quit_fullscreen at 0x7f010086 and room_combo_gift_out at
        // 0x7f010088, keeping the ascending order.
        room_combo_gift_in = 0x7f010087;
    }
    
    /**
     * Private and empty, so no R$anim instance can be created from outside the class; all access
     * goes through the static fields.
     */
    private R$anim() {
    }
}
