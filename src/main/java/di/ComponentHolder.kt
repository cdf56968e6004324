package di

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.internal.GeneratedComponent
import app.worktime.ui.WorkTimeItemInjector

/** The component of one view (WorkTimeItem), below its activity's component. */
class ComponentHolder(val component: RepositoryComponent, val activityComponent: ActivityComponentImpl, val view: View) :
    ViewComponent, GeneratedComponent, WorkTimeItemInjector
