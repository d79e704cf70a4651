/*
 * Wraps a Context so that the window manager and layout inflater it hands out belong to this
 * wrapper. Window lookups return a WindowManager delegate whose addView logs and swallows
 * BadTokenException instead of throwing. Inflater lookups return an inflater cloned onto this
 * wrapper, so views it inflates resolve services through here. getApplicationContext wraps the
 * base application context the same way, so code that climbs to the application context still gets
 * the guarded window manager.
 */
package s.b

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class SafeToastCtx(context: Context) : ContextWrapper(context) {
    /**
     * Built once, on first lookup. LazyThreadSafetyMode.NONE takes no lock, so concurrent first
     * lookups from several threads could each build an instance.
     */
    private val toastWindowManager by lazy(LazyThreadSafetyMode.NONE) {
        ToastWindowManager(baseContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    }

    private val toastLayoutInflater by lazy(LazyThreadSafetyMode.NONE) {
        (baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).cloneInContext(this)
    }

    override fun getSystemService(name: String): Any? {
        return when (name) {
            Context.WINDOW_SERVICE -> return toastWindowManager
            Context.LAYOUT_INFLATER_SERVICE -> return toastLayoutInflater
            else -> super.getSystemService(name)
        }
    }

    /**
     * Returns a new wrapper on every call rather than a cached one.
     */
    override fun getApplicationContext() = SafeToastCtx(baseContext.applicationContext)

    private class ToastWindowManager(private val windowManager: WindowManager) : WindowManager by windowManager {
        @SuppressLint("LogNotTimber")
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                windowManager.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                Log.e("SafeToast", "Couldn't add Toast to WindowManager", e)
            }
        }

        // The remaining overrides forward straight to the wrapped manager, so only addView behaves
        // differently.
        override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
            windowManager.updateViewLayout(view, params)
        }

        override fun getDefaultDisplay(): Display {
            return windowManager.defaultDisplay
        }

        override fun removeView(view: View?) {
            windowManager.removeView(view)
        }

        override fun removeViewImmediate(view: View?) {
            windowManager.removeViewImmediate(view)
        }
    }
}
