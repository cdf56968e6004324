/*
 * Builds the screen for choosing work days of a multi-day task and hands its setup to
 * ChooseMultiTaskDaysPresenter. onCreateView inflates the layout, checks that every required child
 * view exists and wraps the needed ones in a binding. onViewCreated then gives the presenter this
 * fragment as its view and passes it the arguments, so the presenter can fill the title and the
 * list through the binding. The binding lives only between onCreateView and onDestroyView.
 */
package app.multitask

import io.jalroren.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import utils.ViewUtils as ViewLookup
import multitask.ChooseMultiTaskBinding

class ChooseMultiTaskDaysFragment : BaseFragment() {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so read this
     * only while attached.
     */
    val hostContext: Context get() = requireActivity()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls here and in the
     * presenter throw outside that window.
     */
    var binding: ChooseMultiTaskBinding? = null
    /**
     * Must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chooseMultiTaskDaysPresenter: ChooseMultiTaskDaysPresenter
    override fun getTheme(): Int = 2132082972

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.choose_multi_task, container, false)

        // Fails when the inflated layout lacks a required child view
        fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views not kept in the binding are still looked up, so a layout missing any of them fails
        // fast at inflation.
        ViewLookup.findChildViewById(R.id.back_button, view) as AppCompatImageView? ?: missing(R.id.back_button)
        val button = ViewLookup.findChildViewById(R.id.button, view) as AppCompatButton? ?: missing(R.id.button)
        ViewLookup.findChildViewById(R.id.title_text, view) as AppCompatTextView? ?: missing(R.id.title_text)
        val subTitleText = ViewLookup.findChildViewById(R.id.subtitle_text, view) as AppCompatTextView?
                ?: missing(R.id.subtitle_text)
        ViewLookup.findChildViewById(R.id.none_task_layout, view) as LinearLayout? ?: missing(R.id.none_task_layout)
        val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                ?: missing(R.id.recyclerView)
        ViewLookup.findChildViewById(R.id.pb_layout, view) as LinearLayout? ?: missing(R.id.pb_layout)
        val shiftsCountText = ViewLookup.findChildViewById(R.id.shifts_count_text, view) as AppCompatTextView?
                ?: missing(R.id.shifts_count_text)
        val shiftText = ViewLookup.findChildViewById(R.id.shift_text, view) as AppCompatTextView?
                ?: missing(R.id.shift_text)


        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        binding = ChooseMultiTaskBinding(view as ScrollView, button, subTitleText,
                recyclerView, shiftsCountText, shiftText, 3)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views that no longer belong to a
        // live view hierarchy.
        binding = null
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The view is set before onCreate because the presenter reads it there to set the title
        // and the list; without it the presenter's view?.let blocks would do nothing.
        chooseMultiTaskDaysPresenter.view = this
        chooseMultiTaskDaysPresenter.onCreate(arguments)

        (binding!!.button as AppCompatButton).setOnClickListener(app.listeners.ClickListenerDispatcher(this, 20))

    }


}
