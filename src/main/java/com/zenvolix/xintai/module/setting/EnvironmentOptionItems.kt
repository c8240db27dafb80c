package com.zenvolix.xintai.module.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.EnvironmentMMKV

/**
 * One environment to pick: its name with the API and H5 addresses under it, and a radio mark that
 * is on for the selected one. The whole row is the tap target.
 */
@Composable
fun envOptionItem(title: String, apiUrl: String, h5Url: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(colorResource(R.color.windowBg))
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = isSelected, onClick = onClick)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colorResource(R.color.text_1), fontSize = 16.sp)
            Text(text = "API 地址：$apiUrl", color = colorResource(R.color.text_4), fontSize = 12.sp)
            Text(text = "H5 地址：$h5Url", color = colorResource(R.color.text_4), fontSize = 12.sp)
        }
    }
}

/** One custom environment used before; tapping it fills the custom fields with its addresses. */
@Composable
fun envHistoryItem(record: EnvironmentMMKV.EnvironmentRecord, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 8.dp)
    ) {
        Text(text = record.baseUrl, color = colorResource(R.color.text_1), fontSize = 14.sp)
        Text(text = record.h5Url, color = colorResource(R.color.text_4), fontSize = 12.sp)
    }
}
