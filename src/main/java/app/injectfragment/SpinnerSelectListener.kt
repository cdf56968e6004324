/*
 * Stores spinner selections on the presenter, with the type code naming the spinner: 0 sets the
 * area id, 1 sets the city id and requests that city's areas, handing them to presenter.showAreas,
 * and any other code sets the nationality id.
 */
package app.injectfragment

import android.view.View
import android.widget.AdapterView
import app.model.SpinnerItemView
import app.profile7.ProfileResponseMapper
import io.jalroren.network.SingleRequestSubscriber

class SpinnerSelectListener(val fragment: PersonalInfoFragment,
                            val type: Int,) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (type) {
            0 -> {
                val presenter = fragment.presenter
                // parent must be non-null and each item a SpinnerItemView, or the cast throws.
                val item = parent?.getItemAtPosition(position) as SpinnerItemView
                presenter.areaId = item.id
            }

            1 -> {
                val item = parent?.getItemAtPosition(position) as SpinnerItemView
                // An item without an id is ignored and the previous cityId stays.
                item.id?.let {
                    val viewData = it.toInt()
                    val presenter = fragment.presenter
                    presenter.nationalityUseCase.remoteDataSource.api.getAreas(viewData)
                        .map(ProfileResponseMapper.AREAS)
                        .subscribeOn(presenter.ioScheduler)
                        .observeOn(presenter.uiScheduler)
                        .subscribe(
                            SingleRequestSubscriber(
                                presenter::showAreas,
                                presenter::onNetworkError,
                                presenter::onParsingError,
                                presenter::onUnknownError,
                            )
                        )
                    // Set right after subscribing, before the areas arrive, so a save in between
                    // pairs the new city with the old areaId.
                    fragment.presenter.cityId = viewData
                }
            }

            else -> {
                val item = parent?.getItemAtPosition(position) as SpinnerItemView
                item.id?.let {
                    val viewData = it.toInt()
                    val presenter = fragment.presenter
                    presenter.nationalityId = viewData
                }
            }
        }
    }

    /**
     * Clearing a selection changes nothing, so previously stored ids remain.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (type) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

}
