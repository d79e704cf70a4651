package app.billing.model

/**
 * A response that could not be parsed, logged as a throwable caused by the parse error.
 */
class ErrorLog(message: String?, val details: ErrorDetails) : Exception(message, details.error)
