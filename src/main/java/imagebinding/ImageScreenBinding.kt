package imagebinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The profile image screen (layout 2131558457): back button, the image the user taps to pick a new
 * one, the hint, the shown avatar (imageView: the current or picked image, circle-cropped), the
 * progress bar, the status text, the submit button and the header texts. kind is the binding's
 * variant (5). The views are typed View; the screen casts them where it needs their type.
 */
class ImageScreenBinding(
    val rootView: View,
    val backButton: View,
    val profileImage: View,
    val hintText: View,
    val imageView: View,
    val progressBar: View,
    val statusText: View,
    val submitButton: View,
    val subtitleText: View,
    val titleText: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
