/*
 * Records the checked radio button as the only chosen option of one question and replaces any
 * earlier answer; the adapter gives each button its option's id.
 */
package questionnaire

import android.widget.RadioGroup
import app.questionnaire.Answer as Answer2

class SingleChoiceListener(private val adapter: QuestionnaireAdapter, private val questionId: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val answers = adapter.answers!!
        answers.removeIf { it.id == questionId }
        answers.add(Answer2(id = questionId, optionIds = listOf(checkedId)))
    }
}
