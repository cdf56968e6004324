/*
 * Wires a presenter fragment into Hilt through one FragmentHilt. On attach it receives the
 * superclass context, and on the older overload also the activity. getContext, onGetLayoutInflater
 * and generatedComponent then return what FragmentHilt derives from the superclass values. View
 * models come from Hilt's fragment factory wrapped around the default one.
 */
package hilt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.ui3.PresenterFragment
import components.ComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import di.FragmentComponentImpl

/**
 * The Hilt base of an @AndroidEntryPoint presenter fragment: its Hilt state is a [FragmentHilt].
 */
abstract class HiltPresenterFragment<V, P : BasePresenter<*>> : PresenterFragment<V, P>(), ComponentManagerHolder {
    /**
     * The lambda only forwards to inject, so the subclass override runs when FragmentHilt calls
     * it, not while this field is initialised.
     */
    private val hilt = FragmentHilt(this) { inject(it) }

    /** Sets the fragment's injected members from its component. */
    abstract fun inject(component: FragmentComponentImpl)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads super.getContext() because getContext() below is overridden to go through hilt,
        // and calling it here would feed hilt its own result.
        hilt.attach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hilt.attach(super.getContext(), activity)
    }

    override fun getContext(): Context? = hilt.context(super.getContext())

    /**
     * Hilt's fragment factory wraps the default factory, so view models of this fragment are
     * created through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))
}
