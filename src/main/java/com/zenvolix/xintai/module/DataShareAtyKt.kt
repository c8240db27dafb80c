/*
 * Draws one data-sharing entry as a rounded, pressable card: the entry's icon and title, an
 * authorization label chosen from its share flag, and a trailing arrow. The caller passes in the
 * DataShareInfo and the click action, and the card keeps no state of its own.
 */
package com.zenvolix.xintai.module

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.entity.DataShareInfo
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.R
import app.compose.XtButton
import compose.HorizontalSpacer
import compose.XtContent1
import compose.XtContent4

@Composable
fun TextItem(info: DataShareInfo, onClick: () -> Unit) {
    XtButton(
        shape = RoundedCornerShape(10.dp),
        containerColor = colorResource(R.color.windowBg_1),
        containerPressedColor = colorResource(R.color.light_ripple_color),
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the height is fixed at 36dp, so the icon's width follows its own aspect ratio.
            Image(
                painter = painterResource(info.iconResId),
                contentDescription = "",
                modifier = Modifier.height(36.dp)
            )
            HorizontalSpacer(width = 10)
            // Weight 1f gives the title all the space left after the fixed-size items, which
            // pushes the status and arrow to the end, so a long title shrinks instead of pushing
            // them out.
            XtContent1(info.title, Modifier.weight(1f))
            // 0: not authorized, 1: authorized, anything else shows no status
            when (info.shareFlag) {
                0 -> {
                    XtContent4(stringResource(R.string.unauthorized))
                }
                1 -> {
                    // The authorized label is styled here with the normal label color at 16sp.
                    Text(text = ResourceUtils.getString(R.string.be_authorized), color = colorResource(R.color.label_normal), fontSize = 16.sp)
                }
            }
            // This spacer is kept even when no status is shown, so the gap before the arrow stays
            // the same.
            HorizontalSpacer(width = 10)
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = ""
            )
        }
    }
}
