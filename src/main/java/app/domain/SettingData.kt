package app.domain

/**
 * The user's settings as the settings tab shows them, built by SettingDataMapper from
 * SettingDataResponse in this order (available_after_date, id, is_available,
 * is_push_notification_enabled). The names are the ones MainPresenter reads: [disabled] carries
 * is_available (true shows the "available now" text), [status] the date from which the user is
 * available, and [enabled] whether push notifications are on. Also named settingmodel.SettingModel.
 */
class SettingData(
    val status: String?,
    val id: Int,
    val disabled: Boolean?,
    val enabled: Boolean?
)
