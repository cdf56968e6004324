package dependencies

/** What a feature binding is built from: the activity-retained or the activity component. */
interface FeatureDependencies
