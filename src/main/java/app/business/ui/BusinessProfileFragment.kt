/*
 * Business profile screen that inflates its view binding and routes back-button clicks to a
 * ClickListenerDispatcher created with code 22. Its content is filled in by
 * BusinessProfileStateHandler, which reads binding and replaces branchesAdapter, so onCreateView
 * must have run before that handler renders anything.
 */
package app.business.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.ClickListenerDispatcher
import app.listeners.item.FavoriteJobsAdapter
import app.login.ScreenPresenter
import app.business.ui.FragmentBusinessProfileBinding as WorkTimeBinding

class BusinessProfileFragment : AnswerHolder<BusinessProfileFragment, ScreenPresenter>() {

    // BINDING
    var binding: WorkTimeBinding? = null

    // PRESENTER
    lateinit var businessProfilePresenter: ScreenPresenter

    // ADAPTER
    // recycler adapter to display branches.
    lateinit var branchesAdapter: FavoriteJobsAdapter


    /**
     * Inflates without attaching to container, because the fragment manager attaches the returned
     * root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // BINDING
        binding = WorkTimeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * binding!! throws if setupViews runs before onCreateView has set binding.
     */
    override fun setupViews() {
        // BINDING
        binding.let {
            with(it) {
                // back
                this!!.backButton.run {
                    setOnClickListener(ClickListenerDispatcher(this@BusinessProfileFragment, 22))
                }
            }
        }
    }

    /**
     * Reading the lateinit presenter before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): ScreenPresenter {
        return businessProfilePresenter
    }





}
