package user

import app.hiring.model.RequiredInfo
import io.jalroren.data.features.profile.model.map
import io.reactivex.Single

/** The user's account data on the server. */
class UserRepository(val api: UserApi) {

    fun getRequiredInfo(): Single<RequiredInfo> = api.getRequiredFields().map { it.map() }
}
