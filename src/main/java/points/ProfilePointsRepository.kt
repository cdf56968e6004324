package points

import app.tasks.mapper.TasksDependencies

/** The use case the experience form loads the job categories through (the tasks data source). */
class ProfilePointsRepository(val taskLoader: TasksDependencies, val kind: Int = 0)
