/*
 * Serves as one view binding for several layouts, told apart by kind. The four-argument
 * constructor stores the root view in value and two child views in other and extra. The named
 * getters read those shared slots, and getRoot casts value to the root type for the kind.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

class TaggedHolder : ViewBinding {
    @JvmField
    var kind: Int = 0

    @JvmField
    var value: Any? = null

    @JvmField
    var other: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, third: Any?, tag: Int) {
        kind = tag; value = first; other = second; extra = third
    }

    // Kind 16 (list_reason_item, app.melvitia.JobRadioAdapter): the reason's radio button and its row.
    val radioButton: Any? get() = other
    /**
     * Kinds reuse slots: rootLayout and title both read extra, and radioButton and button both
     * read other.
     */
    val rootLayout: Any? get() = extra

    // Kind 12 (fragment_location_check, app.task.start.LocationCheckFragment): its message and its button.
    val title: Any? get() = extra
    val button: Any? get() = other
    /**
     * value must hold the view type listed for kind or the cast fails; kinds not listed expect a
     * ConstraintLayout.
     */
    override fun getRoot(): View = when (kind) {
        8 -> value as ConstraintLayout; 9 -> value as MaterialCardView; 10 -> value as ConstraintLayout
        11 -> value as ScrollView; 12 -> value as LinearLayout; 13 -> value as ConstraintLayout
        14 -> value as ConstraintLayout; 15 -> value as ScrollView; 16 -> value as ConstraintLayout
        17 -> value as LinearLayout; 18 -> value as ConstraintLayout; 19 -> value as LinearLayout
        else -> value as ConstraintLayout
    }
}
