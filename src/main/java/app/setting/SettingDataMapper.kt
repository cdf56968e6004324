package app.setting

import io.jalroren.data.features.setting.model.SettingDataResponse
import mapping.Mapper
import settingmodel.SettingModel

class SettingDataMapper(
    val settingRepository: SettingRepository,
    kind: Int
) : Mapper<SettingDataResponse, SettingModel> {
    /**
     * Fields are passed by position, so their order must match SettingModel's constructor
     * parameters.
     */
    override fun apply(response: SettingDataResponse): SettingModel {
        return SettingModel(
            response.availableAfterDate,
            response.id,
            response.isAvailable,
            response.isPushNotificationEnabled
        )
    }
}
