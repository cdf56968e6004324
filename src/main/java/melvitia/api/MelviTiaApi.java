/*
 * Retrofit interface using RxJava types: two GET calls each emit one list, and a PUT signals only
 * completion.
 */
package melvitia.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PUT;

import io.reactivex.Single;

import io.jalroren.data.features.melvitia.model.AbsentJobEntity;
import io.jalroren.data.features.melvitia.model.ReasonEntity;
import io.jalroren.data.features.melvitia.model.SelectedReasonEntity;

import java.util.List;

public interface MelviTiaApi {

    @GET("unjustified/absent_jobs")
    Single<List<AbsentJobEntity>> fetchAbsentJobs();

    /**
     * The query filters are fixed in the annotation, so every call sends the same parameters.
     */
    @GET("values?minify=1&paginate=0&type=ABSENCE_REASON")
    Single<List<ReasonEntity>> fetchReasons();


    /**
     * jobId fills the {JobId} path segment, and the entity becomes the request body through the
     * configured converter.
     */
    @PUT("job/{JobId}/absence")
    io.reactivex.Completable postMelviTia(
            @Path("JobId") int jobId,
            @Body SelectedReasonEntity selectedReasonEntity
    );
}
