/*
 * Renders one bulleted line: a small filled circle and 16sp text, both in the text_1 color. Other
 * files reach it only through the public showDotItem wrapper.
 */
package com.zenvolix.xintai.module.privacy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.ColorRes

@Composable
private fun DotItem(text: String) {
    val normalColor = colorResource(ColorRes.text_1)
    // Top alignment keeps the dot beside the first line when the text wraps.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(top = 10.dp)
    ) {
        // drawCircle with no radius uses half the smaller side, so the 8dp canvas gives a
        // 4dp-radius dot, shifted down 8dp to line up with the text.
        Canvas(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(8.dp), onDraw = { drawCircle(normalColor) })
        Spacer(Modifier.width(10.dp))
        Text(
            text = text,
            color = normalColor,
            fontSize = 16.sp,
        )
    }
}

// Lets the data share page content use the private DotItem.
@Composable
fun showDotItem(text: String) {
    DotItem(text)
}
