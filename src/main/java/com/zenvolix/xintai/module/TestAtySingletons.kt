/*
 * Fills the screen with a vertically scrolling column of random numbers, each with 15dp of
 * padding.
 */
package com.zenvolix.xintai.module

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TestAtyContent() {
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        repeat(1235) {
            // Each item draws a new number from 50 to 9999 inclusive, and every recomposition
            // draws the numbers again.
            Text(text = (50..9999).random().toString(), modifier = Modifier.padding(15.dp))
        }
    }
}
