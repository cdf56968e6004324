/*
 * Holds up to ten numbered integer settings, with a bitmask recording which ids were set so that
 * unset ones fall back to defaults; merge copies only the ids the other instance set.
 */
package app.hpack

class Settings2 {
  var presentFlags: Int = 0
  val values: IntArray = IntArray(10)

  val initialWindowSize: Int
    get() = if ((presentFlags and (1 shl SETTINGS_INITIAL_WINDOW_SIZE)) != 0) values[SETTINGS_INITIAL_WINDOW_SIZE]
    else
      DEFAULT_INITIAL_WINDOW_SIZE

  /**
   * Ids outside 0 to 9 are dropped silently; id 7, for example, sets bit 128 in presentFlags.
   */
  operator fun set(id: Int, value: Int) {
    if (id < 0 || id >= values.size) {
      return
    }

    presentFlags = presentFlags or (1 shl id)
    values[id] = value
  }

  fun merge(other: Settings2) {
      for (i in 0 until 10) {
          val id = i
          if (((1 shl id) and other.presentFlags) != 0) {
              this[id] = other.values[id]
          }
      }
  }

  companion object {
    val SETTINGS_INITIAL_WINDOW_SIZE = 7

    val DEFAULT_INITIAL_WINDOW_SIZE = 65535
  }
}
