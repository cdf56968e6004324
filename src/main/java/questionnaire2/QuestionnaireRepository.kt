package questionnaire2

import api.QuestionnaireApi

/**
 * Holds the questionnaire API and declares no members of its own.
 */
class QuestionnaireRepository(
    private val questionnaireApi: QuestionnaireApi
)
