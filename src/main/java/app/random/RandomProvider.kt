/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread draws from its own generator.
 */
package app.random

import app.platform.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class RandomProvider : RandomSource() {
  override fun getRandom(): Random = ThreadLocalRandom.current()
}
