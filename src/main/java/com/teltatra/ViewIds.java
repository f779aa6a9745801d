/*
 * Mirrors entries of R.id as public static final int fields with identical names, letting other
 * code refer to a view id through ViewIds rather than R.id. R here is the class in package
 * com.teltatra, since nothing is imported, so every value comes from that class and not from
 * android.R. Each field is set once during class initialization by reading its R.id counterpart
 * and is not written again. The class is final, has no methods and holds no instance state.
 */
package com.teltatra;

/**
 * Any reference to an R.id field that does not exist stops compilation, so adding, renaming or
 * removing an id means editing the matching line here.
 */
public final class ViewIds {

    /**
     * The first group, down to react_content, holds the bottom_navigation_bar_, nav_tab_ and
     * react_content names. The blank lines between groups have no effect on any value.
     */
    public static final int bottom_navigation_bar_background = R.id.bottom_navigation_bar_background;


    public static final int bottom_navigation_bar_container = R.id.bottom_navigation_bar_container;

    public static final int bottom_navigation_bar_divider = R.id.bottom_navigation_bar_divider;

    public static final int bottom_navigation_bar_react_holder = R.id.bottom_navigation_bar_react_holder;

    /**
     * Same name as LayoutIds.nav_tab_bar_container, yet this one reads R.id and that one R.layout.
     * They are values of two different resource types, so a view lookup needs this field, layout
     * inflation needs the other, and the two cannot stand in for each other.
     */
    public static final int nav_tab_bar_container = R.id.nav_tab_bar_container;

    public static final int nav_tab_bar_item_container = R.id.nav_tab_bar_item_container;

    public static final int nav_tab_item_badge = R.id.nav_tab_item_badge;

    public static final int nav_tab_item_container = R.id.nav_tab_item_container;

    public static final int nav_tab_item_icon = R.id.nav_tab_item_icon;

    public static final int nav_tab_item_icon_container = R.id.nav_tab_item_icon_container;

    public static final int nav_tab_item_title = R.id.nav_tab_item_title;

    public static final int react_content = R.id.react_content;


    /**
     * From here to wrap_content the fields are sorted by name, and each is again a copy of the
     * R.id field of the same name.
     */
    public static final int accessibility_actions = R.id.accessibility_actions;

    public static final int accessibility_hint = R.id.accessibility_hint;

    public static final int accessibility_label = R.id.accessibility_label;

    public static final int accessibility_role = R.id.accessibility_role;

    public static final int accessibility_state = R.id.accessibility_state;

    public static final int accessibility_states = R.id.accessibility_states;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int add = R.id.add;

    public static final int alertTitle = R.id.alertTitle;

    /**
     * async, blocking and forever are read from R.id too. Their word meaning says nothing about
     * the value, which is whatever R.id holds.
     */
    public static final int async = R.id.async;

    public static final int blocking = R.id.blocking;

    /**
     * bottom, center, end, left, right, start and top are resource ids, not Gravity flags. Passing
     * one where a gravity int is expected compiles, since both are int, but it carries a resource
     * id instead of a gravity.
     */
    public static final int bottom = R.id.bottom;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int catalyst_redbox_title = R.id.catalyst_redbox_title;

    public static final int center = R.id.center;

    /**
     * centerCrop, centerInside, fitCenter, fitXY and the related names read R.id, so they are int
     * ids and not ImageView.ScaleType values, which are enum constants.
     */
    public static final int centerCrop = R.id.centerCrop;

    public static final int centerInside = R.id.centerInside;

    public static final int checkbox = R.id.checkbox;

    public static final int chronometer = R.id.chronometer;

    /**
     * Reads R.id.content from this package's R. android.R.id.content is a separate field, and this
     * line does not refer to it.
     */
    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int drawer = R.id.drawer;

    public static final int drawer_content = R.id.drawer_content;

    public static final int drawer_menu = R.id.drawer_menu;

    public static final int edit_query = R.id.edit_query;

    public static final int end = R.id.end;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int fitBottomStart = R.id.fitBottomStart;

    public static final int fitCenter = R.id.fitCenter;

    public static final int fitEnd = R.id.fitEnd;

    public static final int fitStart = R.id.fitStart;

    public static final int fitXY = R.id.fitXY;

    public static final int focusCrop = R.id.focusCrop;

    public static final int forever = R.id.forever;

    public static final int fps_text = R.id.fps_text;

    public static final int group_divider = R.id.group_divider;

    public static final int home = R.id.home;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int image = R.id.image;

    public static final int info = R.id.info;

    /**
     * italic and normal are ids as well, not Typeface style constants, even though both are int.
     */
    public static final int italic = R.id.italic;

    public static final int left = R.id.left;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int message = R.id.message;

    public static final int multiply = R.id.multiply;

    public static final int navigation_content = R.id.navigation_content;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int parentPanel = R.id.parentPanel;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int radio = R.id.radio;

    public static final int react_test_id = R.id.react_test_id;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int rn_frame_file = R.id.rn_frame_file;

    public static final int rn_frame_method = R.id.rn_frame_method;

    public static final int rn_redbox_dismiss_button = R.id.rn_redbox_dismiss_button;

    public static final int rn_redbox_line_separator = R.id.rn_redbox_line_separator;

    public static final int rn_redbox_loading_indicator = R.id.rn_redbox_loading_indicator;

    public static final int rn_redbox_reload_button = R.id.rn_redbox_reload_button;

    public static final int rn_redbox_report_button = R.id.rn_redbox_report_button;

    public static final int rn_redbox_report_label = R.id.rn_redbox_report_label;

    public static final int rn_redbox_stack = R.id.rn_redbox_stack;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int shortcut = R.id.shortcut;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    /**
     * Despite word-like names such as src_atop, src_in, src_over, add and multiply, these fields
     * hold R.id values. They are not PorterDuff.Mode constants and cannot replace them.
     */
    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int start = R.id.start;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int tabMode = R.id.tabMode;

    public static final int tabs_content = R.id.tabs_content;

    /**
     * tag_transition_group and the two tag_unhandled_ fields, like every entry, are plain int
     * copies. Nothing in this class attaches them to a view.
     */
    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int time = R.id.time;

    public static final int title = R.id.title;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int uniform = R.id.uniform;

    public static final int up = R.id.up;

    public static final int view_tag_instance_handle = R.id.view_tag_instance_handle;

    public static final int view_tag_native_id = R.id.view_tag_native_id;

    /**
     * Holds R.id.wrap_content, which is an id. It is not the layout size constant
     * ViewGroup.LayoutParams.WRAP_CONTENT, so it must not be used as a width or height.
     */
    public static final int wrap_content = R.id.wrap_content;
}
