package app.repository

import kotlin.Any as Repository

/**
 * Wraps a repository and exposes it as a read-only property.
 */
class RepositoryHolderB(val repository: Repository, kind: Int)
