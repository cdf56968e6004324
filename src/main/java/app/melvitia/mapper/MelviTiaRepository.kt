/*
 * Holds the MelviTiaApi given at construction and exposes it as api.
 */
package app.melvitia.mapper

import melvitia.api.MelviTiaApi

class MelviTiaRepository(
    val api: MelviTiaApi,
)
