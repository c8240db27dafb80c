/*
 * Shows a Compose "about" screen with the app logo, the app name, a version line and four tappable
 * rows, each opening a web page. A legal footer sits at the bottom, pushed there by a weighted
 * spacer. Other screens open it through the companion's start, and BasicComposeAty calls
 * composeContent to build the page inside BasicPage, which gets the localized title.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.module.h5.ShowWebActivity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResIds

class AboutUsAty : BasicComposeAty() {

    companion object Launcher {

        /**
         * Builds a plain explicit intent with no extras or flags and starts it from the given
         * context.
         */
        fun start(context: Context) {
            val it = Intent(context, AboutUsAty::class.java)
            context.startActivity(it)
        }
    }

    @Composable
    override fun composeContent() {
        BasicPage(
            title = ResourceUtils.getString(StringResIds.about_us),
            content = {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = ColorRes.windowBg_1)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The logo is padded 30dp from the top, sized to 85dp and clipped to 10dp
                    // rounded corners, in that order.
                    Image(
                        painter = painterResource(id = DrawableRes.ic_app_logo),
                        contentDescription = "appLogo",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .size(85.dp)
                            .clip(RoundedCornerShape(10.dp))
                    )

                    Text(
                        text = ResourceUtils.getString(StringResIds.app_name_label),
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 26.sp,
                    )

                    // The version is a fixed literal, so changing the app's build version does not
                    // change what is shown here.
                    Text(
                        text = "版本: 5.0.3_503",
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 16.sp,
                    )

                    Spacer(modifier = Modifier.size(20.dp))

                    // Each TextItem takes a label and a click lambda; this@AboutUsAty passes the
                    // activity itself as the context for opening the page.
                    TextItem(ResourceUtils.getString(StringResIds.user_service_protocol)) {
                        ShowWebActivity.showUserProtocol(this@AboutUsAty)
                    }

                    // The privacy policy and the member service protocol open through
                    // WebViewActivity, while the other two rows go through ShowWebActivity.
                    TextItem(ResourceUtils.getString(StringResIds.user_privacy_policy)) {
                        WebViewActivity.openPrivacyPolicy(this@AboutUsAty)
                    }

                    TextItem(ResourceUtils.getString(StringResIds.sync_data_ser)) {
                        ShowWebActivity.showSyncDataPrivacyStatement(this@AboutUsAty)
                    }

                    TextItem(ResourceUtils.getString(StringResIds.str_member_service_protocol)) {
                        WebViewActivity.openMemberServiceProtocol(this@AboutUsAty)
                    }

                    // The weight makes this spacer take whatever height the column has left after
                    // the fixed items, which keeps the footer at the bottom however tall the
                    // screen is.
                    Spacer(modifier = Modifier.weight(1f))

                    // The three footer lines are split with \n and share a 14sp line height over
                    // 10sp text, centered.
                    Text(
                        text = "粤ICP备20026737号-4A\n网信算备440307689665201250015号\n© 2017–2025 Bluefield Labs. All Rights Reserved.",
                        color = colorResource(id = ColorRes.text_4),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                    )
                    // Keeps the footer 20dp above the bottom edge.
                    Spacer(modifier = Modifier.size(20.dp))
                }
            }
        )
    }
}
