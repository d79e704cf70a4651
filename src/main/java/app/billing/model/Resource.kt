/*
 * These are the states that loaders emit and handleResult switches over. Success declares data as
 * T, not T?.
 */
package app.billing.model

/**
 * A value as it loads; every state may carry the data known so far.
 */
sealed class Resource<out T>(open val data: T?) {
    class Loading<out T>(data: T? = null) : Resource<T>(data)

    class Success<out T>(override val data: T) : Resource<T>(data)

    class Error<out T>(val error: Throwable, data: T? = null) : Resource<T>(data)
}
