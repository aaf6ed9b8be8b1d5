package app.state

fun LoadState2.dataOrNull(): Any? {
    // Null comes back both for non-success states and for Success holding null.
    return if (this is LoadState2.Success) this.data else null
}
