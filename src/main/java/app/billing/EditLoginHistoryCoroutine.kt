package app.billing

import org.threeten.bp.OffsetDateTime

suspend fun PostSessionTask<*>.EditLoginHistoryCoroutine(): Unit? {
    // No stored server has this credentials id, so return null and update nothing.
    val loginServer = viewModel.serverRepository.findByCredentialsId(qcId) ?: return null

    val newLoginServer = loginServer.copy(
            host = username,
            username = password,
            model = systemId,
            hostName = sessionId,
            lastSuccessfulLogin = OffsetDateTime.now()
        )

        viewModel.serverRepository.update(newLoginServer)
        return Unit
    }
