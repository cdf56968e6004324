package userusecase

import app.hiring.model.RequiredInfo
import io.reactivex.Single
import user.UserRepository

/** The user-data requests of one screen; [kind] tells which screen's wiring built it. */
class UserDataUseCase(val repository: UserRepository, val kind: Int) {

    fun getRequiredInfo(): Single<RequiredInfo> = repository.getRequiredInfo()
}
