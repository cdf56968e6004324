package app.usecase

import app.setting.SettingRepository

/**
 * The settings use cases, which R8 merged into one class told apart by a kind; no member reads
 * the kind, so it is not kept. Callers go through [repository] to the settings API: the settings tab
 * (MainPresenter) and the static pages (ScreenPresenter kind 5). Also named
 * app.setting.adapter.SettingRepositoryAdapter, settings.SettingsUseCase and
 * pages.StaticPagesRepository at the call sites.
 */
class SettingUseCase(val repository: SettingRepository, kind: Int)
