package app.worktime.ui

/** The view component as the injector of WorkTimeItem (its cast in WorkTimeItem). */
interface WorkTimeItemInjector
