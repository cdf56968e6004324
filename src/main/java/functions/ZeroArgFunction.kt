package functions

/** A callback with no arguments, as the request subscribers and dialogs take it. */
typealias ZeroArgFunction = () -> Any?
