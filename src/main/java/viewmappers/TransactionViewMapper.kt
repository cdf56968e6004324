package viewmappers

import io.jalroren.base.model.tasks.TransactionView
import io.jalroren.utils.TransactionTypes
import models.Transaction

/**
 * A task's transaction for the list: the type code becomes TransactionTypes by name (any case); a
 * task without a transaction stays without one.
 */
object TransactionViewMapper {
    fun toView(domain: Transaction?): TransactionView? {
        if (domain == null) return null
        val type = TransactionTypes.values().firstOrNull { it.name.equals(domain.type, ignoreCase = true) }
        return TransactionView(domain.amount, domain.notes, type)
    }
}
