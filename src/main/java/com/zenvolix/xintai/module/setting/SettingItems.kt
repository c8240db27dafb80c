package com.zenvolix.xintai.module.setting

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenvolix.xintai.R

/**
 * A settings row: icon, title, an optional subtitle at the right and an arrow; the whole row is
 * the tap target.
 */
@Composable
fun showTextItem(@DrawableRes iconRes: Int, title: String, subTitle: String = "", onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(colorResource(R.color.windowBg_1))
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Drawn by an ImageView, which takes any drawable the icon may be, shapes included.
        AndroidView(factory = { ImageView(it) }, modifier = Modifier.size(24.dp), update = { it.setImageResource(iconRes) })
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = title, modifier = Modifier.weight(1f), color = colorResource(R.color.text_1), fontSize = 16.sp)
        if (subTitle.isNotEmpty()) {
            Text(text = subTitle, color = colorResource(R.color.text_4), fontSize = 14.sp)
        }
        Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
    }
}
