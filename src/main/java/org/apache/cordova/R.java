package org.apache.cordova;

import app.nativebridge.StringTable;

public final class R {

    private R() {
    }

    public static final class id {
        public static int accessibility_action_clickable_span;

        public static int accessibility_custom_action_0;

        public static int accessibility_custom_action_1;

        public static int accessibility_custom_action_10;

        public static int accessibility_custom_action_11;

        public static int accessibility_custom_action_12;

        public static int accessibility_custom_action_13;

        public static int accessibility_custom_action_14;

        public static int accessibility_custom_action_15;

        public static int accessibility_custom_action_16;

        public static int accessibility_custom_action_17;

        public static int accessibility_custom_action_18;

        public static int accessibility_custom_action_19;

        public static int accessibility_custom_action_2;

        public static int accessibility_custom_action_20;

        public static int accessibility_custom_action_21;

        public static int accessibility_custom_action_22;

        public static int accessibility_custom_action_23;

        public static int accessibility_custom_action_24;

        public static int accessibility_custom_action_25;

        public static int accessibility_custom_action_26;

        public static int accessibility_custom_action_27;

        public static int accessibility_custom_action_28;

        public static int accessibility_custom_action_29;

        public static int accessibility_custom_action_3;

        public static int accessibility_custom_action_30;

        public static int accessibility_custom_action_31;

        public static int accessibility_custom_action_4;

        public static int accessibility_custom_action_5;

        public static int accessibility_custom_action_6;

        public static int accessibility_custom_action_7;

        public static int accessibility_custom_action_8;

        public static int accessibility_custom_action_9;

        public static int action_bar;

        public static int action_bar_activity_content;

        public static int action_bar_container;

        public static int action_bar_root;

        public static int action_bar_spinner;

        public static int action_bar_subtitle;

        public static int action_bar_title;

        public static int action_container;

        public static int action_context_bar;

        public static int action_divider;

        public static int action_image;

        public static int action_menu_divider;

        public static int action_menu_presenter;

        public static int action_mode_bar;

        public static int action_mode_bar_stub;

        public static int action_mode_close_button;

        public static int action_text;

        public static int actions;

        public static int activity_chooser_view_content;

        public static int add;

        public static int alertTitle;

        public static int async;

        public static int blocking;

        public static int buttonPanel;

        public static int checkbox;

        public static int checked;

        public static int chronometer;

        public static int content;

        public static int contentPanel;

        public static int custom;

        public static int customPanel;

        public static int decor_content_parent;

        public static int default_activity_button;

        public static int dialog_button;

        public static int edit_query;

        public static int expand_activities_button;

        public static int expanded_menu;

        public static int forever;

        public static int fragment_container_view_tag;

        public static int group_divider;

        public static int home;

        public static int icon;

        public static int icon_group;

        public static int image;

        public static int info;

        public static int italic;

        public static int line1;

        public static int line3;

        public static int listMode;

        public static int list_item;

        public static int message;

        public static int multiply;

        public static int none;

        public static int normal;

        public static int notification_background;

        public static int notification_main_column;

        public static int notification_main_column_container;

        public static int off;

        public static int on;

        public static int parentPanel;

        public static int progress_circular;

        public static int progress_horizontal;

        public static int radio;

        public static int right_icon;

        public static int right_side;

        public static int screen;

        public static int scrollIndicatorDown;

        public static int scrollIndicatorUp;

        public static int scrollView;

        public static int search_badge;

        public static int search_bar;

        public static int search_button;

        public static int search_close_btn;

        public static int search_edit_frame;

        public static int search_go_btn;

        public static int search_mag_icon;

        public static int search_plate;

        public static int search_src_text;

        public static int search_voice_btn;

        public static int select_dialog_listview;

        public static int shortcut;

        public static int spacer;

        public static int special_effects_controller_view_tag;

        public static int split_action_bar;

        public static int src_atop;

        public static int src_in;

        public static int src_over;

        public static int submenuarrow;

        public static int submit_area;

        public static int tabMode;

        public static int tag_accessibility_actions;

        public static int tag_accessibility_clickable_spans;

        public static int tag_accessibility_heading;

        public static int tag_accessibility_pane_title;

        public static int tag_on_apply_window_listener;

        public static int tag_on_receive_content_listener;

        public static int tag_on_receive_content_mime_types;

        public static int tag_screen_reader_focusable;

        public static int tag_state_description;

        public static int tag_transition_group;

        public static int tag_unhandled_key_event_manager;

        public static int tag_unhandled_key_listeners;

        public static int tag_window_insets_animation_callback;

        public static int text;

        public static int text2;

        public static int textSpacerNoButtons;

        public static int textSpacerNoTitle;

        public static int time;

        public static int title;

        public static int titleDividerNoCustom;

        public static int title_template;

        public static int topPanel;

        public static int unchecked;

        public static int uniform;

        public static int up;

        public static int view_tree_lifecycle_owner;

        public static int view_tree_saved_state_registry_owner;

        public static int view_tree_view_model_store_owner;

        public static int visible_removing_fragment_view_tag;

        public static int wrap_content;

        private id() {
        }

        static {
            StringTable.register(id.class, 20);
        }
    }

    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha;

        public static int abc_action_bar_item_background_material;

        public static int abc_btn_borderless_material;

        public static int abc_btn_check_material;

        public static int abc_btn_check_material_anim;

        public static int abc_btn_check_to_on_mtrl_000;

        public static int abc_btn_check_to_on_mtrl_015;

        public static int abc_btn_colored_material;

        public static int abc_btn_default_mtrl_shape;

        public static int abc_btn_radio_material;

        public static int abc_btn_radio_material_anim;

        public static int abc_btn_radio_to_on_mtrl_000;

        public static int abc_btn_radio_to_on_mtrl_015;

        public static int abc_btn_switch_to_on_mtrl_00001;

        public static int abc_btn_switch_to_on_mtrl_00012;

        public static int abc_cab_background_internal_bg;

        public static int abc_cab_background_top_material;

        public static int abc_cab_background_top_mtrl_alpha;

        public static int abc_control_background_material;

        public static int abc_dialog_material_background;

        public static int abc_edit_text_material;

        public static int abc_ic_ab_back_material;

        public static int abc_ic_arrow_drop_right_black_24dp;

        public static int abc_ic_clear_material;

        public static int abc_ic_commit_search_api_mtrl_alpha;

        public static int abc_ic_go_search_api_material;

        public static int abc_ic_menu_copy_mtrl_am_alpha;

        public static int abc_ic_menu_cut_mtrl_alpha;

        public static int abc_ic_menu_overflow_material;

        public static int abc_ic_menu_paste_mtrl_am_alpha;

        public static int abc_ic_menu_selectall_mtrl_alpha;

        public static int abc_ic_menu_share_mtrl_alpha;

        public static int abc_ic_search_api_material;

        public static int abc_ic_voice_search_api_material;

        public static int abc_item_background_holo_dark;

        public static int abc_item_background_holo_light;

        public static int abc_list_divider_material;

        public static int abc_list_divider_mtrl_alpha;

        public static int abc_list_focused_holo;

        public static int abc_list_longpressed_holo;

        public static int abc_list_pressed_holo_dark;

        public static int abc_list_pressed_holo_light;

        public static int abc_list_selector_background_transition_holo_dark;

        public static int abc_list_selector_background_transition_holo_light;

        public static int abc_list_selector_disabled_holo_dark;

        public static int abc_list_selector_disabled_holo_light;

        public static int abc_list_selector_holo_dark;

        public static int abc_list_selector_holo_light;

        public static int abc_menu_hardkey_panel_mtrl_mult;

        public static int abc_popup_background_mtrl_mult;

        public static int abc_ratingbar_indicator_material;

        public static int abc_ratingbar_material;

        public static int abc_ratingbar_small_material;

        public static int abc_scrubber_control_off_mtrl_alpha;

        public static int abc_scrubber_control_to_pressed_mtrl_000;

        public static int abc_scrubber_control_to_pressed_mtrl_005;

        public static int abc_scrubber_primary_mtrl_alpha;

        public static int abc_scrubber_track_mtrl_alpha;

        public static int abc_seekbar_thumb_material;

        public static int abc_seekbar_tick_mark_material;

        public static int abc_seekbar_track_material;

        public static int abc_spinner_mtrl_am_alpha;

        public static int abc_spinner_textfield_background_material;

        public static int abc_star_black_48dp;

        public static int abc_star_half_black_48dp;

        public static int abc_switch_thumb_material;

        public static int abc_switch_track_mtrl_alpha;

        public static int abc_tab_indicator_material;

        public static int abc_tab_indicator_mtrl_alpha;

        public static int abc_text_cursor_material;

        public static int abc_text_select_handle_left_mtrl;

        public static int abc_text_select_handle_middle_mtrl;

        public static int abc_text_select_handle_right_mtrl;

        public static int abc_textfield_activated_mtrl_alpha;

        public static int abc_textfield_default_mtrl_alpha;

        public static int abc_textfield_search_activated_mtrl_alpha;

        public static int abc_textfield_search_default_mtrl_alpha;

        public static int abc_textfield_search_material;

        public static int abc_vector_test;

        public static int btn_checkbox_checked_mtrl;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation;

        public static int btn_checkbox_unchecked_mtrl;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation;

        public static int btn_radio_off_mtrl;

        public static int btn_radio_off_to_on_mtrl_animation;

        public static int btn_radio_on_mtrl;

        public static int btn_radio_on_to_off_mtrl_animation;

        public static int notification_action_background;

        public static int notification_bg;

        public static int notification_bg_low;

        public static int notification_bg_low_normal;

        public static int notification_bg_low_pressed;

        public static int notification_bg_normal;

        public static int notification_bg_normal_pressed;

        public static int notification_icon_background;

        public static int notification_template_icon_bg;

        public static int notification_template_icon_low_bg;

        public static int notification_tile_bg;

        public static int notify_panel_notification_icon_bg;

        public static int tooltip_frame_dark;

        public static int tooltip_frame_light;

        private drawable() {
        }

        static {
            StringTable.register(drawable.class, 0);
        }
    }

    public static final class attr {
        public static int actionBarDivider;

        public static int actionBarItemBackground;

        public static int actionBarPopupTheme;

        public static int actionBarSize;

        public static int actionBarSplitStyle;

        public static int actionBarStyle;

        public static int actionBarTabBarStyle;

        public static int actionBarTabStyle;

        public static int actionBarTabTextStyle;

        public static int actionBarTheme;

        public static int actionBarWidgetTheme;

        public static int actionButtonStyle;

        public static int actionDropDownStyle;

        public static int actionLayout;

        public static int actionMenuTextAppearance;

        public static int actionMenuTextColor;

        public static int actionModeBackground;

        public static int actionModeCloseButtonStyle;

        public static int actionModeCloseContentDescription;

        public static int actionModeCloseDrawable;

        public static int actionModeCopyDrawable;

        public static int actionModeCutDrawable;

        public static int actionModeFindDrawable;

        public static int actionModePasteDrawable;

        public static int actionModePopupWindowStyle;

        public static int actionModeSelectAllDrawable;

        public static int actionModeShareDrawable;

        public static int actionModeSplitBackground;

        public static int actionModeStyle;

        public static int actionModeTheme;

        public static int actionModeWebSearchDrawable;

        public static int actionOverflowButtonStyle;

        public static int actionOverflowMenuStyle;

        public static int actionProviderClass;

        public static int actionViewClass;

        public static int activityChooserViewStyle;

        public static int alertDialogButtonGroupStyle;

        public static int alertDialogCenterButtons;

        public static int alertDialogStyle;

        public static int alertDialogTheme;

        public static int allowStacking;

        public static int alpha;

        public static int alphabeticModifiers;

        public static int arrowHeadLength;

        public static int arrowShaftLength;

        public static int autoCompleteTextViewStyle;

        public static int autoSizeMaxTextSize;

        public static int autoSizeMinTextSize;

        public static int autoSizePresetSizes;

        public static int autoSizeStepGranularity;

        public static int autoSizeTextType;

        public static int background;

        public static int backgroundSplit;

        public static int backgroundStacked;

        public static int backgroundTint;

        public static int backgroundTintMode;

        public static int barLength;

        public static int borderlessButtonStyle;

        public static int buttonBarButtonStyle;

        public static int buttonBarNegativeButtonStyle;

        public static int buttonBarNeutralButtonStyle;

        public static int buttonBarPositiveButtonStyle;

        public static int buttonBarStyle;

        public static int buttonCompat;

        public static int buttonGravity;

        public static int buttonIconDimen;

        public static int buttonPanelSideLayout;

        public static int buttonStyle;

        public static int buttonStyleSmall;

        public static int buttonTint;

        public static int buttonTintMode;

        public static int checkboxStyle;

        public static int checkedTextViewStyle;

        public static int closeIcon;

        public static int closeItemLayout;

        public static int collapseContentDescription;

        public static int collapseIcon;

        public static int color;

        public static int colorAccent;

        public static int colorBackgroundFloating;

        public static int colorButtonNormal;

        public static int colorControlActivated;

        public static int colorControlHighlight;

        public static int colorControlNormal;

        public static int colorError;

        public static int colorPrimary;

        public static int colorPrimaryDark;

        public static int colorSwitchThumbNormal;

        public static int commitIcon;

        public static int contentDescription;

        public static int contentInsetEnd;

        public static int contentInsetEndWithActions;

        public static int contentInsetLeft;

        public static int contentInsetRight;

        public static int contentInsetStart;

        public static int contentInsetStartWithNavigation;

        public static int controlBackground;

        public static int customNavigationLayout;

        public static int defaultQueryHint;

        public static int dialogCornerRadius;

        public static int dialogPreferredPadding;

        public static int dialogTheme;

        public static int displayOptions;

        public static int divider;

        public static int dividerHorizontal;

        public static int dividerPadding;

        public static int dividerVertical;

        public static int drawableBottomCompat;

        public static int drawableEndCompat;

        public static int drawableLeftCompat;

        public static int drawableRightCompat;

        public static int drawableSize;

        public static int drawableStartCompat;

        public static int drawableTint;

        public static int drawableTintMode;

        public static int drawableTopCompat;

        public static int drawerArrowStyle;

        public static int dropDownListViewStyle;

        public static int dropdownListPreferredItemHeight;

        public static int editTextBackground;

        public static int editTextColor;

        public static int editTextStyle;

        public static int elevation;

        public static int expandActivityOverflowButtonDrawable;

        public static int firstBaselineToTopHeight;

        public static int font;

        public static int fontFamily;

        public static int fontProviderAuthority;

        public static int fontProviderCerts;

        public static int fontProviderFetchStrategy;

        public static int fontProviderFetchTimeout;

        public static int fontProviderPackage;

        public static int fontProviderQuery;

        public static int fontProviderSystemFontFamily;

        public static int fontStyle;

        public static int fontVariationSettings;

        public static int fontWeight;

        public static int gapBetweenBars;

        public static int goIcon;

        public static int height;

        public static int hideOnContentScroll;

        public static int homeAsUpIndicator;

        public static int homeLayout;

        public static int icon;

        public static int iconTint;

        public static int iconTintMode;

        public static int iconifiedByDefault;

        public static int imageButtonStyle;

        public static int indeterminateProgressStyle;

        public static int initialActivityCount;

        public static int isLightTheme;

        public static int itemPadding;

        public static int lastBaselineToBottomHeight;

        public static int layout;

        public static int lineHeight;

        public static int listChoiceBackgroundIndicator;

        public static int listChoiceIndicatorMultipleAnimated;

        public static int listChoiceIndicatorSingleAnimated;

        public static int listDividerAlertDialog;

        public static int listItemLayout;

        public static int listLayout;

        public static int listMenuViewStyle;

        public static int listPopupWindowStyle;

        public static int listPreferredItemHeight;

        public static int listPreferredItemHeightLarge;

        public static int listPreferredItemHeightSmall;

        public static int listPreferredItemPaddingEnd;

        public static int listPreferredItemPaddingLeft;

        public static int listPreferredItemPaddingRight;

        public static int listPreferredItemPaddingStart;

        public static int logo;

        public static int logoDescription;

        public static int maxButtonHeight;

        public static int measureWithLargestChild;

        public static int menu;

        public static int multiChoiceItemLayout;

        public static int navigationContentDescription;

        public static int navigationIcon;

        public static int navigationMode;

        public static int numericModifiers;

        public static int overlapAnchor;

        public static int paddingBottomNoButtons;

        public static int paddingEnd;

        public static int paddingStart;

        public static int paddingTopNoTitle;

        public static int panelBackground;

        public static int panelMenuListTheme;

        public static int panelMenuListWidth;

        public static int popupMenuStyle;

        public static int popupTheme;

        public static int popupWindowStyle;

        public static int preserveIconSpacing;

        public static int progressBarPadding;

        public static int progressBarStyle;

        public static int queryBackground;

        public static int queryHint;

        public static int radioButtonStyle;

        public static int ratingBarStyle;

        public static int ratingBarStyleIndicator;

        public static int ratingBarStyleSmall;

        public static int searchHintIcon;

        public static int searchIcon;

        public static int searchViewStyle;

        public static int seekBarStyle;

        public static int selectableItemBackground;

        public static int selectableItemBackgroundBorderless;

        public static int showAsAction;

        public static int showDividers;

        public static int showText;

        public static int showTitle;

        public static int singleChoiceItemLayout;

        public static int spinBars;

        public static int spinnerDropDownItemStyle;

        public static int spinnerStyle;

        public static int splitTrack;

        public static int srcCompat;

        public static int state_above_anchor;

        public static int subMenuArrow;

        public static int submitBackground;

        public static int subtitle;

        public static int subtitleTextAppearance;

        public static int subtitleTextColor;

        public static int subtitleTextStyle;

        public static int suggestionRowLayout;

        public static int switchMinWidth;

        public static int switchPadding;

        public static int switchStyle;

        public static int switchTextAppearance;

        public static int textAllCaps;

        public static int textAppearanceLargePopupMenu;

        public static int textAppearanceListItem;

        public static int textAppearanceListItemSecondary;

        public static int textAppearanceListItemSmall;

        public static int textAppearancePopupMenuHeader;

        public static int textAppearanceSearchResultSubtitle;

        public static int textAppearanceSearchResultTitle;

        public static int textAppearanceSmallPopupMenu;

        public static int textColorAlertDialogListItem;

        public static int textColorSearchUrl;

        public static int textLocale;

        public static int theme;

        public static int thickness;

        public static int thumbTextPadding;

        public static int thumbTint;

        public static int thumbTintMode;

        public static int tickMark;

        public static int tickMarkTint;

        public static int tickMarkTintMode;

        public static int tint;

        public static int tintMode;

        public static int title;

        public static int titleMargin;

        public static int titleMarginBottom;

        public static int titleMarginEnd;

        public static int titleMarginStart;

        public static int titleMarginTop;

        public static int titleMargins;

        public static int titleTextAppearance;

        public static int titleTextColor;

        public static int titleTextStyle;

        public static int toolbarNavigationButtonStyle;

        public static int toolbarStyle;

        public static int tooltipForegroundColor;

        public static int tooltipFrameBackground;

        public static int tooltipText;

        public static int track;

        public static int trackTint;

        public static int trackTintMode;

        public static int ttcIndex;

        public static int viewInflaterClass;

        public static int voiceIcon;

        public static int windowActionBar;

        public static int windowActionBarOverlay;

        public static int windowActionModeOverlay;

        public static int windowFixedHeightMajor;

        public static int windowFixedHeightMinor;

        public static int windowFixedWidthMajor;

        public static int windowFixedWidthMinor;

        public static int windowMinWidthMajor;

        public static int windowMinWidthMinor;

        public static int windowNoTitle;

        private attr() {
        }

        static {
            StringTable.register(attr.class, 18);
        }
    }

    public static final class style {
        public static int AlertDialog_AppCompat;

        public static int AlertDialog_AppCompat_Light;

        public static int Animation_AppCompat_Dialog;

        public static int Animation_AppCompat_DropDownUp;

        public static int Animation_AppCompat_Tooltip;

        public static int Base_AlertDialog_AppCompat;

        public static int Base_AlertDialog_AppCompat_Light;

        public static int Base_Animation_AppCompat_Dialog;

        public static int Base_Animation_AppCompat_DropDownUp;

        public static int Base_Animation_AppCompat_Tooltip;

        public static int Base_DialogWindowTitleBackground_AppCompat;

        public static int Base_DialogWindowTitle_AppCompat;

        public static int Base_TextAppearance_AppCompat;

        public static int Base_TextAppearance_AppCompat_Body1;

        public static int Base_TextAppearance_AppCompat_Body2;

        public static int Base_TextAppearance_AppCompat_Button;

        public static int Base_TextAppearance_AppCompat_Caption;

        public static int Base_TextAppearance_AppCompat_Display1;

        public static int Base_TextAppearance_AppCompat_Display2;

        public static int Base_TextAppearance_AppCompat_Display3;

        public static int Base_TextAppearance_AppCompat_Display4;

        public static int Base_TextAppearance_AppCompat_Headline;

        public static int Base_TextAppearance_AppCompat_Inverse;

        public static int Base_TextAppearance_AppCompat_Large;

        public static int Base_TextAppearance_AppCompat_Large_Inverse;

        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static int Base_TextAppearance_AppCompat_Medium;

        public static int Base_TextAppearance_AppCompat_Medium_Inverse;

        public static int Base_TextAppearance_AppCompat_Menu;

        public static int Base_TextAppearance_AppCompat_SearchResult;

        public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle;

        public static int Base_TextAppearance_AppCompat_SearchResult_Title;

        public static int Base_TextAppearance_AppCompat_Small;

        public static int Base_TextAppearance_AppCompat_Small_Inverse;

        public static int Base_TextAppearance_AppCompat_Subhead;

        public static int Base_TextAppearance_AppCompat_Subhead_Inverse;

        public static int Base_TextAppearance_AppCompat_Title;

        public static int Base_TextAppearance_AppCompat_Title_Inverse;

        public static int Base_TextAppearance_AppCompat_Tooltip;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title;

        public static int Base_TextAppearance_AppCompat_Widget_Button;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Colored;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse;

        public static int Base_TextAppearance_AppCompat_Widget_DropDownItem;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;

        public static int Base_TextAppearance_AppCompat_Widget_Switch;

        public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

        public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title;

        public static int Base_ThemeOverlay_AppCompat;

        public static int Base_ThemeOverlay_AppCompat_ActionBar;

        public static int Base_ThemeOverlay_AppCompat_Dark;

        public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar;

        public static int Base_ThemeOverlay_AppCompat_Dialog;

        public static int Base_ThemeOverlay_AppCompat_Dialog_Alert;

        public static int Base_ThemeOverlay_AppCompat_Light;

        public static int Base_Theme_AppCompat;

        public static int Base_Theme_AppCompat_CompactMenu;

        public static int Base_Theme_AppCompat_Dialog;

        public static int Base_Theme_AppCompat_DialogWhenLarge;

        public static int Base_Theme_AppCompat_Dialog_Alert;

        public static int Base_Theme_AppCompat_Dialog_FixedSize;

        public static int Base_Theme_AppCompat_Dialog_MinWidth;

        public static int Base_Theme_AppCompat_Light;

        public static int Base_Theme_AppCompat_Light_DarkActionBar;

        public static int Base_Theme_AppCompat_Light_Dialog;

        public static int Base_Theme_AppCompat_Light_DialogWhenLarge;

        public static int Base_Theme_AppCompat_Light_Dialog_Alert;

        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize;

        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth;

        public static int Base_V21_ThemeOverlay_AppCompat_Dialog;

        public static int Base_V21_Theme_AppCompat;

        public static int Base_V21_Theme_AppCompat_Dialog;

        public static int Base_V21_Theme_AppCompat_Light;

        public static int Base_V21_Theme_AppCompat_Light_Dialog;

        public static int Base_V22_Theme_AppCompat;

        public static int Base_V22_Theme_AppCompat_Light;

        public static int Base_V23_Theme_AppCompat;

        public static int Base_V23_Theme_AppCompat_Light;

        public static int Base_V26_Theme_AppCompat;

        public static int Base_V26_Theme_AppCompat_Light;

        public static int Base_V26_Widget_AppCompat_Toolbar;

        public static int Base_V28_Theme_AppCompat;

        public static int Base_V28_Theme_AppCompat_Light;

        public static int Base_V7_ThemeOverlay_AppCompat_Dialog;

        public static int Base_V7_Theme_AppCompat;

        public static int Base_V7_Theme_AppCompat_Dialog;

        public static int Base_V7_Theme_AppCompat_Light;

        public static int Base_V7_Theme_AppCompat_Light_Dialog;

        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView;

        public static int Base_V7_Widget_AppCompat_EditText;

        public static int Base_V7_Widget_AppCompat_Toolbar;

        public static int Base_Widget_AppCompat_ActionBar;

        public static int Base_Widget_AppCompat_ActionBar_Solid;

        public static int Base_Widget_AppCompat_ActionBar_TabBar;

        public static int Base_Widget_AppCompat_ActionBar_TabText;

        public static int Base_Widget_AppCompat_ActionBar_TabView;

        public static int Base_Widget_AppCompat_ActionButton;

        public static int Base_Widget_AppCompat_ActionButton_CloseMode;

        public static int Base_Widget_AppCompat_ActionButton_Overflow;

        public static int Base_Widget_AppCompat_ActionMode;

        public static int Base_Widget_AppCompat_ActivityChooserView;

        public static int Base_Widget_AppCompat_AutoCompleteTextView;

        public static int Base_Widget_AppCompat_Button;

        public static int Base_Widget_AppCompat_ButtonBar;

        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog;

        public static int Base_Widget_AppCompat_Button_Borderless;

        public static int Base_Widget_AppCompat_Button_Borderless_Colored;

        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static int Base_Widget_AppCompat_Button_Colored;

        public static int Base_Widget_AppCompat_Button_Small;

        public static int Base_Widget_AppCompat_CompoundButton_CheckBox;

        public static int Base_Widget_AppCompat_CompoundButton_RadioButton;

        public static int Base_Widget_AppCompat_CompoundButton_Switch;

        public static int Base_Widget_AppCompat_DrawerArrowToggle;

        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common;

        public static int Base_Widget_AppCompat_DropDownItem_Spinner;

        public static int Base_Widget_AppCompat_EditText;

        public static int Base_Widget_AppCompat_ImageButton;

        public static int Base_Widget_AppCompat_Light_ActionBar;

        public static int Base_Widget_AppCompat_Light_ActionBar_Solid;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabBar;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabView;

        public static int Base_Widget_AppCompat_Light_PopupMenu;

        public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_ListMenuView;

        public static int Base_Widget_AppCompat_ListPopupWindow;

        public static int Base_Widget_AppCompat_ListView;

        public static int Base_Widget_AppCompat_ListView_DropDown;

        public static int Base_Widget_AppCompat_ListView_Menu;

        public static int Base_Widget_AppCompat_PopupMenu;

        public static int Base_Widget_AppCompat_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_PopupWindow;

        public static int Base_Widget_AppCompat_ProgressBar;

        public static int Base_Widget_AppCompat_ProgressBar_Horizontal;

        public static int Base_Widget_AppCompat_RatingBar;

        public static int Base_Widget_AppCompat_RatingBar_Indicator;

        public static int Base_Widget_AppCompat_RatingBar_Small;

        public static int Base_Widget_AppCompat_SearchView;

        public static int Base_Widget_AppCompat_SearchView_ActionBar;

        public static int Base_Widget_AppCompat_SeekBar;

        public static int Base_Widget_AppCompat_SeekBar_Discrete;

        public static int Base_Widget_AppCompat_Spinner;

        public static int Base_Widget_AppCompat_Spinner_Underlined;

        public static int Base_Widget_AppCompat_TextView;

        public static int Base_Widget_AppCompat_TextView_SpinnerItem;

        public static int Base_Widget_AppCompat_Toolbar;

        public static int Base_Widget_AppCompat_Toolbar_Button_Navigation;

        public static int Platform_AppCompat;

        public static int Platform_AppCompat_Light;

        public static int Platform_ThemeOverlay_AppCompat;

        public static int Platform_ThemeOverlay_AppCompat_Dark;

        public static int Platform_ThemeOverlay_AppCompat_Light;

        public static int Platform_V21_AppCompat;

        public static int Platform_V21_AppCompat_Light;

        public static int Platform_V25_AppCompat;

        public static int Platform_V25_AppCompat_Light;

        public static int Platform_Widget_AppCompat_Spinner;

        public static int RtlOverlay_DialogWindowTitle_AppCompat;

        public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

        public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;

        public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;

        public static int TextAppearance_AppCompat;

        public static int TextAppearance_AppCompat_Body1;

        public static int TextAppearance_AppCompat_Body2;

        public static int TextAppearance_AppCompat_Button;

        public static int TextAppearance_AppCompat_Caption;

        public static int TextAppearance_AppCompat_Display1;

        public static int TextAppearance_AppCompat_Display2;

        public static int TextAppearance_AppCompat_Display3;

        public static int TextAppearance_AppCompat_Display4;

        public static int TextAppearance_AppCompat_Headline;

        public static int TextAppearance_AppCompat_Inverse;

        public static int TextAppearance_AppCompat_Large;

        public static int TextAppearance_AppCompat_Large_Inverse;

        public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle;

        public static int TextAppearance_AppCompat_Light_SearchResult_Title;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static int TextAppearance_AppCompat_Medium;

        public static int TextAppearance_AppCompat_Medium_Inverse;

        public static int TextAppearance_AppCompat_Menu;

        public static int TextAppearance_AppCompat_SearchResult_Subtitle;

        public static int TextAppearance_AppCompat_SearchResult_Title;

        public static int TextAppearance_AppCompat_Small;

        public static int TextAppearance_AppCompat_Small_Inverse;

        public static int TextAppearance_AppCompat_Subhead;

        public static int TextAppearance_AppCompat_Subhead_Inverse;

        public static int TextAppearance_AppCompat_Title;

        public static int TextAppearance_AppCompat_Title_Inverse;

        public static int TextAppearance_AppCompat_Tooltip;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;

        public static int TextAppearance_AppCompat_Widget_Button;

        public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

        public static int TextAppearance_AppCompat_Widget_Button_Colored;

        public static int TextAppearance_AppCompat_Widget_Button_Inverse;

        public static int TextAppearance_AppCompat_Widget_DropDownItem;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Header;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Large;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Small;

        public static int TextAppearance_AppCompat_Widget_Switch;

        public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

        public static int TextAppearance_Compat_Notification;

        public static int TextAppearance_Compat_Notification_Info;

        public static int TextAppearance_Compat_Notification_Line2;

        public static int TextAppearance_Compat_Notification_Time;

        public static int TextAppearance_Compat_Notification_Title;

        public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Title;

        public static int ThemeOverlay_AppCompat;

        public static int ThemeOverlay_AppCompat_ActionBar;

        public static int ThemeOverlay_AppCompat_Dark;

        public static int ThemeOverlay_AppCompat_Dark_ActionBar;

        public static int ThemeOverlay_AppCompat_DayNight;

        public static int ThemeOverlay_AppCompat_DayNight_ActionBar;

        public static int ThemeOverlay_AppCompat_Dialog;

        public static int ThemeOverlay_AppCompat_Dialog_Alert;

        public static int ThemeOverlay_AppCompat_Light;

        public static int Theme_AppCompat;

        public static int Theme_AppCompat_CompactMenu;

        public static int Theme_AppCompat_DayNight;

        public static int Theme_AppCompat_DayNight_DarkActionBar;

        public static int Theme_AppCompat_DayNight_Dialog;

        public static int Theme_AppCompat_DayNight_DialogWhenLarge;

        public static int Theme_AppCompat_DayNight_Dialog_Alert;

        public static int Theme_AppCompat_DayNight_Dialog_MinWidth;

        public static int Theme_AppCompat_DayNight_NoActionBar;

        public static int Theme_AppCompat_Dialog;

        public static int Theme_AppCompat_DialogWhenLarge;

        public static int Theme_AppCompat_Dialog_Alert;

        public static int Theme_AppCompat_Dialog_MinWidth;

        public static int Theme_AppCompat_Empty;

        public static int Theme_AppCompat_Light;

        public static int Theme_AppCompat_Light_DarkActionBar;

        public static int Theme_AppCompat_Light_Dialog;

        public static int Theme_AppCompat_Light_DialogWhenLarge;

        public static int Theme_AppCompat_Light_Dialog_Alert;

        public static int Theme_AppCompat_Light_Dialog_MinWidth;

        public static int Theme_AppCompat_Light_NoActionBar;

        public static int Theme_AppCompat_NoActionBar;

        public static int Widget_AppCompat_ActionBar;

        public static int Widget_AppCompat_ActionBar_Solid;

        public static int Widget_AppCompat_ActionBar_TabBar;

        public static int Widget_AppCompat_ActionBar_TabText;

        public static int Widget_AppCompat_ActionBar_TabView;

        public static int Widget_AppCompat_ActionButton;

        public static int Widget_AppCompat_ActionButton_CloseMode;

        public static int Widget_AppCompat_ActionButton_Overflow;

        public static int Widget_AppCompat_ActionMode;

        public static int Widget_AppCompat_ActivityChooserView;

        public static int Widget_AppCompat_AutoCompleteTextView;

        public static int Widget_AppCompat_Button;

        public static int Widget_AppCompat_ButtonBar;

        public static int Widget_AppCompat_ButtonBar_AlertDialog;

        public static int Widget_AppCompat_Button_Borderless;

        public static int Widget_AppCompat_Button_Borderless_Colored;

        public static int Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static int Widget_AppCompat_Button_Colored;

        public static int Widget_AppCompat_Button_Small;

        public static int Widget_AppCompat_CompoundButton_CheckBox;

        public static int Widget_AppCompat_CompoundButton_RadioButton;

        public static int Widget_AppCompat_CompoundButton_Switch;

        public static int Widget_AppCompat_DrawerArrowToggle;

        public static int Widget_AppCompat_DropDownItem_Spinner;

        public static int Widget_AppCompat_EditText;

        public static int Widget_AppCompat_ImageButton;

        public static int Widget_AppCompat_Light_ActionBar;

        public static int Widget_AppCompat_Light_ActionBar_Solid;

        public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse;

        public static int Widget_AppCompat_Light_ActionBar_TabBar;

        public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse;

        public static int Widget_AppCompat_Light_ActionBar_TabText;

        public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static int Widget_AppCompat_Light_ActionBar_TabView;

        public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse;

        public static int Widget_AppCompat_Light_ActionButton;

        public static int Widget_AppCompat_Light_ActionButton_CloseMode;

        public static int Widget_AppCompat_Light_ActionButton_Overflow;

        public static int Widget_AppCompat_Light_ActionMode_Inverse;

        public static int Widget_AppCompat_Light_ActivityChooserView;

        public static int Widget_AppCompat_Light_AutoCompleteTextView;

        public static int Widget_AppCompat_Light_DropDownItem_Spinner;

        public static int Widget_AppCompat_Light_ListPopupWindow;

        public static int Widget_AppCompat_Light_ListView_DropDown;

        public static int Widget_AppCompat_Light_PopupMenu;

        public static int Widget_AppCompat_Light_PopupMenu_Overflow;

        public static int Widget_AppCompat_Light_SearchView;

        public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar;

        public static int Widget_AppCompat_ListMenuView;

        public static int Widget_AppCompat_ListPopupWindow;

        public static int Widget_AppCompat_ListView;

        public static int Widget_AppCompat_ListView_DropDown;

        public static int Widget_AppCompat_ListView_Menu;

        public static int Widget_AppCompat_PopupMenu;

        public static int Widget_AppCompat_PopupMenu_Overflow;

        public static int Widget_AppCompat_PopupWindow;

        public static int Widget_AppCompat_ProgressBar;

        public static int Widget_AppCompat_ProgressBar_Horizontal;

        public static int Widget_AppCompat_RatingBar;

        public static int Widget_AppCompat_RatingBar_Indicator;

        public static int Widget_AppCompat_RatingBar_Small;

        public static int Widget_AppCompat_SearchView;

        public static int Widget_AppCompat_SearchView_ActionBar;

        public static int Widget_AppCompat_SeekBar;

        public static int Widget_AppCompat_SeekBar_Discrete;

        public static int Widget_AppCompat_Spinner;

        public static int Widget_AppCompat_Spinner_DropDown;

        public static int Widget_AppCompat_Spinner_DropDown_ActionBar;

        public static int Widget_AppCompat_Spinner_Underlined;

        public static int Widget_AppCompat_TextView;

        public static int Widget_AppCompat_TextView_SpinnerItem;

        public static int Widget_AppCompat_Toolbar;

        public static int Widget_AppCompat_Toolbar_Button_Navigation;

        public static int Widget_Compat_NotificationActionContainer;

        public static int Widget_Compat_NotificationActionText;

        private style() {
        }

        static {
            StringTable.register(style.class, 14);
        }
    }

    public static final class styleable {
        public static int ActionBarLayout_android_layout_gravity;

        public static int ActionBar_background;

        public static int ActionBar_backgroundSplit;

        public static int ActionBar_backgroundStacked;

        public static int ActionBar_contentInsetEnd;

        public static int ActionBar_contentInsetEndWithActions;

        public static int ActionBar_contentInsetLeft;

        public static int ActionBar_contentInsetRight;

        public static int ActionBar_contentInsetStart;

        public static int ActionBar_contentInsetStartWithNavigation;

        public static int ActionBar_customNavigationLayout;

        public static int ActionBar_displayOptions;

        public static int ActionBar_divider;

        public static int ActionBar_elevation;

        public static int ActionBar_height;

        public static int ActionBar_hideOnContentScroll;

        public static int ActionBar_homeAsUpIndicator;

        public static int ActionBar_homeLayout;

        public static int ActionBar_icon;

        public static int ActionBar_indeterminateProgressStyle;

        public static int ActionBar_itemPadding;

        public static int ActionBar_logo;

        public static int ActionBar_navigationMode;

        public static int ActionBar_popupTheme;

        public static int ActionBar_progressBarPadding;

        public static int ActionBar_progressBarStyle;

        public static int ActionBar_subtitle;

        public static int ActionBar_subtitleTextStyle;

        public static int ActionBar_title;

        public static int ActionBar_titleTextStyle;

        public static int ActionMenuItemView_android_minWidth;

        public static int ActionMode_background;

        public static int ActionMode_backgroundSplit;

        public static int ActionMode_closeItemLayout;

        public static int ActionMode_height;

        public static int ActionMode_subtitleTextStyle;

        public static int ActionMode_titleTextStyle;

        public static int ActivityChooserView_expandActivityOverflowButtonDrawable;

        public static int ActivityChooserView_initialActivityCount;

        public static int AlertDialog_android_layout;

        public static int AlertDialog_buttonIconDimen;

        public static int AlertDialog_buttonPanelSideLayout;

        public static int AlertDialog_listItemLayout;

        public static int AlertDialog_listLayout;

        public static int AlertDialog_multiChoiceItemLayout;

        public static int AlertDialog_showTitle;

        public static int AlertDialog_singleChoiceItemLayout;

        public static int AnimatedStateListDrawableCompat_android_constantSize;

        public static int AnimatedStateListDrawableCompat_android_dither;

        public static int AnimatedStateListDrawableCompat_android_enterFadeDuration;

        public static int AnimatedStateListDrawableCompat_android_exitFadeDuration;

        public static int AnimatedStateListDrawableCompat_android_variablePadding;

        public static int AnimatedStateListDrawableCompat_android_visible;

        public static int AnimatedStateListDrawableItem_android_drawable;

        public static int AnimatedStateListDrawableItem_android_id;

        public static int AnimatedStateListDrawableTransition_android_drawable;

        public static int AnimatedStateListDrawableTransition_android_fromId;

        public static int AnimatedStateListDrawableTransition_android_reversible;

        public static int AnimatedStateListDrawableTransition_android_toId;

        public static int AppCompatImageView_android_src;

        public static int AppCompatImageView_srcCompat;

        public static int AppCompatImageView_tint;

        public static int AppCompatImageView_tintMode;

        public static int AppCompatSeekBar_android_thumb;

        public static int AppCompatSeekBar_tickMark;

        public static int AppCompatSeekBar_tickMarkTint;

        public static int AppCompatSeekBar_tickMarkTintMode;

        public static int AppCompatTextHelper_android_drawableBottom;

        public static int AppCompatTextHelper_android_drawableEnd;

        public static int AppCompatTextHelper_android_drawableLeft;

        public static int AppCompatTextHelper_android_drawableRight;

        public static int AppCompatTextHelper_android_drawableStart;

        public static int AppCompatTextHelper_android_drawableTop;

        public static int AppCompatTextHelper_android_textAppearance;

        public static int AppCompatTextView_android_textAppearance;

        public static int AppCompatTextView_autoSizeMaxTextSize;

        public static int AppCompatTextView_autoSizeMinTextSize;

        public static int AppCompatTextView_autoSizePresetSizes;

        public static int AppCompatTextView_autoSizeStepGranularity;

        public static int AppCompatTextView_autoSizeTextType;

        public static int AppCompatTextView_drawableBottomCompat;

        public static int AppCompatTextView_drawableEndCompat;

        public static int AppCompatTextView_drawableLeftCompat;

        public static int AppCompatTextView_drawableRightCompat;

        public static int AppCompatTextView_drawableStartCompat;

        public static int AppCompatTextView_drawableTint;

        public static int AppCompatTextView_drawableTintMode;

        public static int AppCompatTextView_drawableTopCompat;

        public static int AppCompatTextView_emojiCompatEnabled;

        public static int AppCompatTextView_firstBaselineToTopHeight;

        public static int AppCompatTextView_fontFamily;

        public static int AppCompatTextView_fontVariationSettings;

        public static int AppCompatTextView_lastBaselineToBottomHeight;

        public static int AppCompatTextView_lineHeight;

        public static int AppCompatTextView_textAllCaps;

        public static int AppCompatTextView_textLocale;

        public static int AppCompatTheme_actionBarDivider;

        public static int AppCompatTheme_actionBarItemBackground;

        public static int AppCompatTheme_actionBarPopupTheme;

        public static int AppCompatTheme_actionBarSize;

        public static int AppCompatTheme_actionBarSplitStyle;

        public static int AppCompatTheme_actionBarStyle;

        public static int AppCompatTheme_actionBarTabBarStyle;

        public static int AppCompatTheme_actionBarTabStyle;

        public static int AppCompatTheme_actionBarTabTextStyle;

        public static int AppCompatTheme_actionBarTheme;

        public static int AppCompatTheme_actionBarWidgetTheme;

        public static int AppCompatTheme_actionButtonStyle;

        public static int AppCompatTheme_actionDropDownStyle;

        public static int AppCompatTheme_actionMenuTextAppearance;

        public static int AppCompatTheme_actionMenuTextColor;

        public static int AppCompatTheme_actionModeBackground;

        public static int AppCompatTheme_actionModeCloseButtonStyle;

        public static int AppCompatTheme_actionModeCloseContentDescription;

        public static int AppCompatTheme_actionModeCloseDrawable;

        public static int AppCompatTheme_actionModeCopyDrawable;

        public static int AppCompatTheme_actionModeCutDrawable;

        public static int AppCompatTheme_actionModeFindDrawable;

        public static int AppCompatTheme_actionModePasteDrawable;

        public static int AppCompatTheme_actionModePopupWindowStyle;

        public static int AppCompatTheme_actionModeSelectAllDrawable;

        public static int AppCompatTheme_actionModeShareDrawable;

        public static int AppCompatTheme_actionModeSplitBackground;

        public static int AppCompatTheme_actionModeStyle;

        public static int AppCompatTheme_actionModeTheme;

        public static int AppCompatTheme_actionModeWebSearchDrawable;

        public static int AppCompatTheme_actionOverflowButtonStyle;

        public static int AppCompatTheme_actionOverflowMenuStyle;

        public static int AppCompatTheme_activityChooserViewStyle;

        public static int AppCompatTheme_alertDialogButtonGroupStyle;

        public static int AppCompatTheme_alertDialogCenterButtons;

        public static int AppCompatTheme_alertDialogStyle;

        public static int AppCompatTheme_alertDialogTheme;

        public static int AppCompatTheme_android_windowAnimationStyle;

        public static int AppCompatTheme_android_windowIsFloating;

        public static int AppCompatTheme_autoCompleteTextViewStyle;

        public static int AppCompatTheme_borderlessButtonStyle;

        public static int AppCompatTheme_buttonBarButtonStyle;

        public static int AppCompatTheme_buttonBarNegativeButtonStyle;

        public static int AppCompatTheme_buttonBarNeutralButtonStyle;

        public static int AppCompatTheme_buttonBarPositiveButtonStyle;

        public static int AppCompatTheme_buttonBarStyle;

        public static int AppCompatTheme_buttonStyle;

        public static int AppCompatTheme_buttonStyleSmall;

        public static int AppCompatTheme_checkboxStyle;

        public static int AppCompatTheme_checkedTextViewStyle;

        public static int AppCompatTheme_colorAccent;

        public static int AppCompatTheme_colorBackgroundFloating;

        public static int AppCompatTheme_colorButtonNormal;

        public static int AppCompatTheme_colorControlActivated;

        public static int AppCompatTheme_colorControlHighlight;

        public static int AppCompatTheme_colorControlNormal;

        public static int AppCompatTheme_colorError;

        public static int AppCompatTheme_colorPrimary;

        public static int AppCompatTheme_colorPrimaryDark;

        public static int AppCompatTheme_colorSwitchThumbNormal;

        public static int AppCompatTheme_controlBackground;

        public static int AppCompatTheme_dialogCornerRadius;

        public static int AppCompatTheme_dialogPreferredPadding;

        public static int AppCompatTheme_dialogTheme;

        public static int AppCompatTheme_dividerHorizontal;

        public static int AppCompatTheme_dividerVertical;

        public static int AppCompatTheme_dropDownListViewStyle;

        public static int AppCompatTheme_dropdownListPreferredItemHeight;

        public static int AppCompatTheme_editTextBackground;

        public static int AppCompatTheme_editTextColor;

        public static int AppCompatTheme_editTextStyle;

        public static int AppCompatTheme_homeAsUpIndicator;

        public static int AppCompatTheme_imageButtonStyle;

        public static int AppCompatTheme_listChoiceBackgroundIndicator;

        public static int AppCompatTheme_listChoiceIndicatorMultipleAnimated;

        public static int AppCompatTheme_listChoiceIndicatorSingleAnimated;

        public static int AppCompatTheme_listDividerAlertDialog;

        public static int AppCompatTheme_listMenuViewStyle;

        public static int AppCompatTheme_listPopupWindowStyle;

        public static int AppCompatTheme_listPreferredItemHeight;

        public static int AppCompatTheme_listPreferredItemHeightLarge;

        public static int AppCompatTheme_listPreferredItemHeightSmall;

        public static int AppCompatTheme_listPreferredItemPaddingEnd;

        public static int AppCompatTheme_listPreferredItemPaddingLeft;

        public static int AppCompatTheme_listPreferredItemPaddingRight;

        public static int AppCompatTheme_listPreferredItemPaddingStart;

        public static int AppCompatTheme_panelBackground;

        public static int AppCompatTheme_panelMenuListTheme;

        public static int AppCompatTheme_panelMenuListWidth;

        public static int AppCompatTheme_popupMenuStyle;

        public static int AppCompatTheme_popupWindowStyle;

        public static int AppCompatTheme_radioButtonStyle;

        public static int AppCompatTheme_ratingBarStyle;

        public static int AppCompatTheme_ratingBarStyleIndicator;

        public static int AppCompatTheme_ratingBarStyleSmall;

        public static int AppCompatTheme_searchViewStyle;

        public static int AppCompatTheme_seekBarStyle;

        public static int AppCompatTheme_selectableItemBackground;

        public static int AppCompatTheme_selectableItemBackgroundBorderless;

        public static int AppCompatTheme_spinnerDropDownItemStyle;

        public static int AppCompatTheme_spinnerStyle;

        public static int AppCompatTheme_switchStyle;

        public static int AppCompatTheme_textAppearanceLargePopupMenu;

        public static int AppCompatTheme_textAppearanceListItem;

        public static int AppCompatTheme_textAppearanceListItemSecondary;

        public static int AppCompatTheme_textAppearanceListItemSmall;

        public static int AppCompatTheme_textAppearancePopupMenuHeader;

        public static int AppCompatTheme_textAppearanceSearchResultSubtitle;

        public static int AppCompatTheme_textAppearanceSearchResultTitle;

        public static int AppCompatTheme_textAppearanceSmallPopupMenu;

        public static int AppCompatTheme_textColorAlertDialogListItem;

        public static int AppCompatTheme_textColorSearchUrl;

        public static int AppCompatTheme_toolbarNavigationButtonStyle;

        public static int AppCompatTheme_toolbarStyle;

        public static int AppCompatTheme_tooltipForegroundColor;

        public static int AppCompatTheme_tooltipFrameBackground;

        public static int AppCompatTheme_viewInflaterClass;

        public static int AppCompatTheme_windowActionBar;

        public static int AppCompatTheme_windowActionBarOverlay;

        public static int AppCompatTheme_windowActionModeOverlay;

        public static int AppCompatTheme_windowFixedHeightMajor;

        public static int AppCompatTheme_windowFixedHeightMinor;

        public static int AppCompatTheme_windowFixedWidthMajor;

        public static int AppCompatTheme_windowFixedWidthMinor;

        public static int AppCompatTheme_windowMinWidthMajor;

        public static int AppCompatTheme_windowMinWidthMinor;

        public static int AppCompatTheme_windowNoTitle;

        public static int ButtonBarLayout_allowStacking;

        public static int ColorStateListItem_alpha;

        public static int ColorStateListItem_android_alpha;

        public static int ColorStateListItem_android_color;

        public static int ColorStateListItem_android_lStar;

        public static int ColorStateListItem_lStar;

        public static int CompoundButton_android_button;

        public static int CompoundButton_buttonCompat;

        public static int CompoundButton_buttonTint;

        public static int CompoundButton_buttonTintMode;

        public static int DrawerArrowToggle_arrowHeadLength;

        public static int DrawerArrowToggle_arrowShaftLength;

        public static int DrawerArrowToggle_barLength;

        public static int DrawerArrowToggle_color;

        public static int DrawerArrowToggle_drawableSize;

        public static int DrawerArrowToggle_gapBetweenBars;

        public static int DrawerArrowToggle_spinBars;

        public static int DrawerArrowToggle_thickness;

        public static int FontFamilyFont_android_font;

        public static int FontFamilyFont_android_fontStyle;

        public static int FontFamilyFont_android_fontVariationSettings;

        public static int FontFamilyFont_android_fontWeight;

        public static int FontFamilyFont_android_ttcIndex;

        public static int FontFamilyFont_font;

        public static int FontFamilyFont_fontStyle;

        public static int FontFamilyFont_fontVariationSettings;

        public static int FontFamilyFont_fontWeight;

        public static int FontFamilyFont_ttcIndex;

        public static int FontFamily_fontProviderAuthority;

        public static int FontFamily_fontProviderCerts;

        public static int FontFamily_fontProviderFetchStrategy;

        public static int FontFamily_fontProviderFetchTimeout;

        public static int FontFamily_fontProviderPackage;

        public static int FontFamily_fontProviderQuery;

        public static int FontFamily_fontProviderSystemFontFamily;

        public static int FragmentContainerView_android_name;

        public static int FragmentContainerView_android_tag;

        public static int Fragment_android_id;

        public static int Fragment_android_name;

        public static int Fragment_android_tag;

        public static int GradientColorItem_android_color;

        public static int GradientColorItem_android_offset;

        public static int GradientColor_android_centerColor;

        public static int GradientColor_android_centerX;

        public static int GradientColor_android_centerY;

        public static int GradientColor_android_endColor;

        public static int GradientColor_android_endX;

        public static int GradientColor_android_endY;

        public static int GradientColor_android_gradientRadius;

        public static int GradientColor_android_startColor;

        public static int GradientColor_android_startX;

        public static int GradientColor_android_startY;

        public static int GradientColor_android_tileMode;

        public static int GradientColor_android_type;

        public static int LinearLayoutCompat_Layout_android_layout_gravity;

        public static int LinearLayoutCompat_Layout_android_layout_height;

        public static int LinearLayoutCompat_Layout_android_layout_weight;

        public static int LinearLayoutCompat_Layout_android_layout_width;

        public static int LinearLayoutCompat_android_baselineAligned;

        public static int LinearLayoutCompat_android_baselineAlignedChildIndex;

        public static int LinearLayoutCompat_android_gravity;

        public static int LinearLayoutCompat_android_orientation;

        public static int LinearLayoutCompat_android_weightSum;

        public static int LinearLayoutCompat_divider;

        public static int LinearLayoutCompat_dividerPadding;

        public static int LinearLayoutCompat_measureWithLargestChild;

        public static int LinearLayoutCompat_showDividers;

        public static int ListPopupWindow_android_dropDownHorizontalOffset;

        public static int ListPopupWindow_android_dropDownVerticalOffset;

        public static int MenuGroup_android_checkableBehavior;

        public static int MenuGroup_android_enabled;

        public static int MenuGroup_android_id;

        public static int MenuGroup_android_menuCategory;

        public static int MenuGroup_android_orderInCategory;

        public static int MenuGroup_android_visible;

        public static int MenuItem_actionLayout;

        public static int MenuItem_actionProviderClass;

        public static int MenuItem_actionViewClass;

        public static int MenuItem_alphabeticModifiers;

        public static int MenuItem_android_alphabeticShortcut;

        public static int MenuItem_android_checkable;

        public static int MenuItem_android_checked;

        public static int MenuItem_android_enabled;

        public static int MenuItem_android_icon;

        public static int MenuItem_android_id;

        public static int MenuItem_android_menuCategory;

        public static int MenuItem_android_numericShortcut;

        public static int MenuItem_android_onClick;

        public static int MenuItem_android_orderInCategory;

        public static int MenuItem_android_title;

        public static int MenuItem_android_titleCondensed;

        public static int MenuItem_android_visible;

        public static int MenuItem_contentDescription;

        public static int MenuItem_iconTint;

        public static int MenuItem_iconTintMode;

        public static int MenuItem_numericModifiers;

        public static int MenuItem_showAsAction;

        public static int MenuItem_tooltipText;

        public static int MenuView_android_headerBackground;

        public static int MenuView_android_horizontalDivider;

        public static int MenuView_android_itemBackground;

        public static int MenuView_android_itemIconDisabledAlpha;

        public static int MenuView_android_itemTextAppearance;

        public static int MenuView_android_verticalDivider;

        public static int MenuView_android_windowAnimationStyle;

        public static int MenuView_preserveIconSpacing;

        public static int MenuView_subMenuArrow;

        public static int PopupWindowBackgroundState_state_above_anchor;

        public static int PopupWindow_android_popupAnimationStyle;

        public static int PopupWindow_android_popupBackground;

        public static int PopupWindow_overlapAnchor;

        public static int RecycleListView_paddingBottomNoButtons;

        public static int RecycleListView_paddingTopNoTitle;

        public static int SearchView_android_focusable;

        public static int SearchView_android_imeOptions;

        public static int SearchView_android_inputType;

        public static int SearchView_android_maxWidth;

        public static int SearchView_closeIcon;

        public static int SearchView_commitIcon;

        public static int SearchView_defaultQueryHint;

        public static int SearchView_goIcon;

        public static int SearchView_iconifiedByDefault;

        public static int SearchView_layout;

        public static int SearchView_queryBackground;

        public static int SearchView_queryHint;

        public static int SearchView_searchHintIcon;

        public static int SearchView_searchIcon;

        public static int SearchView_submitBackground;

        public static int SearchView_suggestionRowLayout;

        public static int SearchView_voiceIcon;

        public static int Spinner_android_dropDownWidth;

        public static int Spinner_android_entries;

        public static int Spinner_android_popupBackground;

        public static int Spinner_android_prompt;

        public static int Spinner_popupTheme;

        public static int StateListDrawableItem_android_drawable;

        public static int StateListDrawable_android_constantSize;

        public static int StateListDrawable_android_dither;

        public static int StateListDrawable_android_enterFadeDuration;

        public static int StateListDrawable_android_exitFadeDuration;

        public static int StateListDrawable_android_variablePadding;

        public static int StateListDrawable_android_visible;

        public static int SwitchCompat_android_textOff;

        public static int SwitchCompat_android_textOn;

        public static int SwitchCompat_android_thumb;

        public static int SwitchCompat_showText;

        public static int SwitchCompat_splitTrack;

        public static int SwitchCompat_switchMinWidth;

        public static int SwitchCompat_switchPadding;

        public static int SwitchCompat_switchTextAppearance;

        public static int SwitchCompat_thumbTextPadding;

        public static int SwitchCompat_thumbTint;

        public static int SwitchCompat_thumbTintMode;

        public static int SwitchCompat_track;

        public static int SwitchCompat_trackTint;

        public static int SwitchCompat_trackTintMode;

        public static int TextAppearance_android_fontFamily;

        public static int TextAppearance_android_shadowColor;

        public static int TextAppearance_android_shadowDx;

        public static int TextAppearance_android_shadowDy;

        public static int TextAppearance_android_shadowRadius;

        public static int TextAppearance_android_textColor;

        public static int TextAppearance_android_textColorHint;

        public static int TextAppearance_android_textColorLink;

        public static int TextAppearance_android_textFontWeight;

        public static int TextAppearance_android_textSize;

        public static int TextAppearance_android_textStyle;

        public static int TextAppearance_android_typeface;

        public static int TextAppearance_fontFamily;

        public static int TextAppearance_fontVariationSettings;

        public static int TextAppearance_textAllCaps;

        public static int TextAppearance_textLocale;

        public static int Toolbar_android_gravity;

        public static int Toolbar_android_minHeight;

        public static int Toolbar_buttonGravity;

        public static int Toolbar_collapseContentDescription;

        public static int Toolbar_collapseIcon;

        public static int Toolbar_contentInsetEnd;

        public static int Toolbar_contentInsetEndWithActions;

        public static int Toolbar_contentInsetLeft;

        public static int Toolbar_contentInsetRight;

        public static int Toolbar_contentInsetStart;

        public static int Toolbar_contentInsetStartWithNavigation;

        public static int Toolbar_logo;

        public static int Toolbar_logoDescription;

        public static int Toolbar_maxButtonHeight;

        public static int Toolbar_menu;

        public static int Toolbar_navigationContentDescription;

        public static int Toolbar_navigationIcon;

        public static int Toolbar_popupTheme;

        public static int Toolbar_subtitle;

        public static int Toolbar_subtitleTextAppearance;

        public static int Toolbar_subtitleTextColor;

        public static int Toolbar_title;

        public static int Toolbar_titleMargin;

        public static int Toolbar_titleMarginBottom;

        public static int Toolbar_titleMarginEnd;

        public static int Toolbar_titleMarginStart;

        public static int Toolbar_titleMarginTop;

        public static int Toolbar_titleMargins;

        public static int Toolbar_titleTextAppearance;

        public static int Toolbar_titleTextColor;

        public static int ViewBackgroundHelper_android_background;

        public static int ViewBackgroundHelper_backgroundTint;

        public static int ViewBackgroundHelper_backgroundTintMode;

        public static int ViewStubCompat_android_id;

        public static int ViewStubCompat_android_inflatedId;

        public static int ViewStubCompat_android_layout;

        public static int View_android_focusable;

        public static int View_android_theme;

        public static int View_paddingEnd;

        public static int View_paddingStart;

        public static int View_theme;

        public static int[] ActionBar;

        public static int[] ActionBarLayout;

        public static int[] ActionMenuItemView;

        public static int[] ActionMenuView;

        public static int[] ActionMode;

        public static int[] ActivityChooserView;

        public static int[] AlertDialog;

        public static int[] AnimatedStateListDrawableCompat;

        public static int[] AnimatedStateListDrawableItem;

        public static int[] AnimatedStateListDrawableTransition;

        public static int[] AppCompatImageView;

        public static int[] AppCompatSeekBar;

        public static int[] AppCompatTextHelper;

        public static int[] AppCompatTextView;

        public static int[] AppCompatTheme;

        public static int[] ButtonBarLayout;

        public static int[] ColorStateListItem;

        public static int[] CompoundButton;

        public static int[] DrawerArrowToggle;

        public static int[] FontFamily;

        public static int[] FontFamilyFont;

        public static int[] Fragment;

        public static int[] FragmentContainerView;

        public static int[] GradientColor;

        public static int[] GradientColorItem;

        public static int[] LinearLayoutCompat;

        public static int[] LinearLayoutCompat_Layout;

        public static int[] ListPopupWindow;

        public static int[] MenuGroup;

        public static int[] MenuItem;

        public static int[] MenuView;

        public static int[] PopupWindow;

        public static int[] PopupWindowBackgroundState;

        public static int[] RecycleListView;

        public static int[] SearchView;

        public static int[] Spinner;

        public static int[] StateListDrawable;

        public static int[] StateListDrawableItem;

        public static int[] SwitchCompat;

        public static int[] TextAppearance;

        public static int[] Toolbar;

        public static int[] View;

        public static int[] ViewBackgroundHelper;

        public static int[] ViewStubCompat;

        private styleable() {
        }

        static {
            StringTable.register(styleable.class, 5);
            ActionBar = new int[]{2130968630, 2130968632, 2130968633, 2130968679, 2130968680, 2130968681, 2130968682,
                    2130968683, 2130968684, 2130968687, 2130968692, 2130968693, 2130968712, 2130968732, 2130968733,
                    2130968734, 2130968735, 2130968736, 2130968744, 2130968747, 2130968774, 2130968782, 2130968795,
                    2130968800, 2130968801, 2130968840, 2130968843, 2130968871, 2130968880};
            ActionBarLayout = new int[]{16842931};
            ActionMenuItemView = new int[]{16843071};
            ActionMenuView = new int[0];
            ActionMode = new int[]{2130968630, 2130968632, 2130968660, 2130968732, 2130968843, 2130968880};
            ActivityChooserView = new int[]{2130968714, 2130968745};
            AlertDialog = new int[]{16842994, 2130968645, 2130968646, 2130968763, 2130968764, 2130968779, 2130968823,
                    2130968824};
            AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
            AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
            AppCompatImageView = new int[]{16843033, 2130968834, 2130968869, 2130968870};
            AppCompatSeekBar = new int[]{16843074, 2130968866, 2130968867, 2130968868};
            AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            AppCompatTextView = new int[]{16842804, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629,
                    2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705,
                    2130968713, 2130968717, 2130968719, 2130968728, 2130968750, 2130968758, 2130968849, 2130968860};
            AppCompatTheme = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                    2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                    2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
                    2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
                    2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617,
                    2130968624, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968648,
                    2130968649, 2130968655, 2130968656, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
                    2130968669, 2130968670, 2130968671, 2130968672, 2130968676, 2130968685, 2130968689, 2130968690,
                    2130968691, 2130968694, 2130968696, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
                    2130968734, 2130968742, 2130968759, 2130968760, 2130968761, 2130968762, 2130968765, 2130968766,
                    2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968790,
                    2130968791, 2130968792, 2130968794, 2130968796, 2130968805, 2130968806, 2130968807, 2130968808,
                    2130968813, 2130968816, 2130968817, 2130968818, 2130968826, 2130968827, 2130968847, 2130968850,
                    2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858,
                    2130968859, 2130968881, 2130968882, 2130968883, 2130968884, 2130968890, 2130968892, 2130968893,
                    2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901};
            ButtonBarLayout = new int[]{2130968618};
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968619, 2130968749};
            CompoundButton = new int[]{16843015, 2130968643, 2130968650, 2130968651};
            DrawerArrowToggle = new int[]{2130968622, 2130968623, 2130968636, 2130968663, 2130968701, 2130968730,
                    2130968825, 2130968862};
            FontFamily = new int[]{2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968718, 2130968727,
                    2130968728, 2130968729, 2130968889};
            Fragment = new int[]{16842755, 16842960, 16842961};
            FragmentContainerView = new int[]{16842755, 16842961};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968693, 2130968695,
                    2130968777, 2130968821};
            LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
            ListPopupWindow = new int[]{16843436, 16843437};
            MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                    16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968610, 2130968620,
                    2130968678, 2130968737, 2130968738, 2130968784, 2130968820, 2130968885};
            MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968798,
                    2130968838};
            PopupWindow = new int[]{16843126, 16843465, 2130968785};
            PopupWindowBackgroundState = new int[]{2130968836};
            RecycleListView = new int[]{2130968786, 2130968789};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968659, 2130968677, 2130968688,
                    2130968731, 2130968739, 2130968751, 2130968802, 2130968803, 2130968811, 2130968812, 2130968839,
                    2130968844, 2130968891};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130968795};
            StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            StateListDrawableItem = new int[]{16843161};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130968822, 2130968833, 2130968845, 2130968846,
                    2130968848, 2130968863, 2130968864, 2130968865, 2130968886, 2130968887, 2130968888};
            TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                    16843107, 16843108, 16843692, 16844165, 2130968719, 2130968728, 2130968849, 2130968860};
            Toolbar = new int[]{16842927, 16843072, 2130968644, 2130968661, 2130968662, 2130968679, 2130968680,
                    2130968681, 2130968682, 2130968683, 2130968684, 2130968774, 2130968775, 2130968776, 2130968778,
                    2130968780, 2130968781, 2130968795, 2130968840, 2130968841, 2130968842, 2130968871, 2130968872,
                    2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879};
            View = new int[]{16842752, 16842970, 2130968787, 2130968788, 2130968861};
            ViewBackgroundHelper = new int[]{16842964, 2130968634, 2130968635};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        }
    }

    public static final class anim {
        public static int abc_fade_in;

        public static int abc_fade_out;

        public static int abc_grow_fade_in_from_bottom;

        public static int abc_popup_enter;

        public static int abc_popup_exit;

        public static int abc_shrink_fade_out_from_bottom;

        public static int abc_slide_in_bottom;

        public static int abc_slide_in_top;

        public static int abc_slide_out_bottom;

        public static int abc_slide_out_top;

        public static int abc_tooltip_enter;

        public static int abc_tooltip_exit;

        public static int btn_checkbox_to_checked_box_inner_merged_animation;

        public static int btn_checkbox_to_checked_box_outer_merged_animation;

        public static int btn_checkbox_to_checked_icon_null_animation;

        public static int btn_checkbox_to_unchecked_box_inner_merged_animation;

        public static int btn_checkbox_to_unchecked_check_path_merged_animation;

        public static int btn_checkbox_to_unchecked_icon_null_animation;

        public static int btn_radio_to_off_mtrl_dot_group_animation;

        public static int btn_radio_to_off_mtrl_ring_outer_animation;

        public static int btn_radio_to_off_mtrl_ring_outer_path_animation;

        public static int btn_radio_to_on_mtrl_dot_group_animation;

        public static int btn_radio_to_on_mtrl_ring_outer_animation;

        public static int btn_radio_to_on_mtrl_ring_outer_path_animation;

        public static int fragment_fast_out_extra_slow_in;

        private anim() {
        }

        static {
            StringTable.register(anim.class, 12);
        }
    }

    public static final class animator {
        public static int fragment_close_enter;

        public static int fragment_close_exit;

        public static int fragment_fade_enter;

        public static int fragment_fade_exit;

        public static int fragment_open_enter;

        public static int fragment_open_exit;

        private animator() {
        }

        static {
            StringTable.register(animator.class, 137);
        }
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs;

        public static int abc_config_actionMenuItemAllCaps;

        private bool() {
        }

        static {
            StringTable.register(bool.class, 167);
        }
    }

    public static final class color {
        public static int abc_background_cache_hint_selector_material_dark;

        public static int abc_background_cache_hint_selector_material_light;

        public static int abc_btn_colored_borderless_text_material;

        public static int abc_btn_colored_text_material;

        public static int abc_color_highlight_material;

        public static int abc_decor_view_status_guard;

        public static int abc_decor_view_status_guard_light;

        public static int abc_hint_foreground_material_dark;

        public static int abc_hint_foreground_material_light;

        public static int abc_primary_text_disable_only_material_dark;

        public static int abc_primary_text_disable_only_material_light;

        public static int abc_primary_text_material_dark;

        public static int abc_primary_text_material_light;

        public static int abc_search_url_text;

        public static int abc_search_url_text_normal;

        public static int abc_search_url_text_pressed;

        public static int abc_search_url_text_selected;

        public static int abc_secondary_text_material_dark;

        public static int abc_secondary_text_material_light;

        public static int abc_tint_btn_checkable;

        public static int abc_tint_default;

        public static int abc_tint_edittext;

        public static int abc_tint_seek_thumb;

        public static int abc_tint_spinner;

        public static int abc_tint_switch_track;

        public static int accent_material_dark;

        public static int accent_material_light;

        public static int androidx_core_ripple_material_light;

        public static int androidx_core_secondary_text_default_material_light;

        public static int background_floating_material_dark;

        public static int background_floating_material_light;

        public static int background_material_dark;

        public static int background_material_light;

        public static int bright_foreground_disabled_material_dark;

        public static int bright_foreground_disabled_material_light;

        public static int bright_foreground_inverse_material_dark;

        public static int bright_foreground_inverse_material_light;

        public static int bright_foreground_material_dark;

        public static int bright_foreground_material_light;

        public static int button_material_dark;

        public static int button_material_light;

        public static int dim_foreground_disabled_material_dark;

        public static int dim_foreground_disabled_material_light;

        public static int dim_foreground_material_dark;

        public static int dim_foreground_material_light;

        public static int error_color_material_dark;

        public static int error_color_material_light;

        public static int foreground_material_dark;

        public static int foreground_material_light;

        public static int highlighted_text_material_dark;

        public static int highlighted_text_material_light;

        public static int material_blue_grey_800;

        public static int material_blue_grey_900;

        public static int material_blue_grey_950;

        public static int material_deep_teal_200;

        public static int material_deep_teal_500;

        public static int material_grey_100;

        public static int material_grey_300;

        public static int material_grey_50;

        public static int material_grey_600;

        public static int material_grey_800;

        public static int material_grey_850;

        public static int material_grey_900;

        public static int notification_action_color_filter;

        public static int notification_icon_bg_color;

        public static int primary_dark_material_dark;

        public static int primary_dark_material_light;

        public static int primary_material_dark;

        public static int primary_material_light;

        public static int primary_text_default_material_dark;

        public static int primary_text_default_material_light;

        public static int primary_text_disabled_material_dark;

        public static int primary_text_disabled_material_light;

        public static int ripple_material_dark;

        public static int ripple_material_light;

        public static int secondary_text_default_material_dark;

        public static int secondary_text_default_material_light;

        public static int secondary_text_disabled_material_dark;

        public static int secondary_text_disabled_material_light;

        public static int switch_thumb_disabled_material_dark;

        public static int switch_thumb_disabled_material_light;

        public static int switch_thumb_material_dark;

        public static int switch_thumb_material_light;

        public static int switch_thumb_normal_material_dark;

        public static int switch_thumb_normal_material_light;

        public static int tooltip_background_dark;

        public static int tooltip_background_light;

        private color() {
        }

        static {
            StringTable.register(color.class, 3);
        }
    }

    public static final class dimen {
        public static int abc_action_bar_content_inset_material;

        public static int abc_action_bar_content_inset_with_nav;

        public static int abc_action_bar_default_height_material;

        public static int abc_action_bar_default_padding_end_material;

        public static int abc_action_bar_default_padding_start_material;

        public static int abc_action_bar_elevation_material;

        public static int abc_action_bar_icon_vertical_padding_material;

        public static int abc_action_bar_overflow_padding_end_material;

        public static int abc_action_bar_overflow_padding_start_material;

        public static int abc_action_bar_stacked_max_height;

        public static int abc_action_bar_stacked_tab_max_width;

        public static int abc_action_bar_subtitle_bottom_margin_material;

        public static int abc_action_bar_subtitle_top_margin_material;

        public static int abc_action_button_min_height_material;

        public static int abc_action_button_min_width_material;

        public static int abc_action_button_min_width_overflow_material;

        public static int abc_alert_dialog_button_bar_height;

        public static int abc_alert_dialog_button_dimen;

        public static int abc_button_inset_horizontal_material;

        public static int abc_button_inset_vertical_material;

        public static int abc_button_padding_horizontal_material;

        public static int abc_button_padding_vertical_material;

        public static int abc_cascading_menus_min_smallest_width;

        public static int abc_config_prefDialogWidth;

        public static int abc_control_corner_material;

        public static int abc_control_inset_material;

        public static int abc_control_padding_material;

        public static int abc_dialog_corner_radius_material;

        public static int abc_dialog_fixed_height_major;

        public static int abc_dialog_fixed_height_minor;

        public static int abc_dialog_fixed_width_major;

        public static int abc_dialog_fixed_width_minor;

        public static int abc_dialog_list_padding_bottom_no_buttons;

        public static int abc_dialog_list_padding_top_no_title;

        public static int abc_dialog_min_width_major;

        public static int abc_dialog_min_width_minor;

        public static int abc_dialog_padding_material;

        public static int abc_dialog_padding_top_material;

        public static int abc_dialog_title_divider_material;

        public static int abc_disabled_alpha_material_dark;

        public static int abc_disabled_alpha_material_light;

        public static int abc_dropdownitem_icon_width;

        public static int abc_dropdownitem_text_padding_left;

        public static int abc_dropdownitem_text_padding_right;

        public static int abc_edit_text_inset_bottom_material;

        public static int abc_edit_text_inset_horizontal_material;

        public static int abc_edit_text_inset_top_material;

        public static int abc_floating_window_z;

        public static int abc_list_item_height_large_material;

        public static int abc_list_item_height_material;

        public static int abc_list_item_height_small_material;

        public static int abc_list_item_padding_horizontal_material;

        public static int abc_panel_menu_list_width;

        public static int abc_progress_bar_height_material;

        public static int abc_search_view_preferred_height;

        public static int abc_search_view_preferred_width;

        public static int abc_seekbar_track_background_height_material;

        public static int abc_seekbar_track_progress_height_material;

        public static int abc_select_dialog_padding_start_material;

        public static int abc_star_big;

        public static int abc_star_medium;

        public static int abc_star_small;

        public static int abc_switch_padding;

        public static int abc_text_size_body_1_material;

        public static int abc_text_size_body_2_material;

        public static int abc_text_size_button_material;

        public static int abc_text_size_caption_material;

        public static int abc_text_size_display_1_material;

        public static int abc_text_size_display_2_material;

        public static int abc_text_size_display_3_material;

        public static int abc_text_size_display_4_material;

        public static int abc_text_size_headline_material;

        public static int abc_text_size_large_material;

        public static int abc_text_size_medium_material;

        public static int abc_text_size_menu_header_material;

        public static int abc_text_size_menu_material;

        public static int abc_text_size_small_material;

        public static int abc_text_size_subhead_material;

        public static int abc_text_size_subtitle_material_toolbar;

        public static int abc_text_size_title_material;

        public static int abc_text_size_title_material_toolbar;

        public static int compat_button_inset_horizontal_material;

        public static int compat_button_inset_vertical_material;

        public static int compat_button_padding_horizontal_material;

        public static int compat_button_padding_vertical_material;

        public static int compat_control_corner_material;

        public static int compat_notification_large_icon_max_height;

        public static int compat_notification_large_icon_max_width;

        public static int disabled_alpha_material_dark;

        public static int disabled_alpha_material_light;

        public static int highlight_alpha_material_colored;

        public static int highlight_alpha_material_dark;

        public static int highlight_alpha_material_light;

        public static int hint_alpha_material_dark;

        public static int hint_alpha_material_light;

        public static int hint_pressed_alpha_material_dark;

        public static int hint_pressed_alpha_material_light;

        public static int notification_action_icon_size;

        public static int notification_action_text_size;

        public static int notification_big_circle_margin;

        public static int notification_content_margin_start;

        public static int notification_large_icon_height;

        public static int notification_large_icon_width;

        public static int notification_main_column_padding_top;

        public static int notification_media_narrow_margin;

        public static int notification_right_icon_size;

        public static int notification_right_side_padding_top;

        public static int notification_small_icon_background_padding;

        public static int notification_small_icon_size_as_large;

        public static int notification_subtext_size;

        public static int notification_top_pad;

        public static int notification_top_pad_large_text;

        public static int tooltip_corner_radius;

        public static int tooltip_horizontal_padding;

        public static int tooltip_margin;

        public static int tooltip_precise_anchor_extra_offset;

        public static int tooltip_precise_anchor_threshold;

        public static int tooltip_vertical_padding;

        public static int tooltip_y_offset_non_touch;

        public static int tooltip_y_offset_touch;

        private dimen() {
        }

        static {
            StringTable.register(dimen.class, 26);
        }
    }

    public static final class integer {
        public static int abc_config_activityDefaultDur;

        public static int abc_config_activityShortDur;

        public static int cancel_button_image_alpha;

        public static int config_tooltipAnimTime;

        public static int status_bar_notification_info_maxnum;

        private integer() {
        }

        static {
            StringTable.register(integer.class, 251);
        }
    }

    public static final class interpolator {
        public static int btn_checkbox_checked_mtrl_animation_interpolator_0;

        public static int btn_checkbox_checked_mtrl_animation_interpolator_1;

        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0;

        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1;

        public static int btn_radio_to_off_mtrl_animation_interpolator_0;

        public static int btn_radio_to_on_mtrl_animation_interpolator_0;

        public static int fast_out_slow_in;

        private interpolator() {
        }

        static {
            StringTable.register(interpolator.class, 9);
        }
    }

    public static final class layout {
        public static int abc_action_bar_title_item;

        public static int abc_action_bar_up_container;

        public static int abc_action_menu_item_layout;

        public static int abc_action_menu_layout;

        public static int abc_action_mode_bar;

        public static int abc_action_mode_close_item_material;

        public static int abc_activity_chooser_view;

        public static int abc_activity_chooser_view_list_item;

        public static int abc_alert_dialog_button_bar_material;

        public static int abc_alert_dialog_material;

        public static int abc_alert_dialog_title_material;

        public static int abc_cascading_menu_item_layout;

        public static int abc_dialog_title_material;

        public static int abc_expanded_menu_layout;

        public static int abc_list_menu_item_checkbox;

        public static int abc_list_menu_item_icon;

        public static int abc_list_menu_item_layout;

        public static int abc_list_menu_item_radio;

        public static int abc_popup_menu_header_item_layout;

        public static int abc_popup_menu_item_layout;

        public static int abc_screen_content_include;

        public static int abc_screen_simple;

        public static int abc_screen_simple_overlay_action_mode;

        public static int abc_screen_toolbar;

        public static int abc_search_dropdown_item_icons_2line;

        public static int abc_search_view;

        public static int abc_select_dialog_material;

        public static int abc_tooltip;

        public static int custom_dialog;

        public static int notification_action;

        public static int notification_action_tombstone;

        public static int notification_template_custom_big;

        public static int notification_template_icon_group;

        public static int notification_template_part_chronometer;

        public static int notification_template_part_time;

        public static int select_dialog_item_material;

        public static int select_dialog_multichoice_material;

        public static int select_dialog_singlechoice_material;

        public static int support_simple_spinner_dropdown_item;

        private layout() {
        }

        static {
            StringTable.register(layout.class, 46);
        }
    }

    public static final class string {
        public static int abc_action_bar_home_description;

        public static int abc_action_bar_up_description;

        public static int abc_action_menu_overflow_description;

        public static int abc_action_mode_done;

        public static int abc_activity_chooser_view_see_all;

        public static int abc_activitychooserview_choose_application;

        public static int abc_capital_off;

        public static int abc_capital_on;

        public static int abc_menu_alt_shortcut_label;

        public static int abc_menu_ctrl_shortcut_label;

        public static int abc_menu_delete_shortcut_label;

        public static int abc_menu_enter_shortcut_label;

        public static int abc_menu_function_shortcut_label;

        public static int abc_menu_meta_shortcut_label;

        public static int abc_menu_shift_shortcut_label;

        public static int abc_menu_space_shortcut_label;

        public static int abc_menu_sym_shortcut_label;

        public static int abc_prepend_shortcut_label;

        public static int abc_search_hint;

        public static int abc_searchview_description_clear;

        public static int abc_searchview_description_query;

        public static int abc_searchview_description_search;

        public static int abc_searchview_description_submit;

        public static int abc_searchview_description_voice;

        public static int abc_shareactionprovider_share_with;

        public static int abc_shareactionprovider_share_with_application;

        public static int abc_toolbar_collapse_description;

        public static int search_menu_title;

        public static int status_bar_notification_info_overflow;

        private string() {
        }

        static {
            StringTable.register(string.class, 24);
        }
    }
}
