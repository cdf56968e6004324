package widget

/** The singleton component as the injector of NewJobsWidget (its cast in the widget). */
interface AppComponent

/** The singleton component as the injector of NextJobWidget (its cast in the widget). */
interface NextJobComponent
