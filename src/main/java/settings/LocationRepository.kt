package settings

import app.tasks.api.TaskApi

/**
 * The location endpoints of TaskApi for the tracking screen's presenter (app.giftcard.ScreenPresenter
 * kind 8): LocationUpdateCallback 1 sends profile/dynamic_location and updateGpsStatus sends
 * profile/gps_status, both through service.api.
 */
class LocationRepository(@JvmField val api: TaskApi) {
    /** Callers reach the API as `service.api`; this repository is its own service. */
    val service: LocationRepository get() = this
}
