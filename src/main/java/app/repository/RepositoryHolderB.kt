package app.repository

import data.Repository

/**
 * Wraps a repository and exposes it as a read-only property.
 */
class RepositoryHolderB(val repository: Repository, kind: Int)
