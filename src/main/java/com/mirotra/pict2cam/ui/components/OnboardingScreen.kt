/*
 * Builds the onboarding screen from the steps still pending. The pending OnboardingAction list is
 * kept in remembered state. While the pager step is in it, OnboardingPager shows the two pages
 * from onboardingPages. When the pager exits, the step is removed from the state, which recomposes
 * the screen without the pager, and the step is then passed to onAction.
 */
package com.mirotra.pict2cam.ui.components

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.mirotra.pict2cam.R
import com.mirotra.pict2cam.databinding.WelcomeCreditsFragmentBinding

enum class OnboardingAction { DISPLAY_ONBOARDING_PAGER }

// Shows the onboarding steps still to do, starting from initialActions; each step that ends is
// dropped and reported through onAction.
@ExperimentalPagerApi
@Composable
fun OnboardingScreen(initialActions: List<OnboardingAction>, onAction: (OnboardingAction) -> Unit) {
    // remember keeps the first initialActions for the life of this composition, so a different
    // list passed later is ignored.
    var actions by remember { mutableStateOf(initialActions) }
    // An empty list, or one without this step, composes nothing at all.
    if (OnboardingAction.DISPLAY_ONBOARDING_PAGER in actions) {
        OnboardingPager(
            modifier = Modifier.fillMaxSize(),
            onboardingPages = onboardingPages(),
            onExitClick = {
                actions = actions - OnboardingAction.DISPLAY_ONBOARDING_PAGER
                onAction(OnboardingAction.DISPLAY_ONBOARDING_PAGER)
            }
        )
    }
}

/**
 * Must be composable because stringResource reads strings from the current composition. The list
 * is rebuilt on every call.
 */
@Composable
private fun onboardingPages() = listOf(
    OnboardingPageInfo(
        title = AnnotatedString(stringResource(R.string.welcome_title)),
        description = AnnotatedString(stringResource(R.string.welcome_description)),
        backgroundColor = Color(0xFF1565C0),
        image = null,
        content = null
    ),
    OnboardingPageInfo(
        title = AnnotatedString(stringResource(R.string.credits_page_title)),
        description = buildAnnotatedString {
            // The added space keeps the description apart from the link text that follows.
            append(stringResource(R.string.credits_page_description) + " ")
            // Every character appended before pop carries this annotation, so a tap on the link
            // text yields the credits address under the same tag that LinkClickableText looks up.
            pushStringAnnotation(tag = "URL", annotation = stringResource(R.string.credits_link_url))
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.credits_link))
            }
            // pop closes the annotation, so nothing appended afterwards would count as part of the
            // link.
            pop()
        },
        backgroundColor = Color(0xFF2E7D32),
        image = null,
        content = { modifier ->
            AndroidView(
                factory = { WelcomeCreditsFragmentBinding.inflate(LayoutInflater.from(it)).root },
                modifier = modifier
            )
        }
    )
)
