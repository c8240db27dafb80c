package app.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.zenvolix.xintai.entity.AlertDialogData

/**
 * A confirmation dialog from AlertDialogData. Either button, or a tap outside, closes it through
 * onDismiss; the button's own callback runs first.
 */
@Composable
fun AlertDialogCompose(data: AlertDialogData, onDismiss: () -> Unit) {
    val title: (@Composable () -> Unit)? = data.title?.let { t -> @Composable { Text(t) } }
    val content: (@Composable () -> Unit)? = data.content?.let { c -> @Composable { Text(c) } }
    val dismissButton: (@Composable () -> Unit)? = if (data.showCancel) {
        @Composable {
            TextButton(onClick = {
                data.onCancel?.invoke()
                onDismiss()
            }) { Text(data.cancelText) }
        }
    } else null
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = content,
        confirmButton = {
            TextButton(onClick = {
                data.onConfirm?.invoke()
                onDismiss()
            }) { Text(data.confirmText) }
        },
        dismissButton = dismissButton
    )
}
