/*
 * Holds drawable resource ids as public static final ints. The five fields without an initializer
 * get their values from the static block at the end and are read at run time, while the rest are
 * compile-time constants inlined into callers. Together the first nineteen fields hold every
 * integer from 2131231110 to 2131231128 once.
 */
package res.signin;

/**
 * Drawable resource ids.
 */
public final class SignInIds {

    /**
     * Blank final set to 2131231110 in the static block. It is not usable as a switch case label,
     * and reading it initializes this class.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231112;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231113;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231114;
    public static final int common_google_signin_btn_icon_disabled = 2131231115;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 2131231117;
    public static final int common_google_signin_btn_icon_light_normal = 2131231118;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231119;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 2131231121;
    public static final int common_google_signin_btn_text_dark_normal = 2131231122;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231123;
    public static final int common_google_signin_btn_text_disabled = 2131231124;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 2131231126;
    public static final int common_google_signin_btn_text_light_normal = 2131231127;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231128;
    /**
     * These two sit apart from the run above, at 2131231165 and 2131231166.
     */
    public static final int googleg_disabled_color_18 = 2131231165;
    public static final int googleg_standard_color_18 = 2131231166;

    static {
        // Must assign each of the five blank finals exactly once, or the class does not compile.
        common_full_open_on_phone = 2131231110;
        common_google_signin_btn_icon_dark = 2131231111;
        common_google_signin_btn_icon_light = 2131231116;
        common_google_signin_btn_text_dark = 2131231120;
        common_google_signin_btn_text_light = 2131231125;
    }

}
