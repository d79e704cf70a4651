package app.billing;

import java.util.List;

import app.billing.model.Resource;
import app.billing.model.ToResourceSuspend;
import app.db.LoginServer;
import app.db.LoginServerDao;

public final class LoginHistoryRepository {
    public final n.a.z1.b<Resource<List<LoginServer>>> loginHistory;
    public final LoginServerDao loginDao;

    public LoginHistoryRepository(LoginServerDao loginDao) {
        this.loginDao = loginDao;
        // Newest successful login first, ordered by datetime(lastSuccessfulLogin).
        // ToResourceSuspend wraps each emitted list as a Resource.
        n.a.z1.b<List<LoginServer>> flow = this.loginDao.observeAll("datetime(lastSuccessfulLogin) DESC");
        ToResourceSuspend toResource = new ToResourceSuspend(flow, null);
        this.loginHistory = new n.a.z1.d_2<>(toResource);
    }
}
