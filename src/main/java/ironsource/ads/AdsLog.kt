package ironsource.ads

// Logging is currently disabled; both functions intentionally do nothing.
fun logInfo(tag: String, msg: String) {
}

/**
 * Callers still build their message strings even though nothing is output.
 */
fun logDebug(tag: String, msg: String) {
}
