/*
 * Inflates a layout that must contain a button and a second required view, keeps the button in a
 * binding object and routes its clicks to the shared TaskClickListener, whose kind 0 opens a
 * reject dialog. onCreateView must run before setupViews, because setupViews dereferences the
 * binding with !!. onDestroyView clears that binding. The lateinit presenter must be assigned
 * before createPresenter runs or a click reads it.
 */
package app.componentfragment

import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import app.registration.web.ProfileBinder
import io.sentry.V0_2 as ReasonItemBinding
import utils.ViewUtils

class TaskActionFragment : BaseComponentFragment<TaskActionFragment, ProfileBinder>() {

    lateinit var presenter: ProfileBinder
    private var binding: ReasonItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558535, container, false)
        // Each required child is checked in turn. A missing one throws a NullPointerException
        // naming its resource, so a layout mismatch fails as soon as the view is inflated.
        val button = (ViewUtils.findChildViewById(2131363103, view) as AppCompatButton?)
        if (button != null) {
            // The second view is only checked for presence and is not passed to the binding.
            val requiredView = (ViewUtils.findChildViewById(2131363246, view) as View?)
            if (requiredView != null) {
                this.binding = ReasonItemBinding(4, view as LinearLayout, button)
                return this.binding!!.root
            } else {
                val resourceName = view.resources.getResourceName(2131363246)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = view.resources.getResourceName(2131363103)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun setupViews() {
        // Kind 0 selects the reject branch of the listener, with this fragment as the target.
        binding!!.button.setOnClickListener(TaskClickListener(this, 0))
    }

    override fun createPresenter(): BasePresenter<*> = presenter
}
