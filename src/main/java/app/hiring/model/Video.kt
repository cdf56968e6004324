package app.hiring.model

/**
 * Holds only the file name, which is non-null with no default.
 */
data class Video(
    @b8.b_2("file_name")
    val fileName:String
)
