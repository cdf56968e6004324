package app.hiring.model

/** A key with its display value (a certificate's name and status, a supported certificate). */
typealias NameEntry = Name
