/*
 * Routes the results of the profile form's reference-data requests to its fragment, choosing what
 * to do by caseIndex. The presenter passes indices 0-3 (cities) and 4-7 (nationalities) as the
 * four handlers of a SingleRequestSubscriber, and calls 8 and 12-14 directly, so the real type of
 * p1 depends on the index. List results rebuild a spinner adapter, reapply a restored selection
 * and store the first id on the presenter. Errors and loading flags go to the fragment's showError
 * and showProgress.
 */
package app.injectfragment

import app.hiring.model.Area
import app.hiring.model.Nationality
import app.model.AreaView
import app.model.NationalityView
import app.model.SpinnerItemView
import app.ui3.SpinnerAdapter2
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

/**
 * caseIndex picks the branch in invoke, and p1 must have the type that branch casts it to, or the
 * cast throws ClassCastException.
 */
class ProfileCallbacks(
    val presenter: ProfileFormPresenter,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Every branch reads presenter.view and skips UI work when it is null, so a delivery after the
     * fragment is gone only updates presenter ids (cases 0, 4, 8) or does nothing.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cities = p1 as List<app.hiring.model.City>

                val fragment = presenter.view
                if (fragment != null) {
                    // Each city is mapped twice, first to a CityView and then to a SpinnerItemView
                    // with a null third argument, so the adapter gets only ids and titles.
                    val views: List<app.model.CityView> = cities.map { city ->
                        app.model.CityView(city.id, city.title)
                    }
                    val activity = fragment.requireActivity()
                    val spinnerItems: List<SpinnerItemView> = views.map { view ->
                        SpinnerItemView(view.id, view.title, null)
                    }
                    // Each delivery builds a new adapter that replaces the spinner's previous one.
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    fragment.binding.citySpinner.adapter = adapter
                    // The listener index tells the spinners apart in SpinnerSelectListener: 1 for
                    // city here, 2 for nationality and 0 for area.
                    fragment.binding.citySpinner.onItemSelectedListener =
                        SpinnerSelectListener(fragment, 1)

                    // The pending id is read from the fragment's presenter; -1 means none was
                    // restored. Otherwise findPositionById maps the id to its adapter position, so
                    // a restored 42 in the list [7, 42] selects the entry whose id is 42.
                    val formPresenter = fragment.presenter
                    val pending = formPresenter.cityId
                    if (pending != -1) {
                        val currentFragment = formPresenter.view
                        if (currentFragment != null) {
                            currentFragment.binding.citySpinner.setSelection(
                                (currentFragment.binding.citySpinner.adapter as SpinnerAdapter2).findPositionById(pending))
                        }
                    }
                }
                // The first city's id becomes cityId, and an empty list or a null id
                // leaves the previous value in place.
                val firstId = cities.firstOrNull()?.id
                if (firstId != null) {
                    presenter.cityId = firstId
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val appException = p1 as AppExceptions
                val fragment = presenter.view
                if (fragment != null) {
                    // A non-null exception message is shown as it is; ErrorHandler builds text
                    // from the presenter's stringProvider only when the message is null.
                    fragment.showError(appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider))
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val requestException = p1 as RequestException
                val fragment = presenter.view
                if (fragment != null) {
                    // A RequestException always goes through ErrorHandler, with no message
                    // shortcut.
                    fragment.showError(ErrorHandler.getErrorMessage(requestException, presenter.stringProvider))
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val loading = p1 as Boolean
                val fragment = presenter.view
                if (fragment != null) {
                    // p1 is the loading flag, passed straight to showProgress.
                    fragment.showProgress(loading)
                }
            }
            // This case follows case 0 for nationalities, with nationalityId as the restored value
            // and listener index 2.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val nationalities = p1 as List<Nationality>

                val fragment = presenter.view
                if (fragment != null) {
                    val views: List<NationalityView> = nationalities.map { nat ->
                        NationalityView(nat.id, nat.title)
                    }
                    val activity = fragment.requireActivity()
                    val spinnerItems: List<SpinnerItemView> = views.map { view ->
                        SpinnerItemView(view.id, view.title, null)
                    }
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    fragment.binding.nationalitySpinner.adapter = adapter
                    fragment.binding.nationalitySpinner.onItemSelectedListener =
                        SpinnerSelectListener(fragment, 2)

                    val formPresenter = fragment.presenter
                    val pending = formPresenter.nationalityId
                    if (pending != -1) {
                        val currentFragment = formPresenter.view
                        if (currentFragment != null) {
                            currentFragment.binding.nationalitySpinner.setSelection(
                                (currentFragment.binding.nationalitySpinner.adapter as SpinnerAdapter2).findPositionById(pending))
                        }
                    }
                }
                // The first element is read by index, so this branch needs a non-empty list. A
                // non-null id then overwrites nationalityId, even after a restored selection was
                // applied above.
                val firstId = nationalities[0].id
                if (firstId != null) {
                    presenter.nationalityId = firstId
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val appException = p1 as AppExceptions
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider))
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val requestException = p1 as RequestException
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(requestException, presenter.stringProvider))
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val loading = p1 as Boolean
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showProgress(loading)
                }
            }
            // Areas use the areaPending flag rather than a -1 sentinel, because areaId is
            // nullable.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val areas = p1 as List<Area>

                val fragment = presenter.view
                if (fragment != null) {
                    val views: List<AreaView> = areas.map { area ->
                        AreaView(area.id, area.title)
                    }
                    val activity = fragment.requireActivity()
                    val spinnerItems: List<SpinnerItemView> = views.map { view ->
                        SpinnerItemView(view.id, view.title, null)
                    }
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    fragment.binding.areaSpinner.adapter = adapter
                    fragment.binding.areaSpinner.onItemSelectedListener =
                        SpinnerSelectListener(fragment, 0)

                    val formPresenter = fragment.presenter
                    // The restored area is applied only on the first load of areas.
                    if (formPresenter.areaPending) {
                        val pending = formPresenter.areaId
                        if (pending != null) {
                            val presetId: Int = pending
                            val currentFragment = formPresenter.view
                            if (currentFragment != null) {
                                currentFragment.binding.areaSpinner.setSelection(
                                    (currentFragment.binding.areaSpinner.adapter as SpinnerAdapter2).findPositionById(presetId))
                            }
                        }
                        // The flag is cleared even when areaId is null, so no later area delivery
                        // tries to restore a selection.
                        formPresenter.areaPending = false
                    }
                }
                // This read is by index as in case 4, and a non-null first id overwrites areaId.
                val firstId = areas[0].id
                if (firstId != null) {
                    presenter.areaId = firstId
                }
            }
            // Cases 9-11 handle errors and progress exactly like cases 1-3.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val appException = p1 as AppExceptions
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider))
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val requestException = p1 as RequestException
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(requestException, presenter.stringProvider))
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val loading = p1 as Boolean
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showProgress(loading)
                }
            }
            // Cases 12 and 13 are reached through the presenter's onNetworkError and
            // onParsingError, and format text like cases 1 and 2.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val appException = p1 as AppExceptions
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider))
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val requestException = p1 as RequestException
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(requestException, presenter.stringProvider))
                }
            }
            else -> {
                // Any index not matched above, including the 14 used by onUnknownError, treats p1
                // as the loading flag.
                @Suppress("UNCHECKED_CAST")
                val loading = p1 as Boolean
                val fragment = presenter.view
                if (fragment != null) {
                    fragment.showProgress(loading)
                }
            }
        }
    }
}
