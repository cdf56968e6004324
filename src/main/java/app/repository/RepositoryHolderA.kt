/*
 * Holds any repository object; the kind argument is not stored.
 */
package app.repository

import kotlin.Any

class RepositoryHolderA(val repository: Any, kind: Int)
