/*
 * An RxJava Function that converts a FirstQuestionnaireResponse through its map() extension, for
 * use as the mapping step of a stream.
 */
package questionnaire2

import io.jalroren.data.features.questionnaire.model.FirstQuestionnaireResponse
import io.jalroren.data.features.questionnaire.model.map

internal object FirstQuestionnaireMapper : io.reactivex.functions.Function<FirstQuestionnaireResponse, Any> {
    override fun apply(type: FirstQuestionnaireResponse): Any {
        return type.map()
    }
}
