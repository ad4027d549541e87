package unnamed

object NullChecks {
    @JvmStatic fun requireNonNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException(name)
    }

    @JvmStatic fun requireProvided(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
