/*
 * Copies an OptionEntity field by field into the app's Option.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.Option

internal fun OptionEntity.map(): Option =
    Option(id = id, title = title, titleAr = titleAr, titleEn = titleEn)
