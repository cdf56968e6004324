/*
 * Closes the dialog it was built with on any click. Every value of constraintSet, listed or not,
 * reaches the same dismiss call.
 */
package app.session

import android.app.Dialog
import android.view.View

class DismissClickListener(
    val companyEmployeeDialog: Dialog,
    val constraintSet: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (constraintSet) {
            0 -> {
                companyEmployeeDialog.dismiss()
            }
            1 -> {
                companyEmployeeDialog.dismiss()
            }
            2 -> {
                companyEmployeeDialog.dismiss()
            }
            3 -> {
                companyEmployeeDialog.dismiss()
            }
            4 -> {
                companyEmployeeDialog.dismiss()
            }
            else -> {
                companyEmployeeDialog.dismiss()
            }
        }
    }
}
