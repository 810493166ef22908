/*
 * Holds int identifiers for dimension entries as public static final fields, with no methods or
 * instance state. Most fields have a literal initializer, which makes them compile-time constants.
 * The rest are blank finals that get their value in the static block at the end, which runs once
 * when the class is first initialized. Values rise in declaration order, and each blank field
 * takes the value left free between its neighbours.
 */
package app.resources;

/**
 * Callers only read static fields, so no instance is needed, and the class cannot be subclassed.
 */
public final class DimenRes {
    /**
     * A field with a constant initializer like this is copied as the literal 2131165238 into every
     * class that reads it. Changing the value here leaves already compiled callers unchanged until
     * they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165238;

    public static final int abc_action_bar_content_inset_with_nav = 2131165239;

    public static final int abc_action_bar_default_height_material = 2131165240;

    public static final int abc_action_bar_default_padding_end_material = 2131165241;

    public static final int abc_action_bar_default_padding_start_material = 2131165242;

    public static final int abc_action_bar_elevation_material = 2131165243;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165244;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165245;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165246;

    /**
     * This is a blank final with no initializer, so the compiler requires exactly one assignment
     * in the static block. It gets 2131165247, which sits between the overflow padding start at
     * 2131165246 and the tab max width at 2131165248.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165249;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165250;

    public static final int abc_action_button_min_height_material = 2131165251;

    public static final int abc_action_button_min_width_material = 2131165252;

    public static final int abc_action_button_min_width_overflow_material = 2131165253;

    public static final int abc_alert_dialog_button_bar_height = 2131165254;

    public static final int abc_alert_dialog_button_dimen = 2131165255;

    public static final int abc_button_inset_horizontal_material = 2131165256;

    public static final int abc_button_inset_vertical_material = 2131165257;

    public static final int abc_button_padding_horizontal_material = 2131165258;

    public static final int abc_button_padding_vertical_material = 2131165259;

    /**
     * This field and the next are blank and later take 2131165260 and 2131165261. That continues
     * the run from abc_button_padding_vertical_material at 2131165259 to
     * abc_control_corner_material at 2131165262 with no gap.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131165262;

    public static final int abc_control_inset_material = 2131165263;

    public static final int abc_control_padding_material = 2131165264;

    public static final int abc_dialog_corner_radius_material = 2131165265;

    public static final int abc_dialog_fixed_height_major = 2131165266;

    public static final int abc_dialog_fixed_height_minor = 2131165267;

    public static final int abc_dialog_fixed_width_major = 2131165268;

    public static final int abc_dialog_fixed_width_minor = 2131165269;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165270;

    public static final int abc_dialog_list_padding_top_no_title = 2131165271;

    public static final int abc_dialog_min_width_major = 2131165272;

    public static final int abc_dialog_min_width_minor = 2131165273;

    public static final int abc_dialog_padding_material = 2131165274;

    public static final int abc_dialog_padding_top_material = 2131165275;

    public static final int abc_dialog_title_divider_material = 2131165276;

    public static final int abc_disabled_alpha_material_dark = 2131165277;

    public static final int abc_disabled_alpha_material_light = 2131165278;

    /**
     * This field and the next are blank and receive 2131165279 and 2131165280, so the numbering
     * reaches abc_dropdownitem_text_padding_right at 2131165281 unbroken.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131165281;

    public static final int abc_edit_text_inset_bottom_material = 2131165282;

    public static final int abc_edit_text_inset_horizontal_material = 2131165283;

    public static final int abc_edit_text_inset_top_material = 2131165284;

    public static final int abc_floating_window_z = 2131165285;

    public static final int abc_list_item_height_large_material = 2131165286;

    public static final int abc_list_item_height_material = 2131165287;

    public static final int abc_list_item_height_small_material = 2131165288;

    public static final int abc_list_item_padding_horizontal_material = 2131165289;

    public static final int abc_panel_menu_list_width = 2131165290;

    public static final int abc_progress_bar_height_material = 2131165291;

    /**
     * A blank final is not a constant variable, so a read of this field goes to the class at run
     * time and first triggers its static initialization. A read of
     * abc_progress_bar_height_material above is instead replaced by its literal at compile time.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131165294;

    public static final int abc_seekbar_track_progress_height_material = 2131165295;

    public static final int abc_select_dialog_padding_start_material = 2131165296;

    public static final int abc_switch_padding = 2131165297;

    public static final int abc_text_size_body_1_material = 2131165298;

    public static final int abc_text_size_body_2_material = 2131165299;

    public static final int abc_text_size_button_material = 2131165300;

    public static final int abc_text_size_caption_material = 2131165301;

    public static final int abc_text_size_display_1_material = 2131165302;

    public static final int abc_text_size_display_2_material = 2131165303;

    public static final int abc_text_size_display_3_material = 2131165304;

    public static final int abc_text_size_display_4_material = 2131165305;

    public static final int abc_text_size_headline_material = 2131165306;

    public static final int abc_text_size_large_material = 2131165307;

    public static final int abc_text_size_medium_material = 2131165308;

    public static final int abc_text_size_menu_header_material = 2131165309;

    public static final int abc_text_size_menu_material = 2131165310;

    public static final int abc_text_size_small_material = 2131165311;

    public static final int abc_text_size_subhead_material = 2131165312;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165313;

    public static final int abc_text_size_title_material = 2131165314;

    public static final int abc_text_size_title_material_toolbar = 2131165315;

    /**
     * The numbering jumps here from 2131165315 to 2131165329, so the 13 values in between are not
     * declared in this class. Ascending order still holds across the jump.
     */
    public static final int compat_button_inset_horizontal_material = 2131165329;

    public static final int compat_button_inset_vertical_material = 2131165330;

    public static final int compat_button_padding_horizontal_material = 2131165331;

    public static final int compat_button_padding_vertical_material = 2131165332;

    public static final int compat_control_corner_material = 2131165333;

    public static final int compat_notification_large_icon_max_height = 2131165334;

    public static final int compat_notification_large_icon_max_width = 2131165335;

    /**
     * Another jump, from 2131165335 to 2131165385, between the compat_ group and the alpha group.
     */
    public static final int disabled_alpha_material_dark = 2131165385;

    public static final int disabled_alpha_material_light = 2131165386;

    public static final int highlight_alpha_material_colored = 2131165396;

    public static final int highlight_alpha_material_dark = 2131165397;

    public static final int highlight_alpha_material_light = 2131165398;

    public static final int hint_alpha_material_dark = 2131165399;

    public static final int hint_alpha_material_light = 2131165400;

    public static final int hint_pressed_alpha_material_dark = 2131165401;

    public static final int hint_pressed_alpha_material_light = 2131165402;

    /**
     * The notification group starts after a jump from 2131165402 to 2131165579 and then runs
     * without gaps up to 2131165593.
     */
    public static final int notification_action_icon_size = 2131165579;

    public static final int notification_action_text_size = 2131165580;

    public static final int notification_big_circle_margin = 2131165581;

    public static final int notification_content_margin_start = 2131165582;

    public static final int notification_large_icon_height = 2131165583;

    public static final int notification_large_icon_width = 2131165584;

    public static final int notification_main_column_padding_top = 2131165585;

    public static final int notification_media_narrow_margin = 2131165586;

    public static final int notification_right_icon_size = 2131165587;

    public static final int notification_right_side_padding_top = 2131165588;

    public static final int notification_small_icon_background_padding = 2131165589;

    public static final int notification_small_icon_size_as_large = 2131165590;

    public static final int notification_subtext_size = 2131165591;

    public static final int notification_top_pad = 2131165592;

    public static final int notification_top_pad_large_text = 2131165593;

    /**
     * Numbering resumes at 2131165620 after the notification group ends at 2131165593.
     */
    public static final int tooltip_corner_radius = 2131165620;

    public static final int tooltip_horizontal_padding = 2131165621;

    public static final int tooltip_margin = 2131165622;

    /**
     * The tooltip group mixes both forms. Corner radius, horizontal padding, margin and vertical
     * padding are constants. This field and three others are blank and get 2131165623, 2131165624,
     * 2131165626 and 2131165627 in the static block.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131165625;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each blank final declared above is assigned here exactly once; dropping an assignment or
        // adding a second one stops the class from compiling. Because these fields are not
        // constant expressions, they cannot be used as switch case labels or as annotation element
        // values.
        abc_action_bar_stacked_max_height = 2131165247;
        abc_action_bar_stacked_tab_max_width = 2131165248;
        abc_cascading_menus_min_smallest_width = 2131165260;
        abc_config_prefDialogWidth = 2131165261;
        abc_dropdownitem_icon_width = 2131165279;
        abc_dropdownitem_text_padding_left = 2131165280;
        abc_search_view_preferred_height = 2131165292;
        abc_search_view_preferred_width = 2131165293;
        tooltip_precise_anchor_extra_offset = 2131165623;
        tooltip_precise_anchor_threshold = 2131165624;
        // No assignment reads another field, so their order has no effect. They follow declaration
        // order, and 2131165627 on the next line is the highest identifier in the class.
        tooltip_y_offset_non_touch = 2131165626;
        tooltip_y_offset_touch = 2131165627;
    }
}
