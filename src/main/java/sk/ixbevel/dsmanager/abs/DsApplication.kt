package sk.ixbevel.dsmanager.abs

import app.di.AppComponent
import app.di.AppContainer
import app.di.AppModule
import app.prefs.g_2
import h.d.c.c
import h.d.c.m.e_2
import h.d.c.m.f.g.t_2
import i.a.b
import java.util.Date
import java.util.Objects
import k.a.t.d_2
import q.b.a.y.h_2

class DsApplication : b() {
	override fun onCreate() {
		super.onCreate()
		// Plant a tree that forwards exceptions to Crashlytics
		val tree = CrashlyticsTree()
		if (tree === t.a.a.d) {
			throw IllegalArgumentException("Cannot plant Timber into itself.")
		}
		val forest = t.a.a.b
		// List and array are updated under one lock, so the array always matches the list.
		synchronized(forest) {
			forest.add(tree)
			t.a.a.c = forest.toTypedArray()
		}

		// Use the time zone database bundled in the assets, once
		if (!h.e.a.a.a.getAndSet(true)) {
			// The flag is set before the checks below, so a second onCreate skips this block
			// instead of throwing.
			val initializer = h.e.a.b(this, "org/threeten/bp/TZDB.dat")
			if (h_2.a.get()) {
				throw IllegalStateException("Already initialized")
			}
			// compareAndSet succeeds only while no initializer is set; any earlier one makes this
			// fail.
			if (!h_2.b.compareAndSet(null, initializer)) {
				throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
			}
		}
		g_2.a = applicationContext.applicationContext

		k.a.v.a.a_4 = ErrorConsumer
		Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler)
	}

	override fun a(): i.a.a<out b> {
		val container = AppContainer(this)
		val module = AppModule(this)
		h.d.a.d.a.i(container, AppContainer::class.java)
		h.d.a.d.a.i(module, AppModule::class.java)
		return AppComponent(container, module)
	}

	/**
	 * Only logs the throwable; the previously installed handler is not called.
	 */
	private object UncaughtHandler : Thread.UncaughtExceptionHandler {
		override fun uncaughtException(thread: Thread, e: Throwable) {
			t.a.a.d.c(e)
		}
	}

	private object ErrorConsumer : d_2<Throwable> {
		override fun d(p0: Throwable) {
			t.a.a.d.c(p0)
		}
	}

	private class CrashlyticsTree : t.a.a.b() {
		override fun e(i: Int, s: String?, s1: String, e: Throwable?) {
			// Only entries with a throwable are recorded; plain messages are dropped.
			if (e != null) {
				// Record the exception on the Crashlytics background worker
				val app = c.b()
				app.a()
				val crashlytics = app.d.a(e_2::class.java)
				// Throws if the Crashlytics component is not registered.
				Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.")
				val controller = crashlytics.a.f
				val thread = Thread.currentThread()
				Objects.requireNonNull(controller)
				val date = Date()
				val worker = controller.d
				// Time and thread are captured here, before the record task runs on the
				// controller's worker.
				val task = t_2(controller, date, e, thread)
				worker.b(h.d.c.m.f.g.g_2(worker, task))
			}
		}
	}
}
