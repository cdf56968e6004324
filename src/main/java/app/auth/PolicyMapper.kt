/*
 * Maps a policy response to its policy string, giving an empty string when the policy is null.
 */
package app.auth

import io.jalroren.data.features.auth.model.PolicyResponse
import io.reactivex.functions.Function

class PolicyMapper : Function<PolicyResponse, String> {
    override fun apply(t: PolicyResponse): String = t!!.policy ?: ""

    companion object {
        @JvmField
        val INSTANCE = PolicyMapper()
    }
}
