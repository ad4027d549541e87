package unnamed

/** What a service connection does with a state broadcast. */
interface BindingCallback {
    fun stateChanged(values: Array<String>)
}
