/*
 * Exposes the saved login servers from the DAO as a Flow of Resource, passing the SQL ordering
 * datetime(lastSuccessfulLogin) DESC so the latest successful login comes first.
 */
package app.billing;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.billing.model.Resource;
import app.billing.model.ToResourceSuspend;
import app.db.LoginServer;
import app.db.LoginServerDao;

public final class LoginHistoryRepository {
    public final Flow<Resource<List<LoginServer>>> loginHistory;
    public final LoginServerDao loginDao;

    public LoginHistoryRepository(LoginServerDao loginDao) {
        this.loginDao = loginDao;
        ToResourceSuspend toResource = new ToResourceSuspend(this.loginDao.observeAll("datetime(lastSuccessfulLogin) DESC"));
        // The flow builder is cold, so each collector starts its own collection of the DAO stream.
        this.loginHistory = FlowKt.flow((collector, continuation) -> toResource.collectInto(collector, continuation));
    }
}
