package app.worktime

import io.jalroren.data.features.worktime.model.DayWorkTimeRequest
import io.jalroren.data.features.worktime.model.WorkTimeEntity
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The weekly work time of the profile (the WORKING_SCHEDULE profile step). The response envelope
 * is unwrapped by the app's converter, so the week comes back as its `result` object.
 *
 * Worked out from the callers: the screen loads the whole week (WorkTimeEntity with the day keys
 * sat, sun, mon, tus, wed, thu, fri) and each row sends one day by its key with the body
 * {"schedule": {"from", "status", "to"}}.
 */
interface WorkTimeApi {
    @GET("profile/working_schedule")
    fun loadWorkTaskForTimer(): Single<WorkTimeEntity>

    @PUT("profile/working_schedule/{day}")
    fun updateDayWorkTime(@Path("day") day: String, @Body request: DayWorkTimeRequest): Completable
}
