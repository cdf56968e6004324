/*
 * Shows each question from the differ's current list as a row with a numbered title and one answer
 * input chosen by question type: free text, radio group or checkboxes. Binding a row attaches a
 * listener that writes into the shared answers list, and records required question ids in
 * selectedIds; SubmitClickListener reads both lists before sending. The constructor sets viewType
 * 0 and leaves the three options arrays null, so question rows are the ones this adapter can
 * create.
 */
package questionnaire

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.points.ItemDiffCallback
import app.survey.QuestionView
import app.questionnaire.Answer as Answer2
import app.attendance.AttendanceRepository
import app.text.AnswerTextWatcher
import utils.ViewUtils
import io.jalroren.R

// viewType 0 lists the questionnaire's questions, viewType 1 lists the player's settings options.
class QuestionnaireAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to the RadioButton and CheckBox constructors when option views are built during
     * binding.
     */
    private val context: Context?
    private val optionsTitles: Array<String>?
    private val optionsDescriptions: Array<String?>?
    private val optionsIcons: Array<Drawable?>?
    private val viewType: Int
    /**
     * SingleChoiceListener and MultipleChoiceListener remove a question's old entry before adding
     * the new one, so each keeps one answer per question; this is the list that is submitted.
     */
    val answers: ArrayList<Answer2>?
    val selectedIds: ArrayList<Int>?
    val differ: AsyncListDiffer<QuestionView>?

    constructor(context: FragmentActivity) {
        this.context = context
        answers = ArrayList()
        selectedIds = ArrayList()
        optionsIcons = null
        optionsDescriptions = null
        optionsTitles = null
        this.viewType = 0
        // The differ diffs new question lists off the main thread with the given callback and
        // notifies this adapter; getItemCount and onBindViewHolder read its currentList.
        this.differ = AsyncListDiffer(this, ItemDiffCallback(6) as DiffUtil.ItemCallback<QuestionView>)
    }

    /**
     * missingId is set before each lookup, so if any of the four child views is absent, the
     * exception names the first one that failed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558672, parent, false)
            var missingId = 2131361944
            val answerEditText = ViewUtils.findChildViewById(2131361944, view) as AppCompatEditText?
            if (answerEditText != null) {
                missingId = 2131361945
                val answersCheckBoxesLayout = ViewUtils.findChildViewById(2131361945, view) as LinearLayout?
                if (answersCheckBoxesLayout != null) {
                    missingId = 2131361946
                    val answersRadioGroup = ViewUtils.findChildViewById(2131361946, view) as RadioGroup?
                    if (answersRadioGroup != null) {
                        missingId = 2131363055
                        val questionTitle = ViewUtils.findChildViewById(2131363055, view) as AppCompatTextView?
                        if (questionTitle != null) {
                            val binding = AttendanceRepository(
                                view as ConstraintLayout,
                                answerEditText,
                                answersCheckBoxesLayout,
                                answersRadioGroup,
                                questionTitle,
                                12
                            )
                            return AnswerHolder(binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Any viewType other than 0 throws here, so no holder is created for the options mode.
        throw NullPointerException("host")
    }

    override fun getItemCount(): Int {
        if (this.viewType == 0) {
            val differ = this.differ ?: throw NullPointerException("differ")
            return differ.currentList.size
        }
        // The options mode counts titles, so optionsTitles must be non-null when this branch runs.
        val optionsTitles = optionsTitles ?: throw NullPointerException("optionsTitles")
        return optionsTitles.size
    }

    override fun getItemId(position: Int): Long {
        return if (viewType == 1) position.toLong() else super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == 0) {
            val answerHolder = holder as AnswerHolder
            val differ = differ ?: throw NullPointerException("differ")
            val questionView = differ.currentList[position]
            val title = questionView.title
            val questionId = questionView.id
            if (questionView.isRequired) {
                // Required questions get a larger red asterisk after the title.
                val spannable =
                    SpannableString("${position + 1} - $title *")
                // Both spans start right after the title: for position 0 and title "Age" the text
                // is "1 - Age *", the prefix "1 - " is 4 long, so the spans cover indices 7 to 9,
                // the " *". A required question must have a non-null title, because title!! throws
                // otherwise.
                spannable.setSpan(RelativeSizeSpan(1.5f), "${position + 1} - ".length + title!!.length, spannable.length, 0)
                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    "${position + 1} - ".length + title.length,
                    spannable.length,
                    0
                )
                answerHolder.binding.questionTitle.text = spannable
                val selectedIds = selectedIds ?: throw NullPointerException("selectedIds")
                // Runs on every bind of a required row, including rebinding after scrolling.
                selectedIds.add(questionId)
            } else {
                answerHolder.binding.questionTitle.text = "${position + 1} - $title"
            }
            // Each listed type shows exactly one of the three inputs and hides the others, since a
            // recycled row may have shown another type.
            when (questionView.questionType) {
                "FREE_TEXT" -> {
                    ViewUtils.setVisible(answerHolder.binding.answersRadioGroup, false)
                    ViewUtils.setVisible(answerHolder.binding.answerEditText, true)
                    ViewUtils.setVisible(answerHolder.binding.answersCheckBoxesLayout, false)
                    val editText = answerHolder.binding.answerEditText
                    (editText.tag as? AnswerTextWatcher)?.let { editText.removeTextChangedListener(it) }
                    val watcher = AnswerTextWatcher(1, this, questionView)
                    editText.tag = watcher
                    editText.addTextChangedListener(watcher)
                }
                "SINGLE_CHOICE" -> {
                    val options = questionView.options
                    ViewUtils.setVisible(answerHolder.binding.answersRadioGroup, true)
                    ViewUtils.setVisible(answerHolder.binding.answerEditText, false)
                    ViewUtils.setVisible(answerHolder.binding.answersCheckBoxesLayout, false)
                    val group = answerHolder.binding.answersRadioGroup
                    // The listener is cleared before clearCheck and removeAllViews, so resetting
                    // the recycled group is not recorded as an answer to this question.
                    group.setOnCheckedChangeListener(null)
                    group.clearCheck()
                    group.removeAllViews()
                    for (option in options) {
                        val radioButton = RadioButton(context)
                        val layoutParams = LinearLayout.LayoutParams(-2, -2)
                        layoutParams.marginEnd = 10
                        radioButton.layoutParams = layoutParams
                        // The button id is the option id, so the checkedId that
                        // SingleChoiceListener records is the chosen option's id.
                        radioButton.id = option.id
                        radioButton.text = option.title
                        group.addView(radioButton)
                    }
                    group.setOnCheckedChangeListener(SingleChoiceListener(this, questionId))
                }
                "MULTIPLE_CHOICE" -> {
                    // One list per bind, shared by every checkbox of this question, so each toggle
                    // edits the same set of option ids; the new boxes start unchecked, so the list
                    // starts empty.
                    val multipleChoices = ArrayList<Int>()
                    val options = questionView.options
                    ViewUtils.setVisible(answerHolder.binding.answersRadioGroup, false)
                    ViewUtils.setVisible(answerHolder.binding.answerEditText, false)
                    ViewUtils.setVisible(answerHolder.binding.answersCheckBoxesLayout, true)
                    val layout = answerHolder.binding.answersCheckBoxesLayout
                    layout.removeAllViews()
                    for (option in options) {
                        val checkBox = CheckBox(context)
                        val layoutParams = LinearLayout.LayoutParams(-2, -2)
                        layoutParams.marginEnd = 10
                        checkBox.layoutParams = layoutParams
                        checkBox.id = option.id
                        checkBox.text = option.title
                        layout.addView(checkBox)
                        checkBox.setOnCheckedChangeListener(MultipleChoiceListener(multipleChoices, this, questionId))
                    }
                }
            }
        }
    }
}
