/*
 * Records a login. It looks up a stored server by userName and password, and either inserts a new
 * server under a fresh random id or updates the one it found. In both cases it then saves that id
 * together with the notification token. call wraps each suspend repository call in runBlocking, so
 * the calling thread waits for every database step.
 */
package app.billing

import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.findByCredentialsId
import app.db.findByHostAndUsername
import app.db.insert
import app.db.update
import app.db.copy
import kotlinx.coroutines.runBlocking
import org.threeten.bp.OffsetDateTime
import java.util.UUID
import java.util.concurrent.Callable

class UpdateLoginHistoryTask<V>(
    private val context: LoginViewModel,
    private val userName: String,
    private val password: String,
    private val deviceName: String?,
    private val serverUrl: String?,
    private val notificationToken: String?
) : Callable<Unit?> {
    /**
     * Produces a 32-character hex id: a random UUID's 36-character text with its four dashes
     * removed.
     */
    object RandomUuidSupplier : () -> String {
        override fun invoke(): String = UUID.randomUUID().toString().replace("-", "")
    }

    override fun call(): Unit? {
        // A failing lookup is treated like no match, so an error in the query leads to a new
        // insert.
        val updateCredentials =
            runCatching { runBlocking { context.serverRepository.findByHostAndUsername(userName, password) } }
                .getOrNull()
        if (updateCredentials == null) {
            // Draw new ids until one is not used by a stored server yet
            val isTaken: (String) -> Boolean =
                { runBlocking { context.serverRepository.findByCredentialsId(it) != null } }
            var newUid: String
            do {
                newUid = RandomUuidSupplier()
            } while (isTaken(newUid))
            runBlocking {
                context.serverRepository.insert(
                    LoginServer(
                        newUid,
                        deviceName,
                        userName,
                        password,
                        serverUrl,
                        deviceName,
                        OffsetDateTime.now()
                    )
                )
            }
            // Without a notification token the call returns null after the server row is already
            // stored, and no credential is saved.
            context.configProvider.save(UserCredential(newUid, notificationToken ?: return null))
        } else {
            runBlocking {
                // A null serverUrl or deviceName keeps the stored model or hostName; only the
                // login time is always replaced.
                context.serverRepository.update(
                    updateCredentials.copy(
                        model = serverUrl ?: updateCredentials.model,
                        hostName = deviceName ?: updateCredentials.hostName,
                        lastSuccessfulLogin = OffsetDateTime.now()
                    )
                )
            }
            context.configProvider.save(
                UserCredential(updateCredentials.userCredentialsId, notificationToken ?: return null)
            )
        }
        return Unit
    }
}
