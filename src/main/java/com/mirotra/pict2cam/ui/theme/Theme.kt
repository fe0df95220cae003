/*
 * Wraps content in MaterialTheme with the default Typography, which is kept in pict2CamTypography
 * so the tests can compare rendered font sizes against it.
 */
package com.mirotra.pict2cam.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

val pict2CamTypography = Typography()

@Composable
fun Pict2CamTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = pict2CamTypography, content = content)
}
