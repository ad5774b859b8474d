/*
 * Holds a second set of drawable resource ids as public static final ints, with no methods. Where
 * a name also appears in AppCompatIds or VectorTestIds, the value is the same. Most fields here
 * are inline compile-time constants even when the same-named field there is set in a static block,
 * so callers of this class get the number fixed at compile time. Only the three fields after the
 * blank line are blank finals, filled by the static block at the end and read at run time.
 */
package res.merged;

/**
 * Drawable resource ids.
 */
public final class MergedIds {
    /**
     * Also 2131230906 in AppCompatIds, where it is set in a static block. Changing an id in one
     * class does not change it in the other. Code compiled against this constant keeps the old
     * number until it is rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230906;
    public static final int abc_action_bar_item_background_material = 2131230907;
    public static final int abc_btn_borderless_material = 2131230908;
    public static final int abc_btn_check_material = 2131230909;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230911;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230912;
    public static final int abc_btn_colored_material = 2131230913;
    public static final int abc_btn_default_mtrl_shape = 2131230914;
    public static final int abc_btn_radio_material = 2131230915;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230917;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230918;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230919;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230920;
    public static final int abc_cab_background_internal_bg = 2131230921;
    public static final int abc_cab_background_top_material = 2131230922;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230923;
    public static final int abc_control_background_material = 2131230924;
    public static final int abc_dialog_material_background = 2131230925;
    public static final int abc_edit_text_material = 2131230926;
    public static final int abc_ic_ab_back_material = 2131230927;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230928;
    public static final int abc_ic_clear_material = 2131230929;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230930;
    public static final int abc_ic_go_search_api_material = 2131230931;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230932;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230933;
    public static final int abc_ic_menu_overflow_material = 2131230934;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230935;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230936;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230937;
    public static final int abc_ic_search_api_material = 2131230938;
    public static final int abc_ic_voice_search_api_material = 2131230939;
    public static final int abc_item_background_holo_dark = 2131230940;
    public static final int abc_item_background_holo_light = 2131230941;
    /**
     * 2131230942, which AppCompatIds names abc_list_divider_material, has no field here, so this
     * run skips one value.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230943;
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
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230954;
    public static final int abc_popup_background_mtrl_mult = 2131230955;
    public static final int abc_ratingbar_indicator_material = 2131230956;
    public static final int abc_ratingbar_material = 2131230957;
    public static final int abc_ratingbar_small_material = 2131230958;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230959;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230960;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230961;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230962;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230963;
    public static final int abc_seekbar_thumb_material = 2131230964;
    public static final int abc_seekbar_tick_mark_material = 2131230965;
    public static final int abc_seekbar_track_material = 2131230966;
    public static final int abc_spinner_mtrl_am_alpha = 2131230967;
    public static final int abc_spinner_textfield_background_material = 2131230968;
    /**
     * Values 2131230969 and 2131230970 are skipped between the field above and this one.
     * AppCompatIds holds them as abc_star_black_48dp and abc_star_half_black_48dp.
     */
    public static final int abc_switch_thumb_material = 2131230971;
    public static final int abc_switch_track_mtrl_alpha = 2131230972;
    public static final int abc_tab_indicator_material = 2131230973;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230974;
    public static final int abc_text_cursor_material = 2131230975;
    /**
     * The values 2131230976 to 2131230978, which AppCompatIds gives to its text_select_handle
     * fields, have no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230979;
    public static final int abc_textfield_default_mtrl_alpha = 2131230980;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230981;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230982;
    public static final int abc_textfield_search_material = 2131230983;
    /**
     * Same value, 2131230984, as VectorTestIds.abc_vector_test. Here it is a compile-time
     * constant, while there it is assigned at class initialization.
     */
    public static final int abc_vector_test = 2131230984;
    /**
     * From here the ids jump to 2131231086. The values 2131231090, 2131231094 and 2131231098 fall
     * between these fields and are held by the static-block fields at the end of the class.
     */
    public static final int com_facebook_auth_dialog_background = 2131231086;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231087;
    public static final int com_facebook_auth_dialog_header_background = 2131231088;
    public static final int com_facebook_button_background = 2131231089;
    public static final int com_facebook_button_icon_blue = 2131231091;
    public static final int com_facebook_button_icon_white = 2131231092;
    public static final int com_facebook_button_like_background = 2131231093;
    public static final int com_facebook_favicon_blue = 2131231099;
    /**
     * The notification ids run from 2131231529 to 2131231542 but skip 2131231537 and 2131231541,
     * which have no field in this class.
     */
    public static final int notification_action_background = 2131231529;
    public static final int notification_bg = 2131231530;
    public static final int notification_bg_low = 2131231531;
    public static final int notification_bg_low_normal = 2131231532;
    public static final int notification_bg_low_pressed = 2131231533;
    public static final int notification_bg_normal = 2131231534;
    public static final int notification_bg_normal_pressed = 2131231535;
    public static final int notification_icon_background = 2131231536;
    public static final int notification_template_icon_bg = 2131231538;
    public static final int notification_template_icon_low_bg = 2131231539;
    public static final int notification_tile_bg = 2131231540;
    public static final int notify_panel_notification_icon_bg = 2131231542;
    /**
     * Same values as the tooltip fields in AppCompatIds, where they are inline constants too.
     */
    public static final int tooltip_frame_dark = 2131231611;
    public static final int tooltip_frame_light = 2131231612;

    /**
     * These three declarations have no initializer, so unlike every field above they are not
     * constant variables. They cannot be switch case labels or annotation values, and reading one
     * from another class initializes this class first.
     */
    public static final int com_facebook_button_icon;
    public static final int com_facebook_button_like_icon_selected;
    public static final int com_facebook_close;

    static {
        // Each blank final above must be assigned exactly once here for the class to compile. The
        // values fill gaps in the inline run; for example, 2131231090 sits between 2131231089 and
        // 2131231091.
        com_facebook_button_icon = 2131231090;
        com_facebook_button_like_icon_selected = 2131231094;
        com_facebook_close = 2131231098;
    }
}
