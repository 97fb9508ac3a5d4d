/*
 * Holds int view-id constants that code looks up with findViewById after inflating a layout, so
 * each value must equal the id the resource build gave the matching view, or the lookup returns
 * null or a different view. Several are used by the dialogs in this program: btn_ok, tv_msg,
 * et_msg, tv_edt_tips, btn_l and btn_r. Most fields are compile-time constants, so their values
 * are copied into every class that reads them, and a changed value only takes effect once those
 * classes are recompiled. Nine fields are instead blank finals filled by the static initializer.
 */
package com.elsato.app;

/**
 * Resource ids of the views in the app's layouts.
 */
public final class ViewIds {
    /**
     * Fields declared with an initializer are constant variables under Java's rules: readers get
     * the value copied into their own bytecode, and the fields may serve as switch case labels.
     */
    public static final int action0 = 2131558940;
    public static final int action_bar = 2131558484;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558483;
    public static final int action_bar_root = 2131558479;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558453;
    public static final int action_bar_title = 2131558452;
    public static final int action_context_bar = 2131558485;
    public static final int action_divider = 2131558944;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558481;
    public static final int action_mode_bar_stub = 2131558480;
    public static final int action_mode_close_button = 2131558454;
    public static final int activity_chooser_view_content = 2131558455;
    public static final int alertTitle = 2131558467;
    public static final int always = 2131558440;
    public static final int beginning = 2131558437;
    public static final int bottom = 2131558450;
    /**
     * These blank finals have no initializer, so they are not compile-time constants: readers load
     * them at run time, which runs the static initializer first, and they cannot be switch case
     * labels. btn_l and btn_r are YesNoDialog's left and right buttons.
     */
    public static final int btn_l;
    /**
     * MessageDialog and EditTextDialog both attach a click listener to this id without a null
     * check, so both of their layouts must contain a view with it.
     */
    public static final int btn_ok;
    public static final int btn_r;
    public static final int buttonPanel = 2131558462;
    public static final int cancel_action = 2131558941;
    public static final int center = 2131558422;
    public static final int checkbox = 2131558476;
    public static final int chronometer = 2131558946;
    public static final int collapseActionView = 2131558441;
    public static final int contentPanel = 2131558468;
    public static final int custom = 2131558474;
    public static final int customPanel = 2131558473;
    public static final int decor_content_parent = 2131558482;
    public static final int default_activity_button = 2131558458;
    public static final int disableHome = 2131558414;
    public static final int edit_query = 2131558486;
    public static final int end = 2131558438;
    public static final int end_padder = 2131558950;
    public static final int et_msg;
    public static final int expand_activities_button = 2131558456;
    public static final int expanded_menu = 2131558475;
    public static final int home = 2131558404;
    public static final int homeAsUp = 2131558415;
    public static final int icon = 2131558460;
    public static final int ifRoom = 2131558442;
    public static final int image = 2131558457;
    public static final int info = 2131558949;
    public static final int inside = 2131558425;
    public static final int left = 2131558423;
    public static final int line1 = 2131558945;
    public static final int line3 = 2131558948;
    public static final int listMode = 2131558411;
    public static final int list_item = 2131558459;
    public static final int media_actions = 2131558943;
    public static final int middle = 2131558439;
    public static final int multiply = 2131558428;
    public static final int never = 2131558443;
    public static final int none = 2131558416;
    public static final int normal = 2131558412;
    public static final int np_date;
    public static final int np_hour;
    public static final int np_minute;
    public static final int outside = 2131558426;
    public static final int parentPanel = 2131558464;
    public static final int progress_circular = 2131558406;
    public static final int progress_horizontal = 2131558407;
    public static final int radio = 2131558478;
    public static final int right = 2131558424;
    public static final int screen = 2131558429;
    public static final int scrollIndicatorDown = 2131558472;
    public static final int scrollIndicatorUp = 2131558469;
    public static final int scrollView = 2131558470;
    public static final int search_badge = 2131558488;
    public static final int search_bar = 2131558487;
    public static final int search_button = 2131558489;
    public static final int search_close_btn = 2131558494;
    public static final int search_edit_frame = 2131558490;
    public static final int search_go_btn = 2131558496;
    public static final int search_mag_icon = 2131558491;
    public static final int search_plate = 2131558492;
    public static final int search_src_text = 2131558493;
    public static final int search_voice_btn = 2131558497;
    public static final int select_dialog_listview = 2131558498;
    public static final int shortcut = 2131558477;
    public static final int showCustom = 2131558417;
    public static final int showHome = 2131558418;
    public static final int showTitle = 2131558419;
    public static final int solo = 2131558427;
    public static final int spacer = 2131558463;
    public static final int split_action_bar = 2131558408;
    public static final int src_atop = 2131558430;
    public static final int src_in = 2131558431;
    public static final int src_over = 2131558432;
    public static final int status_bar_latest_event_content = 2131558942;
    public static final int submit_area = 2131558495;
    public static final int tabMode = 2131558413;
    public static final int text = 2131558743;
    public static final int text2 = 2131558947;
    public static final int textSpacerNoButtons = 2131558471;
    public static final int time = 2131558765;
    public static final int title = 2131558461;
    public static final int title_template = 2131558466;
    public static final int top = 2131558451;
    public static final int topPanel = 2131558465;
    public static final int triangle = 2131558448;
    /**
     * tv_edt_tips is the label EditTextDialog fills with the same hint as its input; tv_msg is the
     * message text in both MessageDialog and YesNoDialog, so both of those layouts carry this id.
     */
    public static final int tv_edt_tips;
    public static final int tv_msg;
    public static final int underline = 2131558449;
    public static final int up = 2131558410;
    public static final int useLogo = 2131558420;
    public static final int withText = 2131558444;
    public static final int wrap_content = 2131558421;

    static {
        // The compiler requires each blank final above to be assigned exactly once here, so
        // dropping a line or repeating one fails the build.
        btn_l = 2131558870;
        btn_ok = 2131558742;
        btn_r = 2131558871;
        et_msg = 2131558864;
        np_date = 2131558937;
        np_hour = 2131558938;
        np_minute = 2131558939;
        tv_edt_tips = 2131558863;
        tv_msg = 2131558865;
    }
}
