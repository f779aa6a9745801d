/*
 * Mirrors entries of R.layout as public static final int fields with identical names, so other
 * code can name a layout through LayoutIds instead of R.layout. R here is the class in package
 * com.teltatra, since nothing is imported, so every value comes from that class and not from
 * android.R. Each field is set once, when the class is initialized, by reading its R.layout
 * counterpart, and nothing here writes it afterwards. The class is final and declares no methods;
 * it only holds these values.
 */
package com.teltatra;

/**
 * Declares no constructor, so Java provides a public no-argument one, but an instance would hold
 * nothing because every field is static.
 */
public final class LayoutIds {

    /**
     * If R.layout.nav_fragment_drawer is renamed or removed, this line no longer compiles, so
     * layout changes and this table must be edited together.
     */
    public static final int nav_fragment_drawer = R.layout.nav_fragment_drawer;

    public static final int nav_fragment_navigation = R.layout.nav_fragment_navigation;
    public static final int nav_fragment_navigation_swipe_back = R.layout.nav_fragment_navigation_swipe_back;

    public static final int nav_fragment_react = R.layout.nav_fragment_react;

    public static final int nav_fragment_react_translucent = R.layout.nav_fragment_react_translucent;

    public static final int nav_fragment_tabbar = R.layout.nav_fragment_tabbar;

    /**
     * Shares its name with ViewIds.nav_tab_bar_container, but this one reads R.layout while that
     * one reads R.id. They are values of two different resource types, so a layout to inflate
     * needs this field, a view lookup needs the other, and one cannot stand in for the other.
     */
    public static final int nav_tab_bar_container = R.layout.nav_tab_bar_container;

    public static final int nav_tab_bar_item = R.layout.nav_tab_bar_item;

    public static final int nav_tab_bar_react = R.layout.nav_tab_bar_react;

    public static final int nav_tab_bar_react_indeterminate = R.layout.nav_tab_bar_react_indeterminate;

    /**
     * fps_view, dev_loading_view and the redbox_ layouts follow the nav_ group. Their order
     * changes nothing, because each field is read by name.
     */
    public static final int fps_view = R.layout.fps_view;

    public static final int dev_loading_view = R.layout.dev_loading_view;

    public static final int redbox_view = R.layout.redbox_view;

    public static final int redbox_item_frame = R.layout.redbox_item_frame;

    public static final int redbox_item_title = R.layout.redbox_item_title;


    /**
     * The names from here on carry abc_, notification_, select_dialog_ and support_ prefixes. The
     * double blank line above only separates groups and affects no value.
     */
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;

    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;

    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;

    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;

    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;

    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;

    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;

    public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;

    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;

    public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;

    public static final int abc_cascading_menu_item_layout = R.layout.abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;

    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;

    public static final int abc_screen_simple = R.layout.abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view = R.layout.abc_search_view;

    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;

    public static final int abc_tooltip = R.layout.abc_tooltip;

    public static final int notification_action = R.layout.notification_action;

    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;

    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;

    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;

    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

    public static final int notification_template_part_time = R.layout.notification_template_part_time;

    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;

    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;

    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;

    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
}
