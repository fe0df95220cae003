/*
 * Renders annotated text that reacts to taps. ClickableText reports the tapped character offset,
 * and the composable looks up a URL annotation covering that offset.
 */
package com.mirotra.pict2cam.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Opens the address of a span annotated with the tag "URL" when it is tapped.
@Composable
fun LinkClickableText(text: AnnotatedString, style: TextStyle, textAlign: TextAlign) {
    val uriHandler = LocalUriHandler.current
    // textAlign overrides any alignment already in style. A tap outside every URL span finds no
    // annotation, so firstOrNull gives null and nothing is opened.
    ClickableText(text = text, style = style.copy(textAlign = textAlign)) { offset ->
        text.getStringAnnotations(tag = "URL", start = offset, end = offset).firstOrNull()
            ?.let { uriHandler.openUri(it.item) }
    }
}
