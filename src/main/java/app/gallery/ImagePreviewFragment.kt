/*
 * Shows one image full screen in a dialog, loaded either from a URL argument through Picasso or
 * from a drawable resource id argument. onCreate sets a full-screen, no-title theme; onCreateView
 * inflates the layout and checks that both child views exist before building the binding;
 * onViewCreated then reads the arguments and makes the button dismiss the dialog. The binding is
 * written in onCreateView and read with !! afterwards, so onViewCreated relies on that call order.
 */
package app.gallery

import com.squareup.picasso.Picasso
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.core.TaggedHolder as FragmentImageBinding
import utils.ViewUtils

class ImagePreviewFragment : DialogFragment() {
    private var binding: FragmentImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558553, container, false)
        // missingId follows the id currently being looked up, so the exception below names the
        // first child that is absent.
        var missingId = 2131362136
        val closeButton = ViewUtils.findChildViewById(2131362136, view) as AppCompatImageButton?
        if (closeButton != null) {
            missingId = 2131362542
            val imageView = ViewUtils.findChildViewById(2131362542, view) as AppCompatImageView?
            if (imageView != null) {
                val root = view as ConstraintLayout
                binding = FragmentImageBinding(root, closeButton, imageView, 13)
                return root
            }
        }
        // Reached only when a child lookup returned null; getResourceName turns the id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val imageUrl = it.getString("ImageUrl")
            // -1 stands for an absent "ImageUri" key, since getInt returns the given default then.
            val uri = it.getInt("ImageUri", -1)

            // A URL wins when both arguments are present; with neither, the image view keeps its
            // inflated content.
            if (imageUrl != null) {
                val request = Picasso.get().load(imageUrl)
                // error sets the drawable Picasso shows if the load fails.
                request.error(2131231181)
                request.into(binding!!.extra as AppCompatImageView)
            } else if (uri != -1) {
                (binding!!.extra as AppCompatImageView).setImageResource(uri)
            }
        }

        (binding!!.other as AppCompatImageButton).setOnClickListener {
            dismiss()
        }
    }

}
