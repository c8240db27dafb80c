package app.support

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

        /**
         * Before onCreate assigns instance, this cast of null throws.
         */
        fun obtain(): AppContextHolder = instance as AppContextHolder
    }
}
