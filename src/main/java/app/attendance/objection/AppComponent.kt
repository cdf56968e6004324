package app.attendance.objection

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of AttendanceObjectionFragment: injects it from its fragment component. */
abstract class AppComponent : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectAttendanceObjectionFragment(this as AttendanceObjectionFragment)
}
