package app.compose

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/**
 * An image loaded from url with Glide, showing loadingIcon until it arrives and errorIcon when it
 * fails (or there is no url), clipped to rounded corners.
 */
@Composable
fun AvatarImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes loadingIcon: Int,
    @DrawableRes errorIcon: Int,
    cornerRadius: Dp = 0.dp
) {
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        update = { view ->
            Glide.with(view).load(url).placeholder(loadingIcon).error(errorIcon).into(view)
        }
    )
}
