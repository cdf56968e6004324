package app.task

/**
 * What ApprovedTaskFragment knows of the task details presenter that shows it: its listener, which
 * ApprovedTaskTimer casts back to app.taskdetails2.TaskDetailsPresenter to swap in the start screen.
 */
interface TaskDetailsContract
