package repository

/**
 * The home screen's use case: it holds the repository of the questionnaires that the home screen
 * asks for on resume (kept as the injection code builds it, HomeUseCase(homeRepository)).
 */
class RepositoryHolder(val repository: Any?)
