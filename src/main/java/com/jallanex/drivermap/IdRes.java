/*
 * Holds view id resource ids as named int constants for this package. AvatarMarker reads avatar to
 * find the ImageView that Picasso loads the icon into, in each marker layout it inflates.
 */
package com.jallanex.drivermap;

/**
 * View id resource ids.
 */
@SuppressWarnings("unused")
public final class IdRes {

    /**
     * Each field is a compile-time constant copied into every class that reads it, so classes
     * using a changed value must be recompiled to see it. No two fields here share a value.
     */
    public static final int accessibility_actions = 2131165191;
    public static final int accessibility_hint = 2131165224;
    public static final int accessibility_label = 2131165225;
    public static final int accessibility_role = 2131165226;
    public static final int accessibility_state = 2131165227;
    public static final int accessibility_states = 2131165228;
    public static final int action_bar = 2131165230;
    public static final int action_bar_activity_content = 2131165231;
    public static final int action_bar_container = 2131165232;
    public static final int action_bar_root = 2131165233;
    public static final int action_bar_spinner = 2131165234;
    public static final int action_bar_subtitle = 2131165235;
    public static final int action_bar_title = 2131165236;
    public static final int action_container = 2131165237;
    public static final int action_context_bar = 2131165238;
    public static final int action_divider = 2131165239;
    public static final int action_image = 2131165240;
    public static final int action_menu_divider = 2131165241;
    public static final int action_menu_presenter = 2131165242;
    public static final int action_mode_bar = 2131165243;
    public static final int action_mode_bar_stub = 2131165244;
    public static final int action_mode_close_button = 2131165245;
    public static final int action_text = 2131165246;
    public static final int actions = 2131165247;
    public static final int activity_chooser_view_content = 2131165248;
    public static final int add = 2131165249;
    public static final int alertTitle = 2131165250;
    public static final int async = 2131165255;
    public static final int blocking = 2131165261;
    public static final int bottom = 2131165262;
    public static final int buttonPanel = 2131165267;
    public static final int catalyst_redbox_title = 2131165270;
    public static final int center = 2131165271;
    public static final int centerCrop = 2131165272;
    public static final int centerInside = 2131165273;
    public static final int checkbox = 2131165276;
    public static final int chronometer = 2131165277;
    public static final int content = 2131165282;
    public static final int contentPanel = 2131165283;
    public static final int custom = 2131165286;
    public static final int customPanel = 2131165287;
    public static final int decor_content_parent = 2131165288;
    public static final int default_activity_button = 2131165289;
    public static final int edit_query = 2131165298;
    public static final int end = 2131165299;
    public static final int expand_activities_button = 2131165300;
    public static final int expanded_menu = 2131165301;
    public static final int fitBottomStart = 2131165305;
    public static final int fitCenter = 2131165306;
    public static final int fitEnd = 2131165307;
    public static final int fitStart = 2131165308;
    public static final int fitXY = 2131165309;
    public static final int focusCrop = 2131165310;
    public static final int forever = 2131165311;
    public static final int fps_text = 2131165312;
    public static final int group_divider = 2131165314;
    public static final int home = 2131165333;
    public static final int icon = 2131165335;
    public static final int icon_group = 2131165336;
    public static final int image = 2131165338;
    public static final int info = 2131165339;
    public static final int italic = 2131165340;
    public static final int left = 2131165344;
    public static final int line1 = 2131165345;
    public static final int line3 = 2131165346;
    public static final int listMode = 2131165349;
    public static final int list_item = 2131165350;
    public static final int message = 2131165351;
    public static final int multiply = 2131165353;
    public static final int none = 2131165365;
    public static final int normal = 2131165366;
    public static final int notification_background = 2131165367;
    public static final int notification_main_column = 2131165368;
    public static final int notification_main_column_container = 2131165369;
    public static final int parentPanel = 2131165370;
    public static final int progress_circular = 2131165371;
    public static final int progress_horizontal = 2131165372;
    public static final int radio = 2131165373;
    public static final int react_test_id = 2131165375;
    public static final int right = 2131165376;
    public static final int right_icon = 2131165378;
    public static final int right_side = 2131165379;
    public static final int rn_frame_file = 2131165380;
    public static final int rn_frame_method = 2131165381;
    public static final int rn_redbox_dismiss_button = 2131165382;
    public static final int rn_redbox_line_separator = 2131165383;
    public static final int rn_redbox_loading_indicator = 2131165384;
    public static final int rn_redbox_reload_button = 2131165385;
    public static final int rn_redbox_report_button = 2131165386;
    public static final int rn_redbox_report_label = 2131165387;
    public static final int rn_redbox_stack = 2131165388;
    public static final int screen = 2131165389;
    public static final int scrollIndicatorDown = 2131165390;
    public static final int scrollIndicatorUp = 2131165391;
    public static final int scrollView = 2131165392;
    public static final int search_badge = 2131165394;
    public static final int search_bar = 2131165395;
    public static final int search_button = 2131165396;
    public static final int search_close_btn = 2131165397;
    public static final int search_edit_frame = 2131165398;
    public static final int search_go_btn = 2131165399;
    public static final int search_mag_icon = 2131165400;
    public static final int search_plate = 2131165401;
    public static final int search_src_text = 2131165402;
    public static final int search_voice_btn = 2131165403;
    public static final int select_dialog_listview = 2131165404;
    public static final int shortcut = 2131165405;
    public static final int spacer = 2131165412;
    public static final int split_action_bar = 2131165413;
    public static final int src_atop = 2131165414;
    public static final int src_in = 2131165415;
    public static final int src_over = 2131165416;
    public static final int start = 2131165417;
    public static final int submenuarrow = 2131165419;
    public static final int submit_area = 2131165420;
    public static final int tabMode = 2131165421;
    public static final int tag_transition_group = 2131165428;
    public static final int tag_unhandled_key_event_manager = 2131165429;
    public static final int tag_unhandled_key_listeners = 2131165430;
    public static final int text = 2131165431;
    public static final int text2 = 2131165432;
    public static final int textSpacerNoButtons = 2131165433;
    public static final int textSpacerNoTitle = 2131165434;
    public static final int time = 2131165438;
    public static final int title = 2131165439;
    public static final int titleDividerNoCustom = 2131165440;
    public static final int title_template = 2131165441;
    public static final int top = 2131165442;
    public static final int topPanel = 2131165443;
    public static final int uniform = 2131165447;
    public static final int up = 2131165448;
    public static final int view_tag_instance_handle = 2131165452;
    public static final int view_tag_native_id = 2131165453;
    public static final int wrap_content = 2131165455;

    /**
     * inflateAvatarView passes avatar to findViewById, so every marker layout it inflates must
     * contain an ImageView with this id. These two values sit numerically between async and
     * blocking, not after the last field above.
     */
    public static final int avatar = 2131165256;
    public static final int avatar_bg = 2131165257;
}
