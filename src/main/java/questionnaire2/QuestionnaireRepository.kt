package questionnaire2

import questionnaireapi.QuestionnaireApi

/**
 * Holds the questionnaire API, which callers reach as questionnaireApi or service.
 */
class QuestionnaireRepository(
    val questionnaireApi: QuestionnaireApi
) {
    /** MainActivity and the questionnaire presenter reach the API as `service`. */
    val service: QuestionnaireApi get() = questionnaireApi
}
