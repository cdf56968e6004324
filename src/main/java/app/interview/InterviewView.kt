package app.interview

import app.hiring.model.InterviewEntity

/** The video interview screen as its presenter's callbacks see it. */
interface InterviewView {
    fun showInterview(interviewEntity: InterviewEntity)
    fun showProgress(show: Boolean)
    fun showError(errorMessage: String)
}
