package app.gateway

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attendance.objection.AttendanceObjectionFragment
import app.attendance.objection.AttendanceObjectionPresenter
import app.attendance.objection.TaskDetailsFragment
import app.auth.task.TaskAuthenticationFragment
import app.inject.ProfilePresenter
import app.lambdas.CapturedLambda
import app.lambdas.FilterLambda
import app.location.SelectLocationFragment
import app.profile2.ProfileImageContract
import app.registration2.RegistrationInfoPresenter
import app.reject.RejectWarningFragment
import app.session.MainPresenter
import app.tasks2.ActionClickListener
import app.tasks2.ExtendTimeFragment
import app.tasks2.ProfilePhotosDialog
import app.tasktime.TaskTimeFragment
import app.ui.steps.ProfileStepsPresenter
import app.ui3.PresenterFragment2
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.profile.profile_image.ProfileImageActivity
import io.jalroren.ui.setting.SettingFragment
import io.jalroren.ui.user.login.LoginActivity
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument lambda: [kind] selects the body, [captured] is the value it works on.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Instances built with this constructor always get kind 15, so invoking them always throws
     * NullPointerException.
     */
    constructor(captured: U.q_2, unused: U.V_2) : this(captured, 15)

    override fun invoke(): Any? {
        return when (kind) {
            // The cast fails with ClassCastException if A is not a View.
            0 -> ((captured as J.v_2).A as View).context.getSystemService("input_method") as InputMethodManager
            1 -> BaseInputConnection((captured as J.B_2).a, false)
            2 -> {
                // When extra is null, this does nothing and returns Unit. The other fragment-based
                // kinds follow the same rule.
                val fragment = (captured as RegistrationInfoPresenter).extra as TaskTimeFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_taskTimeError), 1).show()
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    intent.flags = 268468224
                    fragment.startActivity(intent)
                }
                Unit
            }
            // The field is cleared before o, n and m run, in that order. The branch always returns
            // true.
            3 -> (captured as K.h_2).let { node ->
                node.a0 = null
                F0.f_2.o(node)
                F0.f_2.n(node)
                F0.f_2.m(node)
                true
            }
            // Same sequence as kind 3, clearing W instead.
            4 -> (captured as K.k_2).let { node ->
                node.W = null
                F0.f_2.o(node)
                F0.f_2.n(node)
                F0.f_2.m(node)
                true
            }
            5 -> M.y0_2.a(captured as M.y0_2).d0(M.w0_2.c)
            6 -> M.u1_2.a(captured as M.u1_2).d0(M.t1_2.b)
            7 -> {
                val entry = captured as M.O0_2
                // Nothing happens and Unit is returned when entry.a is null.
                if (entry.a != null) {
                    lc.r_2.a0(entry.b, FilterLambda(1, 6))
                    entry.c?.c()
                }
                Unit
            }
            8 -> {
                val fragment = (captured as ProfilePresenter).extra as SelectLocationFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_selectLocationError), 0).show()
                    fragment.openedFromMain = true
                    fragment.openProfile()
                }
                Unit
            }
            9 -> {
                val file: File = (captured as O1.F_2).a.invoke()
                val absolutePath = file.absolutePath
                // Only one store may be active per file at a time.
                synchronized(O1.F_2.k) {
                    val activeFiles = O1.F_2.j
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
            10 -> {
                val contract = (captured as RegistrationInfoPresenter).extra as ProfileImageContract?
                if (contract != null) {
                    val activity = contract as ProfileImageActivity
                    Toast.makeText(activity, activity.resources.getString(io.jalroren.R.string.toast_permissionError), 0).show()
                }
                Unit
            }
            // True only when both F and G currently hold non-null values.
            11 -> (captured as Q.j).let { state -> state.F.value != null && state.G.value != null }
            12 -> {
                val holder = captured as R.a_2
                // Each invocation flips the flag, so two calls restore the original value.
                holder.I.value = !holder.I.value
                Unit
            }
            13 -> {
                // Throws IllegalArgumentException with this message if no density is attached yet.
                val density = requireNotNull((captured as S.t1_2).d) {
                    "SheetState did not have a density attached. Are you using SheetState with BottomSheetScaffold or ModalBottomSheet component?"
                }
                density.d0(125f)
            }
            14 -> {
                val serializer = captured as Sc.c_2
                val descriptor = q6.a_2.f("kotlinx.serialization.Polymorphic", Uc.c_2.c, emptyArray<Uc.g_2>(), CapturedLambda(serializer, 26))
                Uc.b_2(descriptor, serializer.a)
            }
            15 -> throw NullPointerException()
            16 -> {
                // Groups the entries by key; values sharing a key are collected into a list.
                val group = captured as U.g0_2
                // A negative slot means the key is absent and holds the insertion index as its
                // bitwise inverse. For example, a slot of -3 inserts at index 2. A slot of zero or
                // more is the index of an existing key.
                val map = s.y_2(group.a.size)
                val entries = group.a
                val size = entries.size
                for (index in 0 until size) {
                    val entry = entries[index]
                    var value: Any = entry
                    // When entry.b is present, the key pairs entry.a with entry.b, so the same
                    // entry.a with different entry.b values lands in separate groups.
                    val key: Any = if (entry.b != null) U.M_2(entry.a, entry.b) else entry.a
                    val slot = map.d(key)
                    val isNew = slot < 0
                    val existing: Any? = if (isNew) null else map.c[slot]
                    // The first value for a key is stored as is. A second value replaces it with
                    // the result of lc.m_2.R. Later values are appended only when the stored value
                    // is already a MutableList.
                    if (existing != null) {
                        value = if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            (existing as MutableList<Any?>).add(value)
                            existing
                        } else {
                            lc.m_2.R(existing, value)
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        map.b[insertAt] = key
                        map.c[insertAt] = value
                    } else {
                        map.c[slot] = value
                    }
                }
                U.Z_2(map)
            }
            17 -> {
                val recomposer = captured as U.u0_2
                // The pending awaiter is read under recomposer.b and resumed only after the lock
                // is released. During shutdown, the CancellationException carries recomposer.d as
                // its cause and nothing is resumed.
                val awaiter = synchronized(recomposer.b) {
                    val pending = recomposer.u()
                    if (recomposer.r.value <= U.n0_2.ShuttingDown) {
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(recomposer.d)
                        throw exception
                    }
                    pending
                }
                awaiter?.resume(Unit)
                Unit
            }
            18 -> ((captured as C.Z_2).A as View).context.getSystemService("input_method") as InputMethodManager
            19 -> BaseInputConnection((captured as U0.B_2).a, false)
            20 -> {
                val wrapper = captured as U8.i_2
                val inflater = LayoutInflater.from(wrapper.baseContext)
                V8.i_2(inflater, wrapper, false)
            }
            21 -> {
                val fragment = (captured as ProfileStepsPresenter).taskId as RejectWarningFragment?
                if (fragment != null) {
                    fragment.u()
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_rejectWarning), 1).show()
                }
                Unit
            }
            22 -> (captured as Uc.h_2).let { descriptor -> Wc.V_2.e(descriptor, descriptor.k) }
            23 -> {
                val fragment = (captured as MainPresenter).extra as SettingFragment?
                if (fragment != null) {
                    val activity = fragment.requireActivity()
                    fragment.startActivity(Intent(activity, DeleteAccountOtpActivity::class.java))
                }
                Unit
            }
            24 -> {
                val holder = captured as Y0.b_2
                // Returns null when the packed value equals this constant or when m0.f_2.e accepts
                // it. Otherwise holder.a.b maps the value.
                if (holder.c.value.a != 9205357640488583168L) {
                    val size = holder.c
                    if (!m0.f_2.e(size.value.a)) {
                        val packed = size.value.a
                        return holder.a.b(packed)
                    }
                }
                null
            }
            25 -> Y7.n_2(captured as O1.h_2)
            26 -> {
                val fragment = (captured as ProfileStepsPresenter).taskId as ProfilePhotosDialog?
                if (fragment != null) {
                    val layoutInflater = fragment.requireActivity().layoutInflater
                    val view = layoutInflater.inflate(io.jalroren.R.layout.dialog_profile, null, false)
                    // missingId always holds the id being looked up, so the exception names the
                    // first view absent from the inflated layout.
                    var missingId = io.jalroren.R.id.imgBtnClose
                    if ((zc.a_2.t(io.jalroren.R.id.imgBtnClose, view) as AppCompatImageView?) != null) {
                        missingId = io.jalroren.R.id.tvPendingLater
                        if ((zc.a_2.t(io.jalroren.R.id.tvPendingLater, view) as AppCompatTextView?) != null) {
                            missingId = io.jalroren.R.id.tvaddProfilePhotos
                            if ((zc.a_2.t(io.jalroren.R.id.tvaddProfilePhotos, view) as AppCompatTextView?) != null) {
                                missingId = io.jalroren.R.id.addPicture1
                                val button = zc.a_2.t(io.jalroren.R.id.addPicture1, view) as AppCompatButton?
                                if (button != null) {
                                    val layout = view as ConstraintLayout
                                    button.setOnClickListener(ActionClickListener(fragment, 2))
                                    val activity = fragment.requireActivity()
                                    val themedContext = ContextThemeWrapper(activity, io.jalroren.R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                                    val builder = i.j(themedContext)
                                    builder.setView(layout)
                                    // The dialog is created non-cancelable, and fragment.u() runs
                                    // only after it has been shown.
                                    builder.setCancelable(false)
                                    val dialog = builder.create()
                                    dialog.show()
                                    fragment.u()
                                    // This early return is the only path that skips the
                                    // missing-view exception below.
                                    return Unit
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                Unit
            }
            27 -> {
                val fragment = (captured as PresenterFragment2).extra as ExtendTimeFragment?
                if (fragment != null) {
                    val arguments = fragment.arguments
                    // The new fragment receives the same Bundle that ExtendTimeFragment holds,
                    // with the extend type and picker values added to it. If the fragment has no
                    // arguments, no authentication fragment is shown.
                    if (arguments != null) {
                        arguments.putString("AuthenticationType", "extend")
                        // binding!! throws if the binding has already been cleared.
                        arguments.putInt("HOURS", (fragment.binding!!.hours as NumberPicker).value)
                        arguments.putInt("MINUTES", (fragment.binding!!.minutes as NumberPicker).value)
                        val dialogContext = fragment.dialogContext
                        val dialogManager = fragment.dialogManager
                        val taskAuthenticationFragment = TaskAuthenticationFragment(dialogContext, dialogManager)
                        taskAuthenticationFragment.arguments = arguments
                        taskAuthenticationFragment.A(dialogManager, taskAuthenticationFragment.tag)
                        fragment.u()
                    }
                }
                Unit
            }
            28 -> androidx.lifecycle.g0_2.j(captured as androidx.lifecycle.s0_2)
            else -> {
                val fragment = (captured as AttendanceObjectionPresenter).extra as AttendanceObjectionFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    // The task id comes from the fragment's presenter and is passed on in the
                    // bundle under TASK_ID.
                    bundle.putInt("TASK_ID", fragment.presenter.taskId)
                    val taskDetailsFragment = TaskDetailsFragment()
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    taskDetailsFragment.arguments = bundle
                    taskDetailsFragment.A(supportFragmentManager, taskDetailsFragment.tag)
                    fragment.u()
                }
                Unit
            }
        }
    }
}
