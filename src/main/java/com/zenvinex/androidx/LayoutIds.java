/*
 * Holds named int constants for layouts, split into two kinds: six blank finals set in a static
 * initializer and the rest set inline. The split changes how other classes see them, because only
 * the inline ones count as compile-time constants in Java.
 */
package com.zenvinex.androidx;

public final class LayoutIds {
    /**
     * Blank final with no initializer, so it is not a constant variable: callers read it at run
     * time, which first initializes this class, and it cannot serve as a switch case label.
     */
    public static final int nav_fragment_drawer;
    public static final int nav_fragment_navigation;
    public static final int nav_fragment_navigation_swipe_back;
    public static final int nav_fragment_tabbar;
    public static final int nav_tab_bar_container;
    public static final int nav_tab_bar_item;

    static {
        // Each of the six blank finals must be assigned exactly once in this block; dropping a
        // line or assigning one twice is a compile error, and the order of these lines doesn't
        // matter since none reads another.
        nav_fragment_drawer = 2131296304;
        nav_fragment_navigation = 2131296305;
        nav_fragment_navigation_swipe_back = 2131296306;
        nav_fragment_tabbar = 2131296309;
        nav_tab_bar_container = 2131296310;
        nav_tab_bar_item = 2131296311;
    }

    /**
     * Inline literal initializers make these constant variables, so the compiler copies each value
     * into every class that reads it; after changing a number here, those classes must be
     * recompiled or they keep the old value.
     */
    public static final int support_simple_spinner_dropdown_item = 2131296326;
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_mode_bar = 2131296260;
    public static final int abc_action_mode_close_item_material = 2131296261;
    public static final int abc_screen_content_include = 2131296276;
    public static final int abc_screen_toolbar = 2131296279;
    public static final int abc_screen_simple = 2131296277;
    public static final int abc_select_dialog_material = 2131296282;
    public static final int abc_search_dropdown_item_icons_2line = 2131296280;
    public static final int notification_template_custom_big = 2131296316;
    public static final int notification_action_tombstone = 2131296315;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_search_view = 2131296281;
    public static final int abc_dialog_title_material = 2131296268;
    public static final int abc_action_menu_item_layout = 2131296258;
    public static final int abc_action_menu_layout = 2131296259;
    public static final int abc_activity_chooser_view_list_item = 2131296263;
    public static final int abc_alert_dialog_button_bar_material = 2131296264;
    public static final int abc_alert_dialog_material = 2131296265;
    public static final int abc_alert_dialog_title_material = 2131296266;
    public static final int abc_expanded_menu_layout = 2131296269;
    public static final int abc_list_menu_item_checkbox = 2131296270;
    public static final int abc_list_menu_item_icon = 2131296271;
    public static final int abc_list_menu_item_layout = 2131296272;
    public static final int abc_list_menu_item_radio = 2131296273;
    public static final int abc_popup_menu_header_item_layout = 2131296274;
    public static final int abc_popup_menu_item_layout = 2131296275;
    public static final int abc_screen_simple_overlay_action_mode = 2131296278;
    public static final int abc_tooltip = 2131296283;
    public static final int notification_action = 2131296314;
    public static final int abc_activity_chooser_view = 2131296262;
    public static final int abc_cascading_menu_item_layout = 2131296267;
    public static final int select_dialog_item_material = 2131296323;
    public static final int select_dialog_multichoice_material = 2131296324;
    public static final int select_dialog_singlechoice_material = 2131296325;
    public static final int notification_template_icon_group = 2131296317;
    public static final int notification_template_part_chronometer = 2131296318;
    public static final int notification_template_part_time = 2131296319;
}
