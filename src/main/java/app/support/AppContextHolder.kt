/*
 * Keeps a static reference to the running application so code without a Context can reach it.
 * onCreate stores the instance before it calls the subclass's initialize, so initialize can
 * already use the companion's accessors. Every accessor casts the stored instance, so calling one
 * before onCreate throws.
 */
package app.support

import android.content.Context
import com.altania.tdcommonmodel.application.BaseApplication

abstract class AppContextHolder : BaseApplication() {
    protected abstract fun initialize()

    final override fun onCreate() {
        super.onCreate()
        instance = this
        initialize()
    }

    companion object AppContextProvider {
        private var instance: AppContextHolder? = null

        fun obtain(): AppContextHolder = instance as AppContextHolder

        fun get(): AppContextHolder = obtain()

        fun getApplication(): AppContextHolder = obtain()

        fun getContext(): Context = obtain().applicationContext

        @get:JvmName("contextValue")
        val context: Context get() = getContext()

        @get:JvmName("appContextValue")
        val appContext: Context get() = getContext()

        fun appContext(): Context = getContext()

        val provider: AppContextProvider get() = this
    }
}
