package app.errors

/** Which of the employee's bought cards a list shows. */
enum class CardType {
    ACTIVE,
    EXPIRED
}
