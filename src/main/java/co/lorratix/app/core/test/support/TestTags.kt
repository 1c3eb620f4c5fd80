/*
 * Collects string tags for UI elements in one object in the main source set, so app code can use
 * them as well as tests. Entries are const vals, which Kotlin inlines at each use site, so
 * changing a value needs every module that uses it rebuilt. The values are all distinct, yet
 * several are prefixes of others, so lookups that match by prefix rather than exact text can hit
 * more than one element.
 */
package co.lorratix.app.core.test.support

object TestTags {
    /**
     * Unlike the other screen tags, this value has no "_screen" suffix.
     */
    const val ITEM_DETAIL_SCREEN = "item_detail"
    const val CONTACTS_SCREEN = "contacts_screen"
    const val CONTACT_LIST = "contact_list"
    /**
     * The value ends in a colon and does not follow the snake-case style of its neighbours; text
     * appended after the colon keeps each item's tag apart.
     */
    const val CONTACT_LIST_ITEM_ = "AndroidContactData:"
    const val CONTACTS_DETAIL_TYPE_LABEL_SELECTION = "contacts_detail_type_label_selection"
    /**
     * Starts with the whole CONTACTS_DETAIL_TYPE_LABEL_SELECTION value, so a prefix match on that
     * tag also matches these buttons.
     */
    const val CONTACTS_DETAIL_TYPE_LABEL_SELECTION_BUTTON_ =
            "contacts_detail_type_label_selection_button_"
    const val CONTACTS_OVERVIEW_FILTER_BAR = "contacts_overview_filter_bar"
    const val CONTACTS_OVERVIEW_SCROLLBAR = "contacts_overview_scrollbar"
    const val CONTACTS_OVERVIEW_SCROLLBAR_INDICATOR_BUBBLE_ =
            "contacts_overview_scrollbar_indicator_bubble_"
    const val CONTACTS_OVERVIEW_SCROLLBAR_INDICATOR_ICON_ =
            "contacts_overview_scrollbar_indicator_icon_"
    const val TAB_BAR = "tab_bar"
    /**
     * Starts with "tab_bar", the value of TAB_BAR, which therefore matches this too under prefix
     * matching.
     */
    const val TAB_BAR_BUTTON_ = "tab_bar_button_"

    const val HINT_TEXT_FIELD_BASIC_TEXT_FIELD = "hint_text_field_basic_text_field"

    const val BOTTOM_BAR_SAFE_ZONE_SPACER = "bottom_bar_safe_zone_spacer"
    const val RECENT_MESSAGES_COMPONENT = "recent_messages_component"
    const val RESPONSE_TEXT_FIELD = "response_text_field"
    const val RESPONSE_ACTION_BUTTON = "response_action_button"
    const val RESPONSE_ACTION_OPTION_BUTTON = "response_action_option_button"

    const val SETTINGS_SCREEN = "settings_screen"
    /**
     * Ends with a colon even though the name has no trailing underscore, like CONTACT_LIST_ITEM_.
     */
    const val MESSAGE_ITEM_COMPONENT = "message_item_component:"
    const val FLAGS_TIMELINE_SCREEN = "flags_timeline_screen"
    const val NOTIFICATION_ACCESS_PERMISSION_PROMPT = "notification_access_permission_prompt"
    const val NOTIFICATION_POST_PERMISSION_PROMPT = "notification_post_permission_prompt"
    const val POWER_MANAGEMENT_PROMPT = "power_management_prompt"
    const val SUBSCRIPTION_SCREEN = "subscription_screen"
    const val WIDGET_SCREEN = "widget_screen"
    /**
     * This value begins each FLAGS_NEW_MESSAGE_FORM_ tag that follows, so only an exact match
     * singles out the form itself.
     */
    const val FLAGS_NEW_MESSAGE_FORM = "flags_new_message_form"
    const val FLAGS_NEW_MESSAGE_FORM_TAB_BAR = "flags_new_message_form_tab_bar"
    /**
     * Named as a prefix, yet its value has no trailing separator, so a suffix appended to it runs
     * straight on.
     */
    const val FLAGS_NEW_MESSAGE_FORM_TAB_BAR_SELECTED_LABEL_PREFIX =
            "flags_new_message_form_tab_bar_selected_label_prefix"
    const val FLAGS_NEW_MESSAGE_FORM_MESSAGE_INPUT = "flags_new_message_form_message_input"
    const val FLAGS_NEW_MESSAGE_FORM_FIXED_RESPONSE_OPTIONS =
            "flags_new_message_form_fixed_response_options"
    const val FLAGS_NEW_MESSAGE_FORM_SEND_BUTTON = "flags_new_message_form_send_button"
    /**
     * Uses "screen" where its neighbours use "form".
     */
    const val FLAGS_NEW_MESSAGE_SCREEN_NO_ACCOUNT_DIALOG =
            "flags_new_message_screen_no_account_dialog"
    const val FLAGS_NEW_MESSAGE_FORM_RESPONSE_OPTION_INPUT_ =
            "flags_new_message_form_response_option_input_"
    const val FLAGS_NEW_MESSAGE_FORM_RESPONSE_OPTION_EDIT_BUTTON_ =
            "flags_new_message_form_response_option_edit_button_"
    const val FLAGS_NEW_MESSAGE_FORM_RESPONSE_OPTION_CLEAR_BUTTON_ =
            "flags_new_message_form_response_option_clear_button_"
    const val FLAGS_NEW_MESSAGE_FORM_RESPONSE_OPTION_DELETE_BUTTON_ =
            "flags_new_message_form_response_option_delete_button_"

    const val FLAGS_SHARE_LOCATION_SCREEN = "flags_share_location_screen"
    const val FLAGS_SHARE_ETA_SCREEN = "flags_share_eta_screen"
    const val FLAGS_INVITE_SCREEN = "flags_invite_screen"
    const val FLAGS_INVITE_CONTACT_SCREEN_NO_ACCOUNT_DIALOG =
            "flags_invite_contact_screen_no_account_dialog"
    const val FLAGS_CONTACTS_SCREEN = "flags_contacts_screen"
    /**
     * Prefix of each FLAGS_INVITE_FORM_ value below.
     */
    const val FLAGS_INVITE_FORM = "flags_invite_form"
    const val FLAGS_INVITE_FORM_TAB_BAR = "flags_invite_form_tab_bar"
    const val FLAGS_INVITE_FORM_MESSAGE_INPUT = "flags_invite_form_message_input"
    const val FLAGS_INVITE_FORM_SEND_BUTTON = "flags_invite_form_send_button"
    /**
     * The value omits "sms", so it cannot be rebuilt from the constant's name.
     */
    const val FLAGS_SMS_CONFIRMATION_SCREEN = "flags_confirmation_screen"
    const val FLAGS_SMS_CONFIRMATION_FORM = "flags_sms_confirmation_form"
    /**
     * The value says "confirm" where the name says "apply".
     */
    const val FLAGS_SMS_CONFIRMATION_SCREEN_APPLY_BUTTON = "flags_sms_confirmation_screen_confirm_button"
    /**
     * Also a prefix of the next constant's value, which only adds a trailing underscore.
     */
    const val FLAGS_SMS_CONFIRMATION_SCREEN_BASIC_TEXT_FIELD_TEXT_INPUT =
            "flags_sms_confirmation_screen_basic_text_field_text_input"
    const val FLAGS_SMS_CONFIRMATION_SCREEN_BASIC_TEXT_FIELD_TEXT_INPUT_ =
            "flags_sms_confirmation_screen_basic_text_field_text_input_"
    const val FLAGS_SMS_CONFIRMATION_SCREEN_SKIP_BUTTON = "flags_sms_confirmation_screen_skip_button"
    const val FLAGS_LOCATION_MAP_SCREEN = "flags_location_map_screen"
    const val TIMELINE_SCREEN = "timeline_screen"
    const val TIMELINE_ITEM_LIST = "timeline_item_list"
    const val PERSONAL_DATA_CONNECTED_APPS_SCREEN = "personal_data_connected_apps_screen"
    const val PERSONAL_DATA_FLAGS_MESSAGES_SCREEN = "personal_data_flags_messages_screen"
    const val SHARE_LOCATION_TIMEOUT_SCREEN = "share_location_timeout_screen"
    /**
     * The value ends in an underscore like the prefix tags, though its name has no trailing
     * underscore.
     */
    const val SHARE_LOCATION_TIMEOUT_OPTION = "share_location_timeout_option_"

    // Components
    const val CAR_CONNECTION_PANEL_IMAGE = "car_connection_panel_image_"
    const val CONTACT_BATCH_AVATAR_IMAGE_ = "contact_batch_avatar_image_"
    const val CONTACT_BATCH_AVATAR_TEXT_ = "contact_batch_avatar_text_"
    const val CONTACT_BATCH_LORRATIX_ = "contact_batch_lorratix_"

    /**
     * Its value starts with "flags_registration_screen", so FLAGS_REGISTRATION_SCREEN
     * prefix-matches these picker items as well as the registration fields below.
     */
    const val COUNTRY_CODE_PICKER_DIALOG_ITEM_ =
            "flags_registration_screen_country_code_picker_item_"
    const val FLAGS_REGISTRATION_SCREEN = "flags_registration_screen"
    const val FLAGS_REGISTRATION_FORM = "flags_registration_form"
    const val FLAGS_REGISTRATION_SCREEN_COUNTRY_CODE_DIAL_LABEL =
            "flags_registration_screen_country_code_dial_label"
    const val FLAGS_REGISTRATION_SCREEN_COUNTRY_CODE_PICKER_BUTTON =
            "flags_registration_screen_country_code_picker_button"
    const val FLAGS_REGISTRATION_SCREEN_PHONE_NUMBER_INPUT =
            "flags_registration_screen_phone_number_input"
    const val FLAGS_REGISTRATION_SCREEN_NEXT_BUTTON = "flags_registration_screen_next_button"
    const val FLAGS_REGISTRATION_SCREEN_SKIP_BUTTON = "flags_registration_screen_skip_button"
    /**
     * Prefix of the lazy column tag that follows.
     */
    const val COUNTRY_CODE_PICKER_DIALOG = "country_code_picker_dialog"
    const val COUNTRY_CODE_PICKER_DIALOG_LAZY_COLUMN =
            "country_code_picker_dialog_lazy_column"
    /**
     * Uses hyphens and a colon, a different format from the other tags.
     */
    const val FLAGS_PACKAGES_SCREEN_TOGGLE_ALL = "toggle-switch:all"
    /**
     * Prefix of PACKAGES_SCREEN_CONTINUE_BUTTON.
     */
    const val PACKAGES_SCREEN = "packages_screen"
    const val PACKAGES_SCREEN_CONTINUE_BUTTON = "packages_screen_continue_button"

    const val DEVICES_SCREEN = "devices_screen"
    const val DRIVE_STATUS_SCREEN = "drive_status_screen"
    const val SEARCH_SCREEN = "search_screen"
    const val SHOW_CONTACTS_SCREEN = "show_contacts_screen"
    const val PARKING_SCREEN = "parking_screen"
    const val BENEFITS_EXPLAINER_SCREEN = "benefits_explainer_screen"
    /**
     * Per-page tags share this underscore-ended prefix; BENEFITS_EXPLAINER_CAROUSEL below is a
     * prefix of it too.
     */
    const val BENEFITS_EXPLAINER_CAROUSEL_PAGE_ = "benefits_explainer_carousel_page_"
    /**
     * Prefix of both checkbox tags, but not of the accept and decline buttons, whose values start
     * with "term_screen".
     */
    const val TERMS_SCREEN = "terms_screen"
    const val TERMS_SCREEN_TERMS_AND_CONDITIONS_CHECKBOX =
            "terms_screen_terms_and_conditions_checkbox"
    const val TERMS_SCREEN_PRIVACY_POLICY_CHECKBOX = "terms_screen_privacy_policy_checkbox"
    const val TERM_SCREEN_ACCEPT_BUTTON = "term_screen_accept_button"
    const val TERM_SCREEN_DECLINE_BUTTON = "term_screen_decline_button"
    const val DECLINE_SCREEN = "decline_screen"
    const val DIGEST_SETTINGS_SCREEN = "digest_settings_screen"
    const val BENEFITS_EXPLAINER_CAROUSEL = "benefits_explainer_carousel"
    const val BENEFITS_EXPLAINER_CTA_BUTTON = "benefits_explainer_cta_button"
    /**
     * Distinct from TERM_SCREEN_DECLINE_BUTTON and DECLINE_SCREEN despite the similar names.
     */
    const val BENEFITS_EXPLAINER_DECLINE_BUTTON = "benefits_explainer_decline_button"
}
