/*
 * Handles values delivered to a RegistrationPresenter, with the constructor's mode picking the
 * action. Modes 0, 3 and 11 show an AppExceptions message on the education form, falling back to
 * ErrorHandler's text when message is null, while modes 1 and 4 always use ErrorHandler for a
 * RequestException. Mode 6 appends a page of educations, mode 7 reports a list error, mode 9
 * collects a Disposable and mode 10 fills the university spinner.
 */
package education.listeners

import app.pagination.toPaginationView
import app.model.UniversityView
import app.hiring.model.University
import app.pagination.PaginationAPIView as PaginationApiView
import app.profile.pagination.PaginationAPI as PaginationModel
import app.registration.RegistrationPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import kotlin.Function1
import mappers.BundleUtils

class EducationResultHandler(private val state: RegistrationPresenter, private val mode: Int) :
    Function1<Any?, Any?> {
    /**
     * Every mode except 9 returns Unit, while mode 9 returns the result of
     * CompositeDisposable.add; a value of the wrong type for the mode throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val throwable = p1 as AppExceptions
                with(state) {
                    (view as EducationInfoView?)?.showErrorMessage(
                        throwable.message ?: ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            1 -> {
                val throwable = p1 as RequestException
                with(state) {
                    (view as EducationInfoView?)?.showErrorMessage(
                        ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            2 -> {
                // Modes 2, 5, 8 and the default do nothing beyond this cast, which throws when the
                // value is not a Boolean.
                p1 as Boolean
            }
            3 -> {
                val throwable = p1 as AppExceptions
                with(state) {
                    (view as EducationInfoView?)?.showErrorMessage(
                        throwable.message ?: ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            4 -> {
                val throwable = p1 as RequestException
                with(state) {
                    (view as EducationInfoView?)?.showErrorMessage(
                        ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            5 -> {
                p1 as Boolean
            }
            6 -> {
                val data = p1 as PaginationModel
                with(state) {
                    // An empty first page leaves the current state untouched
                    if (page != 1 || data.list.isNotEmpty()) {
                        // The page counter moves on after each accepted page, for example from 1
                        // to 2, and an empty page after the first still advances it.
                        page += 1
                        // When stateValue already exists, the mapped items are appended to its
                        // list in place; only a null stateValue is replaced by a new view built
                        // from the whole page with ResponseMapper.
                        stateValue = (stateValue as PaginationApiView?)?.apply {
                            list?.addAll(
                                data.list.map {
                                    BundleUtils.toEducationView(it)
                                }
                            )
                        } ?: toPaginationView(data, ResponseMapper)
                        (stateValue as PaginationApiView?)?.list?.let { list ->
                            (view as MyEducationsView?)?.showEducations(list as List<app.model.MyEducationView>)
                        }
                        if (!data.hasNext) {
                            (view as MyEducationsView?)?.enableLoadMore()
                        }
                    }
                }
            }
            7 -> {
                val throwable = p1 as AppExceptions
                with(state) {
                    (view as MyEducationsView?)?.showError(
                        throwable.message ?: ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            8 -> {
                p1 as Boolean
            }
            9 -> {
                val wrapper = p1 as Disposable
                with(state) {
                    return (disposables as CompositeDisposable).add(wrapper)
                }
            }
            10 -> {
                val universities = p1 as List<University?>
                with(state) {
                    (view as EducationInfoView?)?.populateUniversitySpinner(ArrayList(universities.map {
                        // A null university becomes an entry with id -1 and a null title, and the
                        // presenter's universityId is passed along with the list.
                        UniversityView(
                            id = it?.id ?: (-1),
                            title = it?.title
                        )
                    }), universityId as Int?)
                }
            }
            11 -> {
                val throwable = p1 as AppExceptions
                with(state) {
                    (view as EducationInfoView?)?.showErrorMessage(
                        throwable.message ?: ErrorHandler.getErrorMessage(
                            throwable,
                            stringProvider
                        )
                    )
                }
            }
            else -> {
                p1 as Boolean
            }
        }
        return Unit
    }
}
