/*
 * Maps each drawable name to a fixed int identifier through public static final constants, so
 * other code can refer to a drawable by a compile-time name instead of a bare number. The class
 * holds only these constants and a private constructor, so it keeps no state and needs no call
 * order; callers read the fields statically. Names are listed in character-code order and their
 * values rise with them, with several gaps between runs of consecutive numbers.
 */
package cn.syvefen.lib.widget;

/**
 * Declared final with only static members, so it is neither subclassed nor used as an object. The
 * dollar sign is an ordinary identifier character here, but it matches the binary name the
 * compiler gives a nested class drawable inside a class R of this package, so the two cannot both
 * exist in the same compiled output.
 */
public final class R$drawable {
    /**
     * Each constant is initialised with a literal, so it is a constant variable: the compiler
     * copies its value into every class that reads it. Editing a number here has no effect on
     * those callers until they are recompiled, and the fields may be used as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230735;
    public static final int abc_action_bar_item_background_material = 2131230736;
    public static final int abc_btn_borderless_material = 2131230737;
    public static final int abc_btn_check_material = 2131230738;
    public static final int abc_btn_check_material_anim = 2131230739;
    /**
     * The abc_ run from abc_ab_share_pack_mtrl_alpha at 2131230735 to abc_vector_test at
     * 2131230820 is 86 names on 86 consecutive values, each one above the line before it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_colored_material = 2131230742;
    public static final int abc_btn_default_mtrl_shape = 2131230743;
    public static final int abc_btn_radio_material = 2131230744;
    public static final int abc_btn_radio_material_anim = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;
    public static final int abc_cab_background_internal_bg = 2131230750;
    public static final int abc_cab_background_top_material = 2131230751;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230752;
    public static final int abc_control_background_material = 2131230753;
    public static final int abc_dialog_material_background = 2131230754;
    public static final int abc_edit_text_material = 2131230755;
    public static final int abc_ic_ab_back_material = 2131230756;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230757;
    public static final int abc_ic_clear_material = 2131230758;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;
    public static final int abc_ic_go_search_api_material = 2131230760;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230762;
    public static final int abc_ic_menu_overflow_material = 2131230763;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230766;
    public static final int abc_ic_search_api_material = 2131230767;
    public static final int abc_ic_star_black_16dp = 2131230768;
    public static final int abc_ic_star_black_36dp = 2131230769;
    public static final int abc_ic_star_black_48dp = 2131230770;
    public static final int abc_ic_star_half_black_16dp = 2131230771;
    public static final int abc_ic_star_half_black_36dp = 2131230772;
    public static final int abc_ic_star_half_black_48dp = 2131230773;
    public static final int abc_ic_voice_search_api_material = 2131230774;
    public static final int abc_item_background_holo_dark = 2131230775;
    public static final int abc_item_background_holo_light = 2131230776;
    public static final int abc_list_divider_material = 2131230777;
    public static final int abc_list_divider_mtrl_alpha = 2131230778;
    public static final int abc_list_focused_holo = 2131230779;
    public static final int abc_list_longpressed_holo = 2131230780;
    public static final int abc_list_pressed_holo_dark = 2131230781;
    public static final int abc_list_pressed_holo_light = 2131230782;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230783;
    public static final int abc_list_selector_background_transition_holo_light = 2131230784;
    public static final int abc_list_selector_disabled_holo_dark = 2131230785;
    public static final int abc_list_selector_disabled_holo_light = 2131230786;
    public static final int abc_list_selector_holo_dark = 2131230787;
    public static final int abc_list_selector_holo_light = 2131230788;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230789;
    public static final int abc_popup_background_mtrl_mult = 2131230790;
    public static final int abc_ratingbar_indicator_material = 2131230791;
    public static final int abc_ratingbar_material = 2131230792;
    public static final int abc_ratingbar_small_material = 2131230793;
    /**
     * No two fields in the class share a value, because every value is strictly greater than the
     * one above it, so a lookup from number back to name would be unambiguous.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230795;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230796;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230798;
    public static final int abc_seekbar_thumb_material = 2131230799;
    public static final int abc_seekbar_tick_mark_material = 2131230800;
    public static final int abc_seekbar_track_material = 2131230801;
    public static final int abc_spinner_mtrl_am_alpha = 2131230802;
    public static final int abc_spinner_textfield_background_material = 2131230803;
    public static final int abc_switch_thumb_material = 2131230804;
    public static final int abc_switch_track_mtrl_alpha = 2131230805;
    public static final int abc_tab_indicator_material = 2131230806;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230807;
    public static final int abc_text_cursor_material = 2131230808;
    /**
     * Each left, middle and right handle appears as a dark and light pair on adjacent values, dark
     * first, matching the name order since dark sorts before light.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230809;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230814;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230815;
    public static final int abc_textfield_default_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_material = 2131230819;
    public static final int abc_vector_test = 2131230820;
    /**
     * Numbering jumps after abc_vector_test: 2131230820 + 39 = 2131230859, so the 38 values in
     * between are not assigned to any name in this class.
     */
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    /**
     * The btn_checkbox_ group takes 2131231294 to 2131231297, a jump of 434 from avd_show_password
     * at 2131230860.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231294;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231295;
    public static final int btn_checkbox_unchecked_mtrl = 2131231296;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231297;
    /**
     * The btn_radio_ group resumes at 2131231310, leaving the 12 values 2131231298 through
     * 2131231309 without a name here.
     */
    public static final int btn_radio_off_mtrl = 2131231310;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231311;
    public static final int btn_radio_on_mtrl = 2131231312;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231313;
    /**
     * The design_ names occupy six consecutive values, 2131234609 to 2131234614.
     */
    public static final int design_bottom_navigation_item_background = 2131234609;
    public static final int design_fab_background = 2131234610;
    public static final int design_ic_visibility = 2131234611;
    public static final int design_ic_visibility_off = 2131234612;
    public static final int design_password_eye = 2131234613;
    public static final int design_snackbar_background = 2131234614;
    /**
     * ic_close_soul_dialog sorts before the ic_mtrl_ and icon_ names because the underscore has a
     * lower character code than letters such as m and o, and its number 2131234939 is likewise
     * lower.
     */
    public static final int ic_close_soul_dialog = 2131234939;
    public static final int ic_mtrl_checked_circle = 2131235003;
    public static final int ic_mtrl_chip_checked_black = 2131235004;
    public static final int ic_mtrl_chip_checked_circle = 2131235005;
    public static final int ic_mtrl_chip_close_circle = 2131235006;
    /**
     * icon_close_soul_dialog and icon_dialog_tail_more are 15 apart, at 2131235330 and 2131235345,
     * not adjacent.
     */
    public static final int icon_close_soul_dialog = 2131235330;
    public static final int icon_dialog_tail_more = 2131235345;
    /**
     * The material_ic_ names run on seven consecutive values from 2131236135 to 2131236141.
     */
    public static final int material_ic_calendar_black_24dp = 2131236135;
    public static final int material_ic_clear_black_24dp = 2131236136;
    public static final int material_ic_edit_black_24dp = 2131236137;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131236138;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131236139;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131236140;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131236141;
    /**
     * The mtrl_ names hold nine consecutive values, 2131236163 to 2131236171.
     */
    public static final int mtrl_dialog_background = 2131236163;
    public static final int mtrl_dropdown_arrow = 2131236164;
    public static final int mtrl_ic_arrow_drop_down = 2131236165;
    public static final int mtrl_ic_arrow_drop_up = 2131236166;
    public static final int mtrl_ic_cancel = 2131236167;
    public static final int mtrl_ic_error = 2131236168;
    public static final int mtrl_popupmenu_background = 2131236169;
    public static final int mtrl_popupmenu_background_dark = 2131236170;
    public static final int mtrl_tabs_default_indicator = 2131236171;
    public static final int navigation_empty_icon = 2131236187;
    /**
     * The notification_ names take eleven consecutive values, 2131236192 to 2131236202.
     */
    public static final int notification_action_background = 2131236192;
    public static final int notification_bg = 2131236193;
    public static final int notification_bg_low = 2131236194;
    public static final int notification_bg_low_normal = 2131236195;
    public static final int notification_bg_low_pressed = 2131236196;
    public static final int notification_bg_normal = 2131236197;
    public static final int notification_bg_normal_pressed = 2131236198;
    public static final int notification_icon_background = 2131236199;
    public static final int notification_template_icon_bg = 2131236200;
    public static final int notification_template_icon_low_bg = 2131236201;
    public static final int notification_tile_bg = 2131236202;
    /**
     * notify_panel_notification_icon_bg is 2131236204, skipping 2131236203 after
     * notification_tile_bg.
     */
    public static final int notify_panel_notification_icon_bg = 2131236204;
    /**
     * scrollbar_thumb, test_custom_background and the tooltip_frame_ pair stand apart, at
     * 2131236369, 2131236754 and 2131236763 to 2131236764.
     */
    public static final int scrollbar_thumb = 2131236369;
    public static final int test_custom_background = 2131236754;
    public static final int tooltip_frame_dark = 2131236763;
    public static final int tooltip_frame_light = 2131236764;
    /**
     * The widget_ names start at 2131236834 and run consecutively up to
     * widget_element_shape_tip_up_triangle at 2131236837.
     */
    public static final int widget_bottom_sheet_dialog_bg = 2131236834;
    public static final int widget_bottom_sheet_dialog_indicate_bg = 2131236835;
    public static final int widget_element_shape_tip_down_triangle = 2131236836;
    public static final int widget_element_shape_tip_up_triangle = 2131236837;
    /**
     * 2131236838 is skipped, then the remaining nine widget_ names fill 2131236839 to 2131236847
     * without gaps.
     */
    public static final int widget_shape_tip_down_triangle = 2131236839;
    public static final int widget_shape_tip_down_triangle_white = 2131236840;
    public static final int widget_shape_tip_rectangle = 2131236841;
    public static final int widget_shape_tip_rectangle_white = 2131236842;
    public static final int widget_shape_tip_up_triangle = 2131236843;
    public static final int widget_shape_tip_up_triangle_white = 2131236844;
    /**
     * The three widget_toast_ names sit on adjacent values in dark, debug, light order, the same
     * order their suffixes sort in.
     */
    public static final int widget_toast_dark = 2131236845;
    public static final int widget_toast_debug = 2131236846;
    public static final int widget_toast_light = 2131236847;

    /**
     * The only constructor is private and empty, so no code outside this class can create an
     * instance; the fields are reached through the class name alone.
     */
    private R$drawable() {
    }
}
