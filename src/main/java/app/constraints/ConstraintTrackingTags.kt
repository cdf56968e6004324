/*
 * Exposes one shared string tag as a static field, computed once when this file's class is loaded.
 */
package app.constraints

import S3.r_2

@JvmField
val TAG: String = r_2.f("ConstraintTrkngWrkr")
