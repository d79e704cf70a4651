/*
 * Finds the stored server for accountName and rewrites its host, username, model, hostname and
 * last login time, returning null when no server is stored.
 */
package app.billing

import app.db.copy
import app.db.findByCredentialsId
import app.db.update
import org.threeten.bp.OffsetDateTime

suspend fun PostSessionTask<*>.EditLoginHistoryCoroutine(): Unit? {
    val loginServer = viewModel.serverRepository.findByCredentialsId(accountName) ?: return null

    val newLoginServer = loginServer.copy(
            host = url,
            username = username,
            model = model,
            hostName = hostname,
            lastSuccessfulLogin = OffsetDateTime.now()
        )

        viewModel.serverRepository.update(newLoginServer)
        // Unit marks a finished update, unlike the null returned when no row matches.
        return Unit
    }
