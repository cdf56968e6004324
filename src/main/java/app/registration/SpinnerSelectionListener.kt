/*
 * Reacts to the complete-registration screen's spinners by case index, copying the picked item's
 * id into the presenter. Case 0 sets educationId and the last case sets page. Case 1 stores cityId
 * and requests that city's areas, whose results go to RegistrationResultHandler with indices 8 to
 * 11. Clearing a selection changes nothing.
 */
package app.registration

import android.view.View
import android.widget.AdapterView
import app.profile7.ProfileResponseMapper as AreaMapper
import app.model.SpinnerItemView
import app.profile.mapper.FavoriteJobsPointsMapper
import app.registration.RegistrationResultHandler as CompleteRegistrationCallback
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity

class SpinnerSelectionListener(private val activity: CompleteRegistrationActivity, private val caseIndex: Int) : AdapterView.OnItemSelectedListener {


    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id:Long
    ) {
        when(caseIndex) {
            0 -> {
                activity.apply {
                    // Assigns the id even when it is null, whereas the other cases skip a null id.
                    presenter.educationId = (parent?.getItemAtPosition(position) as SpinnerItemView).id
                }
            }
            1 -> {
                // A null id does nothing. Otherwise the areas are fetched on ioThread and
                // delivered on uiThread, and cityId is set right after subscribing rather than
                // after the areas arrive.
                activity.apply {
                    (parent?.getItemAtPosition(position) as SpinnerItemView).id?.let { selectedCityId ->
                        presenter.run {
                            (areaUseCase as FavoriteJobsPointsMapper).repository.api.getAreas(selectedCityId)
                                .map(AreaMapper.AREAS)
                                .subscribeOn(ioThread)
                                .observeOn(uiThread)
                                .subscribe(
                                    SingleRequestSubscriber(
                                        CompleteRegistrationCallback(this, 8),
                                        CompleteRegistrationCallback(this, 9),
                                        CompleteRegistrationCallback(this, 10),
                                        CompleteRegistrationCallback(this, 11)
                                    )
                                )
                        }
                        presenter.cityId = selectedCityId
                    }

                }
            }

            else -> {
                activity.apply {
                    (parent?.getItemAtPosition(position) as SpinnerItemView).id?.run {
                        presenter.page = this
                    }
                }
            }

        }


    }

    /**
     * Each branch calls an empty helper, so the presenter keeps whatever id was last selected.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = when(caseIndex){
            0 -> ignoreEducationItem(parent)
            1-> ignoreCityItem(parent)
            else-> ignorePageItem(parent)
    }

    private fun ignoreEducationItem(parent: AdapterView<*>?){}
    private fun ignoreCityItem(parent: AdapterView<*>?){}
    private fun ignorePageItem(parent: AdapterView<*>?){}


}
