/*
 * Draws rounded, clickable buttons. XtButton clips a Box to the shape, paints the container
 * colour, draws a ripple in the pressed colour, marks the Box with the button role, pads it and
 * centres the content. XtFillBtn and XtTextBtn both pass 16sp text to XtButton and differ only in
 * their default colour resources. Those defaults resolve colour resources during composition, so
 * callers get the current theme values unless they pass explicit colours.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.R

/**
 * This is the filled variant: its defaults are the primary theme colour behind reversed text, with
 * a window-background ripple.
 */
@Composable
fun XtFillBtn(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(90.dp),
    containerPadding: PaddingValues = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
    containerColor: Color = colorResource(R.color.md_theme_primary),
    containerPressedColor: Color = colorResource(R.color.windowBg_1),
    textColor: Color = colorResource(R.color.text_1_rev),
    onClick: () -> Unit
) {
    XtButton(
        modifier = modifier,
        shape = shape,
        containerPadding = containerPadding,
        containerPressedColor = containerPressedColor,
        containerColor = containerColor,
        onClick = onClick,
        content = {
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp
            )
        },
    )
}

/**
 * This is the text variant: its defaults are a window-background container and a light ripple
 * colour behind ordinary text.
 */
@Composable
fun XtTextBtn(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(90.dp),
    containerPadding: PaddingValues = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
    containerColor: Color = colorResource(R.color.windowBg_1),
    containerPressedColor: Color = colorResource(R.color.light_ripple_color),
    textColor: Color = colorResource(R.color.text_1),
    onClick: () -> Unit
) {
    XtButton(
        modifier = modifier,
        shape = shape,
        containerPadding = containerPadding,
        containerPressedColor = containerPressedColor,
        containerColor = containerColor,
        onClick = onClick,
        content = {
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp
            )
        },
    )
}

@Composable
fun XtButton(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(90.dp),
    containerPadding: PaddingValues = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
    containerColor: Color = colorResource(R.color.md_theme_primary),
    containerPressedColor: Color = colorResource(R.color.windowBg_1),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // remember keeps one interaction source across recompositions, so press state and the ripple
    // stay attached to the same source.
    val interactionSource = remember { MutableInteractionSource() }
    // Clipping comes before background and clickable so that both the fill and the ripple stay
    // inside the shape. Padding comes last, so it sits inside the coloured, clickable area instead
    // of around it.
    Box(
        modifier = modifier
            .clip(shape)
            .background(containerColor)
            .clickable(
                interactionSource,
                indication = ripple(color = containerPressedColor),
                role = Role.Button,
                onClick = onClick
            )
            .padding(containerPadding),
        contentAlignment = Alignment.Center
    ) {
        // The content is laid out centred by the Box's contentAlignment, inside the padding.
        content()
    }
}
