/*
 * Keeps one question's answer in step with its checkboxes: each toggle adds or removes the box's
 * id in the list shared by that question's boxes, then stores a new answer.
 */
package questionnaire

import android.widget.CompoundButton
import app.questionnaire.Answer as Answer2

class MultipleChoiceListener(private val multipleChoices: ArrayList<Int>, private val adapter: QuestionnaireAdapter, private val questionId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            multipleChoices.add(buttonView.id)
        } else {
            multipleChoices.remove(buttonView.id)
        }
        val answers = adapter.answers!!
        // Removing first leaves at most one answer per question id.
        answers.removeIf { it.id == questionId }
        answers.add(Answer2(id = questionId, optionIds = multipleChoices))
    }
}
