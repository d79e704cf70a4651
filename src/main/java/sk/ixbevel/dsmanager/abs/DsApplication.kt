/*
 * Application entry point that sets up logging, time zone data, preferences and global error
 * handling in onCreate, and builds the Dagger injector that DaggerApplication asks for. Timber
 * gets a tree that forwards only logged throwables to Crashlytics. RxJava's global error hook and
 * the default uncaught exception handler both send errors into Timber, so they are recorded
 * through that tree.
 */
package sk.ixbevel.dsmanager.abs

import app.di.AppComponent
import app.di.AppContainer
import app.di.AppModule
import com.chibatching.kotpref.Kotpref
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.internal.Preconditions
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication as b
import java.util.Date
import java.util.Objects
import io.reactivex.functions.Consumer as d_2
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class DsApplication : b() {
	override fun onCreate() {
		super.onCreate()
		// Plant a tree that forwards exceptions to Crashlytics
		val tree = CrashlyticsTree()
		Timber.plant(tree)

		// Use the time zone database bundled in the assets, once
		AndroidThreeTen.init(this)
		// Must run before Settings is first read, because its defaults are looked up through the
		// context Kotpref holds.
		Kotpref.init(applicationContext)

		RxJavaPlugins.setErrorHandler(ErrorConsumer)
		// Replaces whatever default handler was set before: uncaught exceptions are only logged
		// through Timber and are not passed on to a previous handler.
		Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler)
	}

	override fun applicationInjector(): AndroidInjector<out b> {
		val container = AppContainer(this)
		val module = AppModule(this)
		// Each check throws if its argument is null; both modules are freshly constructed just
		// above.
		Preconditions.checkBuilderRequirement(container, AppContainer::class.java)
		Preconditions.checkBuilderRequirement(module, AppModule::class.java)
		return AppComponent(container, module, null) as AndroidInjector<out b>
	}

	private object UncaughtHandler : Thread.UncaughtExceptionHandler {
		override fun uncaughtException(thread: Thread, e: Throwable) {
			Timber.e(e)
		}
	}

	private object ErrorConsumer : d_2<Throwable> {
		override fun accept(throwable: Throwable) {
			Timber.e(throwable)
		}
	}

	private class CrashlyticsTree : Timber.Tree() {
		/**
		 * Priority, tag and message are ignored, and log calls without a throwable record nothing.
		 */
		override fun log(priority: Int, tag: String?, message: String, e: Throwable?) {
			if (e != null) {
				// Record the exception on the Crashlytics background worker
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}
	}
}
