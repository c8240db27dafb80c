/*
 * Builds a full-width tappable row for a list: a label on the left and a right arrow icon on the
 * right, pushed to opposite ends by SpaceBetween, on a white background with a ripple in the light
 * ripple color when pressed.
 */
package com.zenvolix.xintai.module

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.R

@Composable
fun TextItem(text: String, onClick: () -> Unit) {
    // The interaction source is remembered so it survives recomposition, and clickable comes
    // before background and padding, so the ripple and the touch area cover the whole padded white
    // row.
    Row(modifier = Modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = colorResource(R.color.light_ripple_color)),
            onClick = { onClick() }
        )
        .background(Color.White)
        .padding(15.dp)
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween) {
        Text(
            text = text,
            color = colorResource(R.color.text_1),
            fontSize = 16.sp
        )
        // The arrow keeps its own drawable size and sits at the far end because of SpaceBetween.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = ""
        )
    }
}
