/*
 * Keeps the login view model, the six repositories and the API holder given at construction. On
 * each create call it passes all eight, in a fixed order, to a new DashboardViewModel, so the view
 * model provider can build a view model that needs these arguments.
 */
package app.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.billing.LoginViewModel;
import app.billing.SystemRepository;
import app.billing.StorageRepository;
import app.billing.ConnectionRepository;
import app.billing.PackagesRepository;
import app.billing.LogsRepository;
import app.billing.TasksRepository;
import app.billing.ApiHolder;

public final class DashboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final LoginViewModel loginViewModel;
    public final SystemRepository systemRepository;
    public final StorageRepository storageRepository;
    /**
     * Holds the ConnectionRepository argument, which is passed as the fourth view model
     * constructor argument.
     */
    public final ConnectionRepository usersRepository;
    public final PackagesRepository packagesRepository;
    public final LogsRepository logsRepository;
    public final TasksRepository tasksRepository;
    public final ApiHolder apiHolder;

    public DashboardViewModelFactory(LoginViewModel loginViewModel, SystemRepository systemRepository2, StorageRepository storageRepository2, ConnectionRepository connectionRepository, PackagesRepository packagesRepository2, LogsRepository logsRepository2, TasksRepository tasksRepository2, ApiHolder apiHolder) {
        this.loginViewModel = loginViewModel;
        this.systemRepository = systemRepository2;
        this.storageRepository = storageRepository2;
        this.usersRepository = connectionRepository;
        this.packagesRepository = packagesRepository2;
        this.logsRepository = logsRepository2;
        this.tasksRepository = tasksRepository2;
        this.apiHolder = apiHolder;
    }

    // Creates the dashboard view model whatever class is requested
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The cast to T is unchecked and erased, so a request for another class fails only where
        // the caller uses the result as that class, with a ClassCastException.
        return (T) new DashboardViewModel(this.loginViewModel, this.systemRepository, this.storageRepository, this.usersRepository, this.packagesRepository, this.logsRepository, this.tasksRepository, this.apiHolder);
    }
}
