package app.worktime

import api.WorkTimeApi
import support.TaggedHolder
import analytics.AnalyticsLogger

/**
 * workTimeApi is required; preferences and session may be null.
 */
class WorkTimeDependencies(

    val workTimeApi: WorkTimeApi,

    val preferences: TaggedHolder?,
    val session: AnalyticsLogger?)
