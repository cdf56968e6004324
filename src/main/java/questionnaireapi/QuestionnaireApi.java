package questionnaireapi;

import io.jalroren.data.features.questionnaire.model.FirstQuestionnaireResponse;
import io.jalroren.data.features.questionnaire.model.QuestionnaireAnswersRequest;
import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The questionnaire endpoints. Nothing in the app names their paths, so these are worked out from
 * the callers and models: the pending questionnaires come as {"list": [...]} and the answers go as
 * {"questionnaire_id", "questions": [{"id", "answer_text", "option_ids"}]}.
 */
public interface QuestionnaireApi {
    /** The user's pending questionnaires; MainActivity offers the first one, the sheet shows it. */
    @GET("questionnaires")
    Single<FirstQuestionnaireResponse> getTabQuestions();

    @POST("questionnaires/answers")
    Completable submitAnswers(@Body QuestionnaireAnswersRequest request);
}
