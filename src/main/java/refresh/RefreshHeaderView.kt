package refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/** The pull-to-refresh header of the app's lists: the refresh library's classic header. */
class RefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs)
