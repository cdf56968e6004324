/*
 * Maps a StaticPagesResponse to a string for an Rx chain by returning its details' toString().
 */
package app.setting

import io.jalroren.data.features.setting.model.StaticPagesResponse
import io.reactivex.functions.Function

object StaticPagesMapper : Function<StaticPagesResponse, String> {
    override fun apply(response: StaticPagesResponse): String {
        val details = response.details
        return details.toString()
    }
}
