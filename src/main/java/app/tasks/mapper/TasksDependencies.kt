/*
 * Bundles the task API and the mappers that ProfileNotificationsMapper, ReasonsMapper and
 * TaskMapper read from. Each is a public field exposed to Java callers without getters, and the
 * container holds them with no further logic.
 */
package app.tasks.mapper

import mapping.EmployeeMapper as AchievementMapper
import app.tasks.actions.ProfileMapper
import app.tasks.api.TaskApi
import details.TaskModelMapper
import io.sentry.hints.i_2
import notifications.NotificationsMapper
import responses.ResponseMapper

class TasksDependencies(
    @JvmField val tasksApi: TaskApi,
    // Mappers:
    @JvmField val taskModelMapper: TaskModelMapper,
    @JvmField val responseMapper: ResponseMapper,
    @JvmField val reasonMapper: i_2,
    @JvmField val notificationsMapper: NotificationsMapper,
    @JvmField val profileMapper: ProfileMapper,
    @JvmField val penaltyMapper: AchievementMapper,
)
