/*
 * Holds named int constants in one final class. The names are listed in sorted order, and the
 * values rise along the list. The values step by one through each run and jump between runs. As
 * static final primitives they are compile-time constants, so code that reads them carries the
 * values inlined when it is compiled.
 */
package app.res;

/**
 * Only static constants are declared here, so nothing in this class needs an instance.
 */
public final class StringResources {
	/**
	 * The Smooch_ run has 67 names, from 2131755009 here up to 2131755075 at
	 * Smooch_widthBreakpoint, each one more than the line above.
	 */
	public static final int Smooch_activityConversation = 2131755009;
	public static final int Smooch_btnChangeCard = 2131755010;
	public static final int Smooch_btnMenu = 2131755011;
	public static final int Smooch_btnPayNow = 2131755012;
	public static final int Smooch_btnPaymentCompleted = 2131755013;
	public static final int Smooch_btnSend = 2131755014;
	public static final int Smooch_chooseFile = 2131755015;
	public static final int Smooch_chooseFromLibrary = 2131755016;
	public static final int Smooch_chooseOption = 2131755017;
	public static final int Smooch_conversationLoadingText = 2131755018;
	public static final int Smooch_creditErrorMessage = 2131755019;
	public static final int Smooch_creditMessage = 2131755020;
	public static final int Smooch_errorCouldNotConnect = 2131755021;
	public static final int Smooch_errorDisplayImage = 2131755022;
	public static final int Smooch_errorFileTooLarge = 2131755023;
	public static final int Smooch_errorFileTypeRejected = 2131755024;
	public static final int Smooch_errorPostback = 2131755025;
	public static final int Smooch_errorSendingMessage = 2131755026;
	public static final int Smooch_errorUserOffline = 2131755027;
	public static final int Smooch_errorVirusDetected = 2131755028;
	public static final int Smooch_imageUploadPreviewNotAvailable = 2131755029;
	public static final int Smooch_imageUploadRetry = 2131755030;
	public static final int Smooch_imageUploadTapToView = 2131755031;
	public static final int Smooch_locationRetrieveFailed = 2131755032;
	public static final int Smooch_locationSendingFailed = 2131755033;
	public static final int Smooch_locationServicesDenied = 2131755034;
	public static final int Smooch_locationServicesDeniedTitle = 2131755035;
	public static final int Smooch_messageHint = 2131755036;
	public static final int Smooch_messageStatusDelivered = 2131755037;
	public static final int Smooch_messageStatusSeen = 2131755038;
	public static final int Smooch_notificationFallbackText = 2131755039;
	public static final int Smooch_openSettings = 2131755040;
	public static final int Smooch_problemGettingPhoto = 2131755041;
	public static final int Smooch_problemLaunchingCamera = 2131755042;
	public static final int Smooch_problemSavingPhoto = 2131755043;
	/**
	 * The four relativeTime names stay in name order, Day, Hour, JustNow, Minute, and their values
	 * follow that same order.
	 */
	public static final int Smooch_relativeTimeDay = 2131755044;
	public static final int Smooch_relativeTimeHour = 2131755045;
	public static final int Smooch_relativeTimeJustNow = 2131755046;
	public static final int Smooch_relativeTimeMinute = 2131755047;
	public static final int Smooch_retrievingFile = 2131755048;
	public static final int Smooch_savedCreditMessage = 2131755049;
	public static final int Smooch_send = 2131755050;
	public static final int Smooch_sendPhoto = 2131755051;
	public static final int Smooch_sendingMessage = 2131755052;
	/**
	 * The settings_ names sit inside the Smooch_ run in sorted position and continue its one-step
	 * numbering without a break.
	 */
	public static final int Smooch_settings_beforeNotificationIntent = 2131755053;
	public static final int Smooch_settings_chooseMediaMenuKey = 2131755054;
	public static final int Smooch_settings_conversationIdKey = 2131755055;
	public static final int Smooch_settings_fileProvider = 2131755056;
	public static final int Smooch_settings_notificationChannelId = 2131755057;
	public static final int Smooch_settings_notificationChannelName = 2131755058;
	public static final int Smooch_settings_notificationIntent = 2131755059;
	public static final int Smooch_settings_notificationTag = 2131755060;
	public static final int Smooch_settings_notificationTrigger = 2131755061;
	public static final int Smooch_settings_notificationTriggerKey = 2131755062;
	public static final int Smooch_settings_shareLocationMenuKey = 2131755063;
	public static final int Smooch_settings_shortTimestampFormat = 2131755064;
	public static final int Smooch_settings_takePhotoMenuKey = 2131755065;
	public static final int Smooch_settings_timestampFormat = 2131755066;
	public static final int Smooch_settings_uploadFileMenuKey = 2131755067;
	/**
	 * Numbering carries on from the settings_ names with no gap.
	 */
	public static final int Smooch_shareLocation = 2131755068;
	public static final int Smooch_startOfConversation = 2131755069;
	public static final int Smooch_takePhoto = 2131755070;
	public static final int Smooch_unsupportedActionType = 2131755071;
	public static final int Smooch_unsupportedMessageType = 2131755072;
	public static final int Smooch_webviewLoading = 2131755073;
	public static final int Smooch_welcome = 2131755074;
	public static final int Smooch_widthBreakpoint = 2131755075;
	/**
	 * The abc_ run has 27 names and runs without gaps from 2131755076 to 2131755102.
	 */
	public static final int abc_action_bar_home_description = 2131755076;
	public static final int abc_action_bar_up_description = 2131755077;
	public static final int abc_action_menu_overflow_description = 2131755078;
	public static final int abc_action_mode_done = 2131755079;
	public static final int abc_activity_chooser_view_see_all = 2131755080;
	public static final int abc_activitychooserview_choose_application = 2131755081;
	public static final int abc_capital_off = 2131755082;
	public static final int abc_capital_on = 2131755083;
	public static final int abc_menu_alt_shortcut_label = 2131755084;
	public static final int abc_menu_ctrl_shortcut_label = 2131755085;
	public static final int abc_menu_delete_shortcut_label = 2131755086;
	public static final int abc_menu_enter_shortcut_label = 2131755087;
	public static final int abc_menu_function_shortcut_label = 2131755088;
	public static final int abc_menu_meta_shortcut_label = 2131755089;
	public static final int abc_menu_shift_shortcut_label = 2131755090;
	public static final int abc_menu_space_shortcut_label = 2131755091;
	public static final int abc_menu_sym_shortcut_label = 2131755092;
	public static final int abc_prepend_shortcut_label = 2131755093;
	/**
	 * The searchview names follow abc_search_hint in sorted order and continue its numbering.
	 */
	public static final int abc_search_hint = 2131755094;
	public static final int abc_searchview_description_clear = 2131755095;
	public static final int abc_searchview_description_query = 2131755096;
	public static final int abc_searchview_description_search = 2131755097;
	public static final int abc_searchview_description_submit = 2131755098;
	public static final int abc_searchview_description_voice = 2131755099;
	public static final int abc_shareactionprovider_share_with = 2131755100;
	public static final int abc_shareactionprovider_share_with_application = 2131755101;
	public static final int abc_toolbar_collapse_description = 2131755102;
	/**
	 * Numbering jumps from 2131755102 to 2131755117 here, skipping fourteen values, then the
	 * common_ run's 18 names step by one up to 2131755134.
	 */
	public static final int common_google_play_services_enable_button = 2131755117;
	public static final int common_google_play_services_enable_text = 2131755118;
	public static final int common_google_play_services_enable_title = 2131755119;
	public static final int common_google_play_services_install_button = 2131755120;
	public static final int common_google_play_services_install_text = 2131755121;
	public static final int common_google_play_services_install_title = 2131755122;
	public static final int common_google_play_services_notification_channel_name = 2131755123;
	public static final int common_google_play_services_notification_ticker = 2131755124;
	public static final int common_google_play_services_unknown_issue = 2131755125;
	public static final int common_google_play_services_unsupported_text = 2131755126;
	public static final int common_google_play_services_update_button = 2131755127;
	public static final int common_google_play_services_update_text = 2131755128;
	public static final int common_google_play_services_update_title = 2131755129;
	public static final int common_google_play_services_updating_text = 2131755130;
	public static final int common_google_play_services_wear_update_text = 2131755131;
	/**
	 * The last two common_ names keep the one-step sequence after the common_google_play_services
	 * names.
	 */
	public static final int common_open_on_phone = 2131755132;
	public static final int common_signin_button_text = 2131755133;
	public static final int common_signin_button_text_long = 2131755134;
	/**
	 * Another jump, from 2131755134 to 2131755144, skipping nine values.
	 */
	public static final int fcm_fallback_notification_channel_label = 2131755144;
	/**
	 * A larger jump from 2131755144 to 2131755221.
	 */
	public static final int search_menu_title = 2131755221;
	/**
	 * One value, 2131755222, is skipped between these last two names.
	 */
	public static final int status_bar_notification_info_overflow = 2131755223;
}
