/*
 * Holds one onboarding page: a title, an optional description, a background colour, an optional
 * image, and an optional content composable that is handed the modifier it should be laid out
 * with.
 */
package com.mirotra.pict2cam.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString

data class OnboardingPageInfo(
    val title: AnnotatedString,
    val description: AnnotatedString?,
    val backgroundColor: Color,
    val image: ImageVector?,
    val content: (@Composable (Modifier) -> Unit)?
)
