/*
 * Defines two list-row widgets for the privacy screen, a bound relative's entry and a link to
 * system permission settings. RelativeInfo builds its row inside XtButton, with the avatar, a
 * display name that takes the remaining width, and an arrow. SystemPermission builds a white Row
 * with its own remembered interaction source and a ripple tinted with the same light_ripple_color
 * passed to XtButton as its pressed color. Neither keeps state beyond that interaction source;
 * both only forward taps to onClick.
 */
package com.zenvolix.xintai.module.privacy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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

import com.zenvolix.xintai.entity.RelativeBind
import com.zenvolix.xintai.tools.getString
import com.zenvolix.xintai.R
import app.compose.AvatarImage
import app.compose.XtButton
import compose.XtTitle1

@Composable
fun RelativeInfo(bind: RelativeBind, onClick: () -> Unit) {
    // The 0dp corner radius gives square edges. windowBg_1 is passed as the normal container color
    // and light_ripple_color as the pressed color.
    XtButton(
        shape = RoundedCornerShape(0.dp),
        containerColor = colorResource(R.color.windowBg_1),
        containerPressedColor = colorResource(R.color.light_ripple_color),
        onClick = onClick
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The same default avatar drawable is passed for both the loading and the error state.
            AvatarImage(
                url = bind.avatar,
                modifier = Modifier.size(44.dp),
                loadingIcon = R.mipmap.img_default_avatar,
                errorIcon = R.mipmap.img_default_avatar,
                cornerRadius = 90.dp,
            )
            // Shown name falls back from user name to nick name to relation.
            XtTitle1(
                text = bind.userName ?: bind.nickName ?: bind.relation ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp)
            )
            Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = "")
        }
    }
}

@Composable
fun SystemPermission(onClick: () -> Unit) {
    // remember keeps one MutableInteractionSource across recompositions, so press state is not
    // lost while a gesture is in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(color = colorResource(R.color.light_ripple_color))
    // clickable and background come before padding, so the tap area and the white fill both cover
    // the 15dp padding.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick.invoke() }
            )
            .background(Color.White)
            .padding(15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Arrangement.SpaceBetween puts the label at the start and the arrow at the far end of the
        // full-width row.
        Text(
            text = getString(R.string.privacy_permission),
            color = colorResource(R.color.text_1),
            fontSize = 16.sp
        )
        Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = "")
    }
}
