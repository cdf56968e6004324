package app.technicalsupport.mapping

import api.TechnicalSupportApi

class TechnicalSupportRepositoryImpl(
        technicalSupportApi: TechnicalSupportApi,
) {

    /**
     * Exposes the API passed to the constructor; the class holds no other state.
     */
    val api: TechnicalSupportApi = technicalSupportApi
}
