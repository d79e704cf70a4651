package app.billing

import app.db.LoginServer
import app.db.findByCredentialsId
import app.db.update
import org.threeten.bp.OffsetDateTime

suspend fun PostSessionTask<*>.EditLoginHistoryCoroutine(): Unit? {
    // No stored server has this credentials id, so return null and update nothing.
    val loginServer = viewModel.serverRepository.findByCredentialsId(accountName) ?: return null

    val newLoginServer = LoginServer.copy(loginServer, null, null, url, username, model, hostname, OffsetDateTime.now(), 3)

        viewModel.serverRepository.update(newLoginServer)
        return Unit
    }
