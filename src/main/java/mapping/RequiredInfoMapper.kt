package mapping

import app.hiring.model.RequiredInfo
import app.model.RequiredInfoView
import app.utils.toRequiredInfoView

/** Maps the required profile fields to their view model (DispatchLambda kind 5 reads hasFilledRequiredFields). */
object RequiredInfoMapper {
    fun toModel(info: RequiredInfo): RequiredInfoView = info.toRequiredInfoView()
}
