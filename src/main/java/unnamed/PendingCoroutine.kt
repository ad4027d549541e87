package unnamed

// Only null can be passed in, and dereferencing it fails.
private fun PendingHost.pending(): suspend (Nothing?) -> Unit = { target ->
    target!!
}
