/*
 * Holds the TechnicalSupportApi it is given as the read-only api.
 */
package app.technicalsupport.mapping

import supportapi.TechnicalSupportApi

class TechnicalSupportRepository(
        technicalSupportApi: TechnicalSupportApi,
) {

    val api: TechnicalSupportApi = technicalSupportApi
}
