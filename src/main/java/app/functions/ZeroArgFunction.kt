package app.functions

/** A callback with no arguments (also functions.ZeroArgFunction). */
typealias ZeroArgFunction = () -> Any?
