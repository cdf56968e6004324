package callbacks

/** A three-argument callback (position, item, holder) that binds one list row. */
interface TripleCallback : (Any?, Any?, Any?) -> Any?
