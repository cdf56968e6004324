/*
 * Bundles a WorkTimeApi, a TaggedHolder converter and a nullable AnalyticsLogger session into one
 * holder set at construction.
 */
package app.worktime

import app.worktime.WorkTimeApi
import app.render.MultiCallback as TaggedHolder
import timemapping.TimeMapper as AnalyticsLogger

class WorkTimeDependencies(

    val workTimeApi: WorkTimeApi,

    val converter: TaggedHolder,
    val session: AnalyticsLogger?)
