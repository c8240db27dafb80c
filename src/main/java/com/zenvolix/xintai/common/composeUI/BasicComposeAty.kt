/*
 * Base activity for Compose screens that draw edge to edge. onCreate makes the status bar
 * transparent and lets the layout extend behind it, then sets the content to the subclass's
 * composeContent inside XtAppTheme. BasicPage fills the status-bar area with a colored spacer,
 * places AppBar below it, and pads the page content by the status bar, the 50dp bar and the
 * navigation bar. The progress dialog methods delegate to a single ProgressDialogHelper.
 */
package com.zenvolix.xintai.common.composeUI

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.AppBar
import compose.XtAppTheme
import com.zenvolix.xintai.R
import app.support.ProgressDialogHelper

abstract class BasicComposeAty: ComponentActivity() {

    /**
     * Created along with the activity, so showProgressDialog and hideProgressDialog always act on
     * the same helper.
     */
    private val progressHelper = ProgressDialogHelper(this)

    fun hideProgressDialog() {
        progressHelper.dismissLoading()
    }

    fun setStatusBarStyle(lightStyle: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        //白色背景 黑色字体 ture
        val lightMode = when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> lightStyle
            // In night mode the requested style is inverted; lightStyle = true then gives false,
            // so the light-status-bar flag is cleared. An undefined night mode keeps the requested
            // style.
            Configuration.UI_MODE_NIGHT_YES -> !lightStyle
            else -> lightStyle
        }
        val decorView = window.decorView
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Plain assignment replaces any earlier flags, so content draws behind the status bar;
        // this is why BasicPage adds inset padding itself.
        decorView.systemUiVisibility = flag
        decorView.systemUiVisibility = if (lightMode) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing with inv() removes only the light flag and keeps the two layout flags set
            // just above.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the bar style is already applied when the first frame is
        // composed.
        setStatusBarStyle(true)
        setContent {
            XtAppTheme {
                composeContent()
            }
        }
    }

    fun showProgressDialog(content: String = "") {
        progressHelper.showLoading(content)
    }

    @Composable
    fun statusSpacer(color: Color) {
        Spacer(modifier = Modifier.fillMaxWidth()
            .background(color)
            .windowInsetsTopHeight(WindowInsets.statusBars))
    }

    @Composable
    open fun BasicPage(
        title: String = "",
        mainContent: Boolean = true,
        leftBack: Boolean = false,
        leftIC: Painter? = null,
        rightTitle: String? = null,
        leftIconAct: (() -> Unit)? = { onBackPressedDispatcher.onBackPressed() },
        leftTextAct: (() -> Unit)? = null,
        rightIconAct: (() -> Unit)? = null,
        bgColor: Color = colorResource(R.color.windowBg),
        statusBar: Boolean = false,
        content: @Composable () -> Unit
    ) {
        Box(Modifier.fillMaxSize()) {
            Column {
                // Its height follows the status bar inset, so the area behind the transparent bar
                // shows bgColor.
                statusSpacer(bgColor)
                AppBar(title, mainContent, leftBack, leftIC, rightTitle, leftIconAct, leftTextAct, rightIconAct)
            }
            // content sits below the status bar and the 50dp app bar, above the navigation bar
            Box(
                modifier = Modifier.fillMaxSize().padding(
                    top = 50.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())) {
                // Declared after the Column in the same Box, so content is drawn above the header
                // wherever the two overlap.
                content()
            }
        }
    }

    /**
     * Called once from onCreate, inside XtAppTheme.
     */
    @Composable
    abstract fun composeContent()
}
