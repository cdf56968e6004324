package app.text

import android.text.Editable
import android.text.TextWatcher
import app.questionnaire.Answer
import app.survey.QuestionView
import app.ui2.DispatchFunction1
import questionnaire.QuestionnaireAdapter

/**
 * The answer field of a FREE_TEXT question (kind 1, the only kind the app builds): each edit
 * replaces the question's answer in the adapter's answers with the current text. DispatchFunction1
 * kind 1 is the "same question" test.
 */
class AnswerTextWatcher(private val kind: Int, private val adapter: QuestionnaireAdapter, private val question: QuestionView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val answers = adapter.answers!!
        answers.removeIf { DispatchFunction1(question, 1).invoke(it) as Boolean }
        answers.add(Answer(answerText = s.toString(), id = question.id))
    }
}
