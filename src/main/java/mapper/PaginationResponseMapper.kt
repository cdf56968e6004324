package mapper

import app.hiring.model.CertificateEntity
import app.profile.pagination.PaginationAPI
import io.jalroren.data.comman.PaginationAPIResponse
import io.reactivex.functions.Function

/** One page of the employee's certificates; the entities are the list's items as they are. */
object PaginationResponseMapper : Function<PaginationAPIResponse<CertificateEntity>, PaginationAPI> {
    override fun apply(page: PaginationAPIResponse<CertificateEntity>): PaginationAPI = PaginationAPI(
        page.hasNext, page.hasPrev, page.list, page.nextNum, page.pages, page.perPage, page.prevNum,
        page.total
    )
}
