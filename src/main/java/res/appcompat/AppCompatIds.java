/*
 * Holds drawable resource ids as public static final ints, with no methods and no state that
 * changes after class initialization. About half the fields carry their value in the declaration,
 * so they are compile-time constants that javac copies into every class that reads them. The rest
 * are blank finals set in the static block at the end, so callers read them from this class at run
 * time, which first triggers its initialization. Fields are declared in name order and their
 * values rise with it.
 */
package res.appcompat;

/**
 * Drawable resource ids.
 */
public final class AppCompatIds {

    /**
     * Declared without a value, so it is not a constant variable. Its id, 2131230906, comes from
     * the static block, and javac does not inline it. It cannot serve as a switch case label or
     * annotation value, and the first read of it from another class initializes this class. The
     * same holds for every field here that has no initializer.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * A compile-time constant: its value 2131230907 is copied into each class that references it
     * when that class is compiled. Changing it here has no effect on those callers until they are
     * recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230907;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    /**
     * Gets 2131230910 from the static block, between 2131230909 for the field above and the inline
     * 2131230911 below. The run of consecutive ids can only be checked by reading the declarations
     * and the static block together.
     */
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230911;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230912;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230917;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230918;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230919;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230920;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230924;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230928;
    public static final int abc_ic_clear_material = 2131230929;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230931;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230934;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230938;
    public static final int abc_ic_voice_search_api_material = 2131230939;
    public static final int abc_item_background_holo_dark = 2131230940;
    public static final int abc_item_background_holo_light = 2131230941;
    /**
     * The inline value 2131230942 is followed by 2131230943 for the next field, which is assigned
     * in the static block. These two neighbours differ in whether callers see the value at compile
     * time or at run time.
     */
    public static final int abc_list_divider_material = 2131230942;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230944;
    public static final int abc_list_longpressed_holo = 2131230945;
    public static final int abc_list_pressed_holo_dark = 2131230946;
    public static final int abc_list_pressed_holo_light = 2131230947;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230948;
    public static final int abc_list_selector_background_transition_holo_light = 2131230949;
    public static final int abc_list_selector_disabled_holo_dark = 2131230950;
    public static final int abc_list_selector_disabled_holo_light = 2131230951;
    public static final int abc_list_selector_holo_dark = 2131230952;
    public static final int abc_list_selector_holo_light = 2131230953;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230959;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230960;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230961;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230962;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230963;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230974;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * The btn_ ids jump from 2131230983 to 2131231032 and then run without gaps to 2131231039. All
     * eight are inline constants.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231032;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231033;
    public static final int btn_checkbox_unchecked_mtrl = 2131231034;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231035;
    public static final int btn_radio_off_mtrl = 2131231036;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231037;
    public static final int btn_radio_on_mtrl = 2131231038;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231039;

    /**
     * These three ids stand apart from the btn_ run. Only the tooltip pair, 2131231611 and
     * 2131231612, are adjacent.
     */
    public static final int test_level_drawable = 2131231597;
    public static final int tooltip_frame_dark = 2131231611;
    public static final int tooltip_frame_light = 2131231612;

    static {
        // Runs once, when the class is initialized. Java requires each blank final above to be
        // assigned here exactly once. Giving one of them an initializer means deleting its line
        // here, and dropping a line without adding an initializer stops the class from compiling.
        abc_ab_share_pack_mtrl_alpha = 2131230906;
        abc_btn_borderless_material = 2131230908;
        abc_btn_check_material = 2131230909;
        abc_btn_check_material_anim = 2131230910;
        abc_btn_colored_material = 2131230913;
        abc_btn_default_mtrl_shape = 2131230914;
        abc_btn_radio_material = 2131230915;
        abc_btn_radio_material_anim = 2131230916;
        abc_cab_background_internal_bg = 2131230921;
        abc_cab_background_top_material = 2131230922;
        abc_cab_background_top_mtrl_alpha = 2131230923;
        abc_dialog_material_background = 2131230925;
        abc_edit_text_material = 2131230926;
        abc_ic_ab_back_material = 2131230927;
        abc_ic_commit_search_api_mtrl_alpha = 2131230930;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230932;
        abc_ic_menu_cut_mtrl_alpha = 2131230933;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230935;
        abc_ic_menu_selectall_mtrl_alpha = 2131230936;
        abc_ic_menu_share_mtrl_alpha = 2131230937;
        abc_list_divider_mtrl_alpha = 2131230943;
        abc_menu_hardkey_panel_mtrl_mult = 2131230954;
        abc_popup_background_mtrl_mult = 2131230955;
        abc_ratingbar_indicator_material = 2131230956;
        abc_ratingbar_material = 2131230957;
        abc_ratingbar_small_material = 2131230958;
        abc_seekbar_thumb_material = 2131230964;
        abc_seekbar_tick_mark_material = 2131230965;
        abc_seekbar_track_material = 2131230966;
        abc_spinner_mtrl_am_alpha = 2131230967;
        abc_spinner_textfield_background_material = 2131230968;
        abc_star_black_48dp = 2131230969;
        abc_star_half_black_48dp = 2131230970;
        abc_switch_thumb_material = 2131230971;
        abc_switch_track_mtrl_alpha = 2131230972;
        abc_tab_indicator_material = 2131230973;
        abc_text_cursor_material = 2131230975;
        abc_text_select_handle_left_mtrl = 2131230976;
        abc_text_select_handle_middle_mtrl = 2131230977;
        abc_text_select_handle_right_mtrl = 2131230978;
        abc_textfield_activated_mtrl_alpha = 2131230979;
        abc_textfield_default_mtrl_alpha = 2131230980;
        abc_textfield_search_activated_mtrl_alpha = 2131230981;
        abc_textfield_search_default_mtrl_alpha = 2131230982;
        // 2131230983 is the top of the abc_ range. With the inline fields, the 78 abc_ ids cover
        // each integer from 2131230906 to 2131230983 exactly once.
        abc_textfield_search_material = 2131230983;
    }

}
