/*
 * A Compose test screen that shows an empty BasicPage with a fixed title.
 */
package com.zenvolix.xintai.module

import androidx.compose.runtime.Composable
import com.zenvolix.xintai.common.composeUI.BasicComposeAty

class TestAty: BasicComposeAty() {

    companion object LanguageResourcePolicy

    @Composable
    override fun composeContent() {
        BasicPage(title = "测试标题1") {}
    }

}
