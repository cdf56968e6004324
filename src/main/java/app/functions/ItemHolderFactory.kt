package app.functions

/** A list's view-holder factory: (parent, view type) to the holder. */
typealias ItemHolderFactory = (Any, Any) -> Any
