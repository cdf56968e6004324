package components

import dagger.hilt.internal.GeneratedComponentManager

/** An activity, fragment or view that owns a Hilt component manager. */
interface ComponentManagerHolder : GeneratedComponentManager<Any>
