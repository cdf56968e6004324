package questionnaire

import androidx.recyclerview.widget.RecyclerView
import app.attendance.AttendanceRepository

/** A question row of QuestionnaireAdapter (item_question), keeping its binding (AttendanceRepository kind 12). */
class AnswerHolder(val binding: AttendanceRepository) : RecyclerView.ViewHolder(binding.root)
