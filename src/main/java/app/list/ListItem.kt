package app.list

/** A downloaded video as the download lists show it. */
interface ListItem {
    val id: Int
    val title: String
    val cover: String
}
