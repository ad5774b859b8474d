/*
 * Holds named int constants that callers read statically by name; the class has no methods and no
 * instance state. Most fields get their value in the declaration, which makes them compile-time
 * constants: javac copies the number into every class that reads them, so a changed value reaches
 * only callers that are recompiled. The two fields at the end are blank finals assigned in the
 * static initializer. They are not constant expressions, so readers load them from this class at
 * run time, which first runs its initialization, and they cannot serve as switch case labels.
 */
package app.res.drawables;

/**
 * Declared final, so no subclass can add or shadow constants. With no declared constructor, Java
 * supplies a default one, but every member is static, so an instance would carry nothing.
 */
public final class DrawableIds {
  /**
   * The initialized run climbs in strictly ascending order, for example 2131230906 here and
   * 2131230907 next. It is not contiguous, so a value cannot be worked out from a neighbour plus
   * an offset.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230906;
  public static final int abc_action_bar_item_background_material = 2131230907;
  public static final int abc_btn_borderless_material = 2131230908;
  public static final int abc_btn_check_material = 2131230909;
  public static final int abc_btn_check_material_anim = 2131230910;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230911;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230912;
  public static final int abc_btn_colored_material = 2131230913;
  public static final int abc_btn_default_mtrl_shape = 2131230914;
  public static final int abc_btn_radio_material = 2131230915;
  public static final int abc_btn_radio_material_anim = 2131230916;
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
  public static final int abc_list_divider_material = 2131230942;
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
   * The step from 2131230968 above to 2131230971 here skips 2131230969 and 2131230970. Renumbering
   * to close the gap would leave already-compiled callers holding the old inlined numbers.
   */
  public static final int abc_switch_thumb_material = 2131230971;
  public static final int abc_switch_track_mtrl_alpha = 2131230972;
  public static final int abc_tab_indicator_material = 2131230973;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230974;
  public static final int abc_text_cursor_material = 2131230975;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230979;
  public static final int abc_textfield_default_mtrl_alpha = 2131230980;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230981;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230982;
  public static final int abc_textfield_search_material = 2131230983;
  public static final int abc_vector_test = 2131230984;
  /**
   * Another gap: abc_vector_test at 2131230984 jumps to 2131231032 here. The two fields set in the
   * static block, 2131230987 and 2131230988, fall inside this gap.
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
   * The run jumps from 2131231039 above to 2131231110, so values between them do not appear in
   * this class.
   */
  public static final int common_full_open_on_phone = 2131231110;
  public static final int common_google_signin_btn_icon_dark = 2131231111;
  public static final int common_google_signin_btn_icon_dark_focused = 2131231112;
  public static final int common_google_signin_btn_icon_dark_normal = 2131231113;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231114;
  public static final int common_google_signin_btn_icon_disabled = 2131231115;
  public static final int common_google_signin_btn_icon_light = 2131231116;
  public static final int common_google_signin_btn_icon_light_focused = 2131231117;
  public static final int common_google_signin_btn_icon_light_normal = 2131231118;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231119;
  public static final int common_google_signin_btn_text_dark = 2131231120;
  public static final int common_google_signin_btn_text_dark_focused = 2131231121;
  public static final int common_google_signin_btn_text_dark_normal = 2131231122;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231123;
  public static final int common_google_signin_btn_text_disabled = 2131231124;
  public static final int common_google_signin_btn_text_light = 2131231125;
  public static final int common_google_signin_btn_text_light_focused = 2131231126;
  public static final int common_google_signin_btn_text_light_normal = 2131231127;
  public static final int common_google_signin_btn_text_light_normal_background = 2131231128;
  /**
   * Continues after 2131231128 with a skip of 36, to 2131231165.
   */
  public static final int googleg_disabled_color_18 = 2131231165;
  public static final int googleg_standard_color_18 = 2131231166;
  /**
   * Jumps from 2131231166 to 2131231529 before the notification entries.
   */
  public static final int notification_action_background = 2131231529;
  public static final int notification_bg = 2131231530;
  public static final int notification_bg_low = 2131231531;
  public static final int notification_bg_low_normal = 2131231532;
  public static final int notification_bg_low_pressed = 2131231533;
  public static final int notification_bg_normal = 2131231534;
  public static final int notification_bg_normal_pressed = 2131231535;
  public static final int notification_icon_background = 2131231536;
  /**
   * 2131231537 is skipped between notification_icon_background and this entry.
   */
  public static final int notification_template_icon_bg = 2131231538;
  public static final int notification_template_icon_low_bg = 2131231539;
  public static final int notification_tile_bg = 2131231540;
  /**
   * 2131231541 is skipped after notification_tile_bg.
   */
  public static final int notify_panel_notification_icon_bg = 2131231542;
  /**
   * Jumps from 2131231542 to 2131231611, the last and largest values in the initialized run.
   */
  public static final int tooltip_frame_dark = 2131231611;
  public static final int tooltip_frame_light = 2131231612;

  static {
    // These assignments come before the field declarations in the source. Java allows this because
    // a simple name on the left of an assignment is exempt from the forward-reference rule. The
    // compiler also requires each blank final to be definitely assigned exactly once here, or the
    // class fails to compile.
    amu_bubble_mask = 2131230987;
    amu_bubble_shadow = 2131230988;
  }

  /**
   * With no initializer in the declaration, these are blank finals rather than constant variables.
   * A reader gets the value through a field load, so editing the number in the static block
   * reaches callers without recompiling them. The fields cannot appear in case labels or
   * annotation values.
   */
  public static final int amu_bubble_mask;
  public static final int amu_bubble_shadow;
}
