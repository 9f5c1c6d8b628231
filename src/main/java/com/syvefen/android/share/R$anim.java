/*
 * Maps animation resource names to integer identifiers so that code can refer to an animation by a
 * named constant rather than a bare number. It is a holder of constants only: it has no state that
 * changes and no methods, and it cannot be instantiated. Callers read a field and pass the value
 * wherever an animation resource ID is expected.
 */
package com.syvefen.android.share;

/**
 * Final and with a private constructor, so its only use is static access to its fields.
 */
public final class R$anim {
    /**
     * Each field is a static final int with a constant initializer, so javac inlines its value
     * into every class that reads it. If a value here is changed, classes compiled earlier keep
     * the old number until they are rebuilt.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The values rise with the alphabetical order of the names but are not contiguous. This one
     * follows 2130771979 with a gap of four, so no code should compute an identifier by adding an
     * offset to a neighbouring field.
     */
    public static final int act_bottom_in = 2130771983;
    public static final int act_bottom_out = 2130771984;
    public static final int alpha_in = 2130771988;
    public static final int alpha_out = 2130771989;
    public static final int anim_no = 2130771998;
    public static final int base_dialog_in = 2130772005;
    public static final int base_dialog_out = 2130772006;
    public static final int bottom_dialog_animation_in = 2130772007;
    /**
     * These checkbox and radio entries come in paired sets, one for each direction of a state
     * change. Each set must stay complete so that both directions can be looked up.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772008;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772009;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772010;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772011;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772012;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772013;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772014;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772015;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772016;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772017;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772018;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772019;
    public static final int design_bottom_sheet_slide_in = 2130772055;
    public static final int design_bottom_sheet_slide_out = 2130772056;
    public static final int design_snackbar_in = 2130772057;
    public static final int design_snackbar_out = 2130772058;
    public static final int dialog_down_enter = 2130772059;
    public static final int dialog_down_exit = 2130772060;
    public static final int dialog_enter = 2130772061;
    public static final int dialog_exit = 2130772062;
    public static final int dialog_show_interpolator = 2130772063;
    public static final int fragment_close_enter = 2130772066;
    public static final int fragment_close_exit = 2130772067;
    public static final int fragment_fade_enter = 2130772068;
    public static final int fragment_fade_exit = 2130772069;
    public static final int fragment_fast_out_extra_slow_in = 2130772070;
    public static final int fragment_open_enter = 2130772071;
    public static final int fragment_open_exit = 2130772072;
    /**
     * The values are unique across the class. Two names sharing a number would make a lookup by
     * value ambiguous.
     */
    public static final int iospicker_slide_in_bottom = 2130772073;
    public static final int iospicker_slide_out_bottom = 2130772074;
    public static final int item_animation = 2130772075;
    public static final int item_push_bottom_in = 2130772076;
    public static final int layout_animation = 2130772077;
    public static final int lib_basic_anim_fragment_close_in = 2130772078;
    public static final int lib_basic_anim_fragment_close_out = 2130772079;
    public static final int lib_basic_anim_fragment_in = 2130772080;
    public static final int lib_basic_anim_fragment_out = 2130772081;
    public static final int lib_basic_anim_interpolator_fragment = 2130772082;
    public static final int mtrl_bottom_sheet_slide_in = 2130772085;
    public static final int mtrl_bottom_sheet_slide_out = 2130772086;
    public static final int mtrl_card_lowers_interpolator = 2130772087;
    public static final int popupmenu_hide_bottom = 2130772092;
    public static final int popupmenu_hide_left = 2130772093;
    public static final int popupmenu_show_bottom = 2130772095;
    public static final int popupmenu_show_left = 2130772096;
    public static final int push_bottom_in = 2130772098;
    public static final int push_top_in = 2130772100;
    public static final int push_top_out = 2130772101;
    public static final int quit_fullscreen = 2130772102;
    public static final int rotate_progress_bar = 2130772105;
    public static final int share_icon_down = 2130772106;
    public static final int share_icon_up = 2130772107;
    public static final int slide_in_from_left = 2130772109;
    public static final int slide_in_from_right = 2130772110;
    public static final int slide_in_from_top = 2130772111;
    public static final int slide_out_to_left = 2130772114;
    public static final int slide_out_to_right = 2130772115;
    public static final int slide_out_to_top = 2130772116;
    public static final int start_fullscreen = 2130772117;
    public static final int widget_toast_fade_in = 2130772120;
    public static final int widget_toast_fade_out = 2130772121;
    public static final int zoomin = 2130772122;
    public static final int zoomout = 2130772123;
    
    /**
     * Being private, the constructor blocks instantiation from outside the class. No code inside
     * the class calls it either.
     */
    private R$anim() {
    }
}
