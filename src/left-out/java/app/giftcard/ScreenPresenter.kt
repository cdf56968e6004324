// Left out of the build: the else branch (kind 10) of app.giftcard.ScreenPresenter.onCreate, a
// settings load whose callbacks callbacks.BundleCallback and settingsui.SettingsCallback the first
// commit does not hold; nothing constructs a kind 10 presenter.
            else -> {
                val repository = source as SettingsRepository
                // The bundle reaches BundleCallback unchecked, so it may be null here.
                repository.api.getSettings().map(SettingDataMapper(repository, 0)).subscribeOn(ioScheduler).observeOn(uiScheduler)
                    .subscribe(
                        SingleRequestSubscriber(
                            BundleCallback(29, bundle, this), SettingsCallback(0, this),
                            SettingsCallback(1, this), SettingsCallback(2, this)
                        )
                    )
            }
