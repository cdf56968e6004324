package callbacks

/** A two-argument callback (parent, view type) that creates one list row's holder. */
interface ItemHolderFactory : (Any?, Any?) -> Any?
