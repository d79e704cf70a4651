/*
 * Data access for login_servers rows. Methods taking a Continuation are Kotlin suspend functions
 * that return either their result or a suspension marker, and the Flow methods emit fresh results
 * as the table changes.
 */
package app.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LoginServerDao {
    Object findByCredentialsId(String userCredentialsId, Continuation<? super LoginServer> continuation);

    Object findByHostAndUsername(String host, String username, Continuation<? super LoginServer> continuation);

    Flow<LoginServer> observeByHostAndUsername(String host, String username);

    /**
     * order is placed into the query as SQL text.
     */
    Flow<List<LoginServer>> observeAll(String order);

    Object insert(LoginServer loginServer, Continuation<? super Unit> continuation);

    Object update(LoginServer loginServer, Continuation<? super Unit> continuation);

    Object deleteByHostAndUsername(String hostname, String username, Continuation<? super Unit> continuation);
}
