/*
 * Opens a page titled with the data-sharing permission string whose whole content is one static
 * image. The privacy permission screen opens it when its sharing tip is tapped.
 */
package com.zenvolix.xintai.module.privacy

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.tools.ResourceUtils
import app.res.DrawableRes
import com.zenvolix.xintai.R
import app.res.StringResIds

class DataShareDescAty : BasicComposeAty() {
    companion object {
        /**
         * Expects an Activity context, because the intent carries no new-task flag.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DataShareDescAty::class.java))
        }
    }

    @Composable
    override fun composeContent() {
        // The image fills the content slot and has no content description, so screen readers skip
        // it.
        BasicPage(title = ResourceUtils.getString(StringResIds.data_share_permission), content = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.data_share_password),
                contentDescription = null
            )
        })
    }
}
