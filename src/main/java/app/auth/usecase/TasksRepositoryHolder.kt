/*
 * Exposes the given EmployeeApiHolder as a read-only property; type is not stored.
 */
package app.auth.usecase

import app.auth.EmployeeApiHolder

class TasksRepositoryHolder(val repository: EmployeeApiHolder, type: Int) {


}
