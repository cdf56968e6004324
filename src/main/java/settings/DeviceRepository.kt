package settings

/**
 * The second repository of the tracking presenter (app.giftcard.ScreenPresenter kind 8, held in
 * source). No caller reads anything from it, so it has no members.
 */
class DeviceRepository
