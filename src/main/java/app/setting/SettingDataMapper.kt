/*
 * Converts a SettingDataResponse into the domain SettingData for an Rx map step by copying
 * availableAfterDate, id, isAvailable and isPushNotificationEnabled in constructor order.
 */
package app.setting

import io.jalroren.data.features.setting.model.SettingDataResponse
import io.reactivex.functions.Function
import app.domain.SettingData as SettingModel

class SettingDataMapper(
    val settingRepository: SettingRepository,
    kind: Int
) : Function<SettingDataResponse, SettingModel> {
    override fun apply(response: SettingDataResponse): SettingModel {
        return SettingModel(
            response.availableAfterDate,
            response.id,
            response.isAvailable,
            response.isPushNotificationEnabled
        )
    }
}
