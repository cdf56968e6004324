package app.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.login.ScreenPresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.R

/**
 * The points log of the profile (opened in ProfileActivity from the profile tab's points item). Its
 * presenter (ScreenPresenter kind 2) loads the log when it is created; PointsCallback fills the list
 * or shows the error.
 */
class MyPointsFragment : HiltPresenterFragment<MyPointsFragment, ScreenPresenter>() {

    lateinit var myPointsPresenter: ScreenPresenter

    var binding: MyPointsBinding? = null

    var myPointsAdapter: MyPointsAdapter? = null

    /** The views of fragment_my_points the screen uses. */
    class MyPointsBinding(private val rootView: View, val recyclerView: RecyclerView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun inject(component: FragmentComponentImpl) = component.injectMyPointsFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_points, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.points_recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.points_recycler_view))
        binding = MyPointsBinding(view, recyclerView)
        return view
    }

    override fun setupViews() {
    }

    override fun createPresenter(): BasePresenter<*> = myPointsPresenter
}
