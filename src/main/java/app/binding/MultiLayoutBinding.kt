package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R
import utils.ViewUtils

/**
 * A view binding shared by several layouts (R8 merged their bindings); [kind] tells which one was
 * bound. Its slots keep the names the callers read and are cast by them:
 * - kind 4, the all-jobs picker (layout all_jobs): button = back, progressBar, content = the jobs
 *   list (also read as rvJobs), action = save.
 * - the job check row ([inflateJobItem], layout item_job_check_row): indicator = the category icon,
 *   content = the title, action = the row, button = the check box.
 */
class MultiLayoutBinding private constructor(private val rootView: View, val kind: Int) : ViewBinding {
    var button: View? = null
    var action: View? = null
    var content: View? = null
    var indicator: View? = null
    var progressBar: View? = null

    /** The jobs list of the all-jobs picker. */
    val rvJobs: View?
        get() = content

    constructor(
        root: ConstraintLayout,
        backButton: AppCompatImageButton,
        progressBar: ProgressBar,
        jobsList: RecyclerView,
        saveButton: AppCompatButton,
        kind: Int
    ) : this(root, kind) {
        this.button = backButton
        this.progressBar = progressBar
        this.content = jobsList
        this.action = saveButton
    }

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates one job check row (not attached to [parent]). */
        @JvmStatic
        fun inflateJobItem(inflater: LayoutInflater, parent: ViewGroup?): MultiLayoutBinding {
            val root = inflater.inflate(R.layout.item_job_check_row, parent, false)
            fun <T : View> require(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewUtils.findChildViewById(id, root) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            val binding = MultiLayoutBinding(root, 0)
            binding.indicator = require<AppCompatImageView>(R.id.job_check_icon)
            binding.content = require<AppCompatTextView>(R.id.job_check_title)
            binding.button = require<AppCompatCheckBox>(R.id.job_check_box)
            binding.action = root as ConstraintLayout
            return binding
        }
    }
}
