package app.data

import app.setting.SettingRepository

/**
 * Holds the settings repository for MainPresenter; SettingFragment.changeLanguage sends the
 * language through [remoteSource]. Also named app.datasource.SettingDataSource at the call site.
 */
class DataSource(val remoteSource: SettingRepository)
