/*
 * Builds a three-page intro pager with skip and next buttons. onCreateView checks the required
 * views and builds the binding. onViewCreated sets up the fonts, pages, adapter and listeners.
 * updateNextButtonText shows a different label on the last page, and onResume calls it.
 */
package io.jalroren.ui.intro

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.tasks.actions.FragmentPreferredJobsBinding
import com.rd.PageIndicatorView2
import onboarding.IntroBaseFragment
import app.intro.IntroClickListener
import app.intro.IntroPage1Fragment
import app.intro.IntroPage2Fragment
import app.intro.IntroPage3Fragment
import app.intro.IntroPagerAdapter
import paging.PageChangeListener
import utils.ViewUtils as ViewFinder

class IntroFragment : IntroBaseFragment() {

  var binding: FragmentPreferredJobsBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    val view = inflater.inflate(2131558555, container, false)
    // Each nested check moves missingId to the next view before looking it up, so the error names
    // the first view that is missing. For example, if the image is present but the next button is
    // missing, the message names the next button's id. The image view and the page indicator are
    // only checked for presence; they are not stored in the binding.
    var missingId = 2131362701
    if (ViewFinder.findChildViewById(2131362701, view) as AppCompatImageView? != null) {
      missingId = 2131362875
      val nextButton = ViewFinder.findChildViewById(2131362875, view) as AppCompatButton?
      if (nextButton != null) {
        missingId = 2131362949
        if (ViewFinder.findChildViewById(2131362949, view) as PageIndicatorView2? != null) {
          missingId = 2131362950
          val pager = ViewFinder.findChildViewById(2131362950, view) as ViewPager2?
          if (pager != null) {
            missingId = 2131363272
            val skipButton = ViewFinder.findChildViewById(2131363272, view) as AppCompatButton?
            if (skipButton != null) {
              val layout = view as ConstraintLayout
              binding = FragmentPreferredJobsBinding(layout, nextButton, pager, skipButton, 6)
              return layout
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding here means any binding!! after the view is destroyed throws.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    updateNextButtonText()
  }

  /**
   * Set in onViewCreated, which runs before onResume, so updateNextButtonText finds it
   * initialised.
   */
  lateinit var introPages: ArrayList<Fragment>
  private lateinit var adapter: IntroPagerAdapter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.skipButton.setOnClickListener(IntroClickListener(this, 0))
    binding!!.skipButton.typeface = Typeface.createFromAsset(resources.assets, "fonts/AdelleSansARA-Regular.otf")
    binding!!.nextButton.typeface = Typeface.createFromAsset(resources.assets, "fonts/AdelleSansARA-Semibold.otf")

    val activity = requireActivity()

    val list = ArrayList<Fragment>()
    introPages = list
    var i = 1
    // i runs from 1 to 3 and adds the three page fragments in order, so introPages ends with size
    // 3 and lastIndex 2. The else branch never runs.
    while (i < 4) {
      when (i) {
        1 -> list.add(
          IntroPage1Fragment()
        )
        2 -> list.add(
          IntroPage2Fragment()
        )
        3 -> list.add(
          IntroPage3Fragment()
        )
        else -> {
        }
      }
      ++i
    }

    adapter = IntroPagerAdapter(activity, introPages)

    // ViewPager2 keeps this many pages on each side of the current one. With three pages, at most
    // two are ever off-screen, so all pages stay created.
    binding!!.pager.offscreenPageLimit = 3
    binding!!.pager.adapter = adapter
    binding!!.pager.scrollBarFadeDuration

    binding!!.nextButton.setOnClickListener(IntroClickListener(this, 1))
    binding!!.pager.registerOnPageChangeCallback(PageChangeListener(this, 2))

  }

  fun updateNextButtonText() {
    val currentItem = binding!!.pager.currentItem
    // The label depends on the current page. For example, page index 2 of 3 equals lastIndex 2 and
    // gets the first string, while pages 0 and 1 get the other string.
    if (currentItem == introPages.lastIndex) {
      binding!!.nextButton.text = resources.getString(2132018406)
    } else {
      binding!!.nextButton.text = resources.getString(2132018252)
    }
  }


}
