/*
 * Holds the settings API client and an i_2 hub given at construction.
 */
package app.setting

import io.sentry.hints.i_2
import app.settings.SettingsApi

class SettingRepository(
    val api: SettingsApi,
    val hub: i_2
)
