/*
 * Holds layout resource ids as named int constants for this package. AvatarMarker inflates the
 * three avatar marker layouts from here: the unselected one by default, the select one when
 * selected or when a deselect animation starts, and the transfer one when a select animation
 * starts.
 */
package com.jallanex.drivermap;

/**
 * Layout resource ids.
 */
@SuppressWarnings("unused")
public final class LayoutRes {

    /**
     * Each field is a compile-time constant copied into every class that reads it, so a changed
     * value reaches those classes only after they are recompiled. No two fields here share a
     * value.
     */
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_action_menu_item_layout = 2131296258;
    public static final int abc_action_menu_layout = 2131296259;
    public static final int abc_action_mode_bar = 2131296260;
    public static final int abc_action_mode_close_item_material = 2131296261;
    public static final int abc_activity_chooser_view = 2131296262;
    public static final int abc_activity_chooser_view_list_item = 2131296263;
    public static final int abc_alert_dialog_button_bar_material = 2131296264;
    public static final int abc_alert_dialog_material = 2131296265;
    public static final int abc_alert_dialog_title_material = 2131296266;
    public static final int abc_cascading_menu_item_layout = 2131296267;
    public static final int abc_dialog_title_material = 2131296268;
    public static final int abc_expanded_menu_layout = 2131296269;
    public static final int abc_list_menu_item_checkbox = 2131296270;
    public static final int abc_list_menu_item_icon = 2131296271;
    public static final int abc_list_menu_item_layout = 2131296272;
    public static final int abc_list_menu_item_radio = 2131296273;
    public static final int abc_popup_menu_header_item_layout = 2131296274;
    public static final int abc_popup_menu_item_layout = 2131296275;
    public static final int abc_screen_content_include = 2131296276;
    public static final int abc_screen_simple = 2131296277;
    public static final int abc_screen_simple_overlay_action_mode = 2131296278;
    public static final int abc_screen_toolbar = 2131296279;
    public static final int abc_search_dropdown_item_icons_2line = 2131296280;
    public static final int abc_search_view = 2131296281;
    public static final int abc_select_dialog_material = 2131296282;
    public static final int abc_tooltip = 2131296283;
    public static final int dev_loading_view = 2131296289;
    public static final int fps_view = 2131296290;
    public static final int notification_action = 2131296314;
    public static final int notification_action_tombstone = 2131296315;
    public static final int notification_template_custom_big = 2131296316;
    public static final int notification_template_icon_group = 2131296317;
    public static final int notification_template_part_chronometer = 2131296318;
    public static final int notification_template_part_time = 2131296319;
    public static final int redbox_item_frame = 2131296320;
    public static final int redbox_item_title = 2131296321;
    public static final int redbox_view = 2131296322;
    public static final int select_dialog_item_material = 2131296323;
    public static final int select_dialog_multichoice_material = 2131296324;
    public static final int select_dialog_singlechoice_material = 2131296325;
    public static final int support_simple_spinner_dropdown_item = 2131296326;

    /**
     * avatar_select_marker is read by updateAvatarView(true) and createSelectAnimation,
     * avatar_transfer_marker by createTransferAnimation, and avatar_unselect_marker by
     * updateAvatarView(false) and so by the constructor. Each of these layouts must contain an
     * ImageView with id IdRes.avatar.
     */
    public static final int avatar_select_marker = 2131296285;
    public static final int avatar_transfer_marker = 2131296286;
    public static final int avatar_unselect_marker = 2131296287;
}
