/*
 * Renders one tappable permission row from a PermissionStatus and offers a one-call wrapper around
 * XXPermissions for requesting a single permission. The row shows the permission's icon, name, a
 * granted or not-granted label, a description and a trailing arrow. It does not request anything
 * itself: taps go to onClick, and the caller decides what to do, for example calling
 * requestPermission with an Activity. The row's label is driven only by data.isPermission, so it
 * changes only when the caller supplies a new PermissionStatus.
 */
package com.zenvolix.xintai.module.privacy

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvolix.xintai.entity.PermissionStatus
import com.zenvolix.xintai.tools.getString
import com.hjq.permissions.XXPermissions
import com.zenvolix.xintai.R

@Composable
fun PermissionItem(data: PermissionStatus, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the 15dp by 10dp padding and the
    // bottom spacer, not just the visible content.
    Column(
        modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(15.dp, 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the icon and arrow, so
            // long names or descriptions wrap instead of pushing the arrow off the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(data.nameRes),
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // If isPermission is true, this shows be_authorized in label_normal, otherwise
                    // unauthorized in label_high; the text and color switch together on that one
                    // flag.
                    Text(
                        text = if (data.isPermission) getString(R.string.be_authorized)
                        else getString(R.string.unauthorized),
                        color = if (data.isPermission) colorResource(R.color.label_normal)
                        else colorResource(R.color.label_high),
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = stringResource(data.descRes),
                    color = colorResource(R.color.text_4),
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
        // This spacer sits inside the clickable column, so it adds tappable space below the
        // description on top of the 10dp vertical padding.
        Spacer(modifier = Modifier.height(10.dp))
    }
}

// Requests a single permission; the callback gets whether it was granted, the second flag is always false.
fun requestPermission(activity: Activity, permission: String, onResult: (Boolean, Boolean) -> Unit) {
    // The first lambda parameter, the list of permissions, is ignored; only the allGranted flag
    // reaches onResult.
    XXPermissions.with(activity).permission(permission).request { _, allGranted ->
        onResult.invoke(allGranted, false)
    }
}
