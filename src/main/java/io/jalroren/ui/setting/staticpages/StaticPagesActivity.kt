/*
 * Shows a screen whose heading is set from outside through showPage, with a back arrow that acts
 * like the system back action. The binding is created in onCreate, so both the listener setup and
 * showPage need onCreate to have run first.
 */
package io.jalroren.ui.setting.staticpages

import android.os.Bundle
import hilt.HiltPresenterActivity
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.databinding.ActivityStaticPagesBinding
import javax.inject.Inject
import staticpage.StaticPagesView
import app.giftcard.ScreenPresenter

@AndroidEntryPoint
class StaticPagesActivity: HiltPresenterActivity<ScreenPresenter>(injectorId = 23), StaticPagesView {

    @Inject
    lateinit var staticPagesPresenter: ScreenPresenter

    var binding: ActivityStaticPagesBinding? = null

    /**
     * Hands the injected instance to the base class; reading the lateinit field before injection
     * has filled it throws.
     */
    override fun createPresenter(): ScreenPresenter {
        return staticPagesPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaticPagesBinding.inflate(layoutInflater)
        //BINDING
        setContentView(binding?.root)
        //listeners
        backArrowListener()
    }

    //-------------------------LISTENERS-------------------------//

    private fun backArrowListener(){
        binding!!.backArrow.setOnClickListener {
            onBackPressed()
        }
    }

    //-------------------------Function to show the page heading-------------------------//
    fun showPage(heading:String,title:String) {
        binding!!.txtHeading.text = heading
    }

}
