/*
 * Maps UniversityEntity to the University domain model.
 */
@file:JvmName("UniversityEntityKt")

package io.jalroren.data.features.profile.model

import app.hiring.model.University

/**
 * Both fields pass through unchanged.
 */
fun UniversityEntity.map() = University (
    id,
    title,
)
