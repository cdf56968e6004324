package app.auth;

/**
 * Provides access to the EmployeeApi instance for making HTTP requests related to employee operations.
 */
public final class EmployeeApiHolder {
    /**
     * Assigned once in the constructor and never replaced.
     */
    public final EmployeeApi api;

    public EmployeeApiHolder(EmployeeApi api) {
        this.api = api;
    }
}
