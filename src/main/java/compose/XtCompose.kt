package compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.R

/** The app's Material 3 theme: its primary colour, light or dark as the system is. */
@Composable
fun XtAppTheme(content: @Composable () -> Unit) {
    val primary = colorResource(R.color.md_theme_primary)
    val scheme = if (isSystemInDarkTheme()) darkColorScheme(primary = primary) else lightColorScheme(primary = primary)
    MaterialTheme(colorScheme = scheme, content = content)
}

/** A heading: 18sp in the first text colour. */
@Composable
fun XtTitle1(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = colorResource(R.color.text_1), fontSize = 18.sp)
}

/** Body text: 16sp in the first text colour. */
@Composable
fun XtContent1(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = colorResource(R.color.text_1), fontSize = 16.sp)
}

/** Secondary body text: 16sp in the fourth text colour. */
@Composable
fun XtContent4(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = colorResource(R.color.text_4), fontSize = 16.sp)
}

/** A hint: 14sp in the fourth text colour. */
@Composable
fun XtTip(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = colorResource(R.color.text_4), fontSize = 14.sp)
}

/** Empty space of the given height in dp. */
@Composable
fun VerticalSpacer(height: Int) {
    Spacer(modifier = Modifier.height(height.dp))
}

/** Empty space of the given width in dp. */
@Composable
fun HorizontalSpacer(width: Int) {
    Spacer(modifier = Modifier.width(width.dp))
}

/** A hairline in the divider colour across the available width. */
@Composable
fun XtDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 0.5.dp, color = colorResource(R.color.divider_1))
}
