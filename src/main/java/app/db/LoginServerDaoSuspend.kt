/*
 * Lets coroutines await the DAO's queries and writes. Each wrapper passes its own continuation
 * straight to the Java method and returns whatever that method returns. That is either the result
 * at once, or the suspension marker, in which case the DAO later resumes the caller with the
 * result.
 */
package app.db

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The suspend form of LoginServerDao for Kotlin callers: its Java methods take the continuation as their last argument.

suspend fun LoginServerDao.findByCredentialsId(userCredentialsId: String?): LoginServer? =
    suspendCoroutineUninterceptedOrReturn { findByCredentialsId(userCredentialsId, it) }

suspend fun LoginServerDao.findByHostAndUsername(host: String?, username: String?): LoginServer? =
    suspendCoroutineUninterceptedOrReturn { findByHostAndUsername(host, username, it) }

suspend fun LoginServerDao.insert(loginServer: LoginServer): Unit =
    suspendCoroutineUninterceptedOrReturn { insert(loginServer, it) }

suspend fun LoginServerDao.update(loginServer: LoginServer): Unit =
    suspendCoroutineUninterceptedOrReturn { update(loginServer, it) }

suspend fun LoginServerDao.deleteByHostAndUsername(host: String?, username: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { deleteByHostAndUsername(host, username, it) }
