package app.state

/**
 * Gives the Success data, which may itself be null, and null for every other state.
 */
fun <T> LoadState2<T>.dataOrNull(): T? {
    return if (this is LoadState2.Success) this.data else null
}
