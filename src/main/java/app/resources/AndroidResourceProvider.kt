/*
 * Supplies StringProvider strings from the given Context's resources.
 */
package app.resources

import android.content.Context
import androidx.annotation.StringRes
import app.errors.StringProvider

class AndroidResourceProvider(private val appContext: Context) : StringProvider {


    /**
     * An unknown resourceID makes getString throw Resources.NotFoundException.
     */
    override fun getStringResource(@StringRes resourceID: Int): String =
        appContext.getString(resourceID)

}
