package app.utils

/** A missing number counts as 0; minutes are counted whole. */
fun orZero(value: Float?): Int = value?.toInt() ?: 0
