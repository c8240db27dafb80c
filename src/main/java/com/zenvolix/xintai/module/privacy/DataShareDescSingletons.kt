/*
 * Holds a composable lambda that lays out a vertically scrolling description of shared data. It
 * shows two headings and four dotted read items, then a divider, a heading and four dotted write
 * items. Each dotted line goes through showDotItem, and every text comes from string resources, so
 * the lambda can only run inside a composition.
 */
package com.zenvolix.xintai.module.privacy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.XtContent4
import compose.XtDivider
import compose.XtTitle1
import app.res.StringResIds

object DataShareDescSingletons {
    /**
     * The content is stored as a parameterless lambda so a host screen can pass it or call it as
     * its own content. The order of the calls below is the display order.
     */
    val content: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                XtTitle1(
                    stringResource(StringResIds.subtitle_data_user_granted_permission_get)
                )
                XtTitle1(stringResource(StringResIds.subtitle_data_allow_check))
                showDotItem(stringResource(StringResIds.share_data_measure))
                showDotItem(stringResource(StringResIds.share_data_device))
                showDotItem(stringResource(StringResIds.share_data_personal_info))
                showDotItem(stringResource(StringResIds.share_data_health_data))
                // The 15dp spacers on either side of the divider separate the read section from
                // the write section. The final 45dp spacer leaves room under the last write item
                // when the page is scrolled to the bottom.
                Spacer(modifier = Modifier.size(15.dp))
                XtDivider()
                Spacer(modifier = Modifier.size(15.dp))
                XtContent4(stringResource(StringResIds.subtitle_data_allow_write))
                showDotItem(stringResource(StringResIds.write_data_measure))
                showDotItem(stringResource(StringResIds.write_data_personal_info))
                showDotItem(stringResource(StringResIds.write_data_health))
                showDotItem(stringResource(StringResIds.write_data_device))
                Spacer(modifier = Modifier.size(45.dp))
            }
        }

}
