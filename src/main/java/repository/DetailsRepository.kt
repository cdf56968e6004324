package repository

/** A repository the kind 3 profile presenter takes; the presenter keeps none of its members. */
class DetailsRepository
