/*
 * Completion callback chosen by action. Action 0 reports create or update success, depending on
 * whether experienceId is null at completion time. Action 1 reports deletion, and any other value
 * turns the loading indicator off.
 */
package experience

class PresenterCallback internal constructor(
    private val presenter: ExperiencePresenter,
    private val action: Int
) :
    Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                if (presenter.experienceId == null) {
                    presenter.view?.onCreateSuccess()
                } else {
                    presenter.view?.onUpdateSuccess()
                }
            }

            1 -> {
                val view = presenter.view
                view?.onDeleteSuccess()
            }

            else -> {
                val view = presenter.view
                view?.setLoading(false)
            }
        }
    }

}
