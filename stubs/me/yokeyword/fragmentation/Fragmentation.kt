// Stand-in for Fragmentation (me.yokeyword): global settings builder.
package me.yokeyword.fragmentation

class Fragmentation private constructor(builder: FragmentationBuilder) {
    val mode: Int = builder.mode
    val isDebug: Boolean = builder.debug
    val handler: ((Exception) -> Unit)? = builder.handler

    class FragmentationBuilder {
        internal var mode = BUBBLE
        internal var debug = false
        internal var handler: ((Exception) -> Unit)? = null

        fun stackViewMode(mode: Int) = apply { this.mode = mode }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun handleException(handler: (Exception) -> Unit) = apply { this.handler = handler }
        fun install(): Fragmentation = Fragmentation(this).also { instance = it }
    }

    companion object {
        const val NONE = 0
        const val SHAKE = 1
        const val BUBBLE = 2

        @Volatile
        private var instance: Fragmentation? = null

        @JvmStatic
        fun getDefault(): Fragmentation = instance ?: FragmentationBuilder().install()

        @JvmStatic
        fun builder() = FragmentationBuilder()
    }
}
