package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.R

/**
 * The 50dp app bar of the Compose screens: the title in the middle (bold on a main page), on the
 * left leftIC or the back arrow, on the right rightTitle as a text button.
 */
@Composable
fun AppBar(
    title: String,
    mainContent: Boolean,
    leftBack: Boolean,
    leftIC: Painter?,
    rightTitle: String?,
    leftIconAct: (() -> Unit)?,
    leftTextAct: (() -> Unit)?,
    rightIconAct: (() -> Unit)?
) {
    Box(Modifier.fillMaxWidth().height(50.dp)) {
        val leftAction = leftIconAct ?: leftTextAct
        if (leftBack || leftIC != null || leftAction != null) {
            Image(
                painter = leftIC ?: painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 15.dp).size(24.dp)
                    .clickable(enabled = leftAction != null) { leftAction?.invoke() }
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.text_1),
            fontSize = if (mainContent) 18.sp else 16.sp,
            fontWeight = if (mainContent) FontWeight.Bold else FontWeight.Normal
        )
        if (!rightTitle.isNullOrEmpty()) {
            Text(
                text = rightTitle,
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 15.dp)
                    .clickable(enabled = rightIconAct != null) { rightIconAct?.invoke() },
                color = colorResource(R.color.text_1),
                fontSize = 14.sp
            )
        }
    }
}
