package sk.ixbevel.dsmanager.lists

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.billing.ConnectionRepository
import app.billing.LogsRepository
import app.billing.PackagesRepository
import app.billing.StorageRepository
import app.billing.TasksRepository
import app.billing.util.BaseScreen
import app.dashboard.user.UsersViewModelFactory
import app.dsm.api.DsManagerApi
import app.logs.LogsViewModelFactory
import app.packages.PackagesViewModelFactory
import app.storage.StorageViewModelFactory
import app.task.list.TaskViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.robolectric.Robolectric
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment

/** Hands each screen its view-model factory on the client that is logged in to the storage server. */
class ListsTestApp : Application(), HasAndroidInjector {
    lateinit var api: DsManagerApi

    override fun androidInjector() = AndroidInjector<Any> { screen ->
        (screen as BaseScreen).analytics = FirebaseAnalytics.getInstance(this)
        when (screen) {
            is StorageFragment -> screen.viewModelFactory = StorageViewModelFactory(StorageRepository(api))
            is PackagesFragment -> screen.viewModelFactory = PackagesViewModelFactory(PackagesRepository(api))
            is UsersFragment -> screen.viewModelFactory = UsersViewModelFactory(ConnectionRepository(api))
            is LogsFragment -> screen.viewModelFactory = LogsViewModelFactory(LogsRepository(api))
            is TasksFragment -> screen.viewModelFactory = TaskViewModelFactory(TasksRepository(api))
        }
    }
}

/** Shows [screen] in an activity, its view model on [api]. */
fun <F : Fragment> show(screen: F, api: DsManagerApi): F {
    ApplicationProvider.getApplicationContext<ListsTestApp>().api = api
    Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
    return screen
}
