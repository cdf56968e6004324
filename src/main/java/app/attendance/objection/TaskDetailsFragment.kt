package app.attendance.objection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import app.listeners.ClickListenerDispatcher
import io.jalroren.R

/**
 * Shown once an attendance objection is sent (TASK_ID in the arguments). Its OK button
 * (ClickListenerDispatcher kind 21) opens the task's details again.
 */
class TaskDetailsFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_objection_sent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        ViewCompat.requireViewById<AppCompatButton>(view, R.id.ok_button).setOnClickListener(ClickListenerDispatcher(this, 21))
    }
}
