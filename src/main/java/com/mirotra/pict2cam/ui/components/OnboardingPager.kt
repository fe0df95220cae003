/*
 * Renders a swipeable onboarding flow. OnboardingPager stacks a HorizontalPager, a dot indicator
 * and a round button in one Box, and each page is drawn by OnboardingPage from one
 * OnboardingPageInfo. The pager, the indicator and the button all read one remembered pager state.
 * The button either moves one page forward through a coroutine or, on the last page, calls
 * onExitClick. The preview functions feed fixed sample pages into these composables and into
 * OnboardingScreen.
 */
package com.mirotra.pict2cam.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mirotra.pict2cam.ui.theme.Pict2CamTheme
import com.mirotra.pict2cam.ui.theme.pict2CamTypography
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Shows one page per list entry. The caller's modifier sizes the whole stack, and onExitClick runs
 * only when the button is tapped on the last page.
 */
@ExperimentalPagerApi
@Composable
fun OnboardingPager(
    modifier: Modifier = Modifier,
    onboardingPages: List<OnboardingPageInfo>,
    onExitClick: () -> Unit = {}
) {
    // Holds the current page across recompositions, so swipes, the indicator and the button stay
    // in step.
    val pagerState = rememberPagerState()
    // scrollToPage is a suspend call, but click handlers are not, so the click launches it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // Compares the zero-based page index with the last index; with three pages this is true only
    // on index 2.
    fun isLastPage() = pagerState.currentPage == onboardingPages.size - 1

    // Box draws its children in order, so the indicator and the button sit on top of the pager.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // The page lambda receives an index from 0 to count - 1 and uses it to pick the matching
        // OnboardingPageInfo.
        HorizontalPager(count = onboardingPages.size, state = pagerState) { page ->
            OnboardingPage(onboardingPageInfo = onboardingPages[page])
        }

        // Show page indicator when we have several pages
        if (onboardingPages.size > 1) {
            // Because it reads the same pagerState, the active dot follows both swipes and
            // button-driven page changes.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 36.dp),
                activeColor = Color.White,
                inactiveColor = Color.White.copy(alpha = 0.5f)
            )
        }

        // Show exit button
        Column(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 16.dp)
                .clip(shape = CircleShape)
                .background(color = Color.Black.copy(alpha = 0.3f))
                .align(Alignment.BottomEnd)
                .clickable {
                    // The check runs at tap time against the page showing then, not the page shown
                    // when the lambda was built.
                    if (isLastPage()) {
                        onExitClick()
                    } else {
                        coroutineScope.launch {
                            // Jumps one page without animation; on page 0 of three, the next shown
                            // page is 1.
                            pagerState.scrollToPage(pagerState.currentPage + 1)
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Uses the same isLastPage test as the click handler, so the check icon appears
            // exactly when a tap would exit, and the arrow appears otherwise.
            Icon(
                imageVector = if (isLastPage()) Icons.Default.Check else Icons.Default.ArrowForward,
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp),
                tint = Color.White
            )
        }
    }
}

@ExperimentalPagerApi
@Composable
fun OnboardingPage(onboardingPageInfo: OnboardingPageInfo) {
    // Fills the whole pager page, painted in the page's backgroundColor with 16dp inset on all
    // sides.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(onboardingPageInfo.backgroundColor)
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The three blocks share height by weight 2:5:3. With an image or content present, the
        // title gets 2/10 of the space left after the 48dp spacer; with neither, only 2 and 3
        // share it, so the title gets 2/5.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(2.0f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = onboardingPageInfo.title,
                style = pict2CamTypography.h5.copy(
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                ),
                textAlign = TextAlign.Center
            )
        }

        // The image wins when both image and content are set; content is drawn only when image is
        // null.
        if (onboardingPageInfo.image != null) {
            Image(
                imageVector = onboardingPageInfo.image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(5.0f)
                    .padding(all = 16.dp)
            )
        } else if (onboardingPageInfo.content != null) {
            // Gives the custom content the same weight-5 slot an image would take, so page layouts
            // match whichever is supplied.
            onboardingPageInfo.content?.invoke(Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(5.0f))
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(3.0f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null description becomes empty text, so the weighted slot still takes its share
            // and the title does not stretch into it.
            LinkClickableText(
                text = onboardingPageInfo.description ?: AnnotatedString(""),
                style = pict2CamTypography.subtitle1.copy(color = Color.White),
                textAlign = TextAlign.Center
            )
        }

        // Keeps the bottom 48dp of the page free of text; the pager draws the indicator at 36dp
        // and the button at 16dp from the bottom of that area.
        Spacer(Modifier.height(48.dp))
    }
}

/**
 * Previews the full screen starting from the pager step; the onAction lambda ignores its argument
 * and invokes nothing.
 */
@ExperimentalMaterialApi
@ExperimentalPagerApi
@Preview(widthDp = 360, heightDp = 640, showBackground = true)
@Composable
fun OnboardingScreenPreview() {
    Pict2CamTheme {
        OnboardingScreen(initialActions = listOf(OnboardingAction.DISPLAY_ONBOARDING_PAGER), onAction = { _ -> {} })
    }
}

@ExperimentalPagerApi
@Preview(widthDp = 360, heightDp = 640, showBackground = true)
@Composable
fun OnboardingPagerPreview() {
    Pict2CamTheme {
        // Pins the pager to all four parent edges with fillToConstraints, so it fills the 360x640
        // preview.
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Uses a single page, so the indicator is hidden and the button shows the check from
            // the start.
            OnboardingPager(
                modifier = Modifier
                    .constrainAs(createRef()) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth(),
                onboardingPages = listOf(
                    OnboardingPageInfo(
                        title = AnnotatedString("Hello"),
                        description = AnnotatedString("This right here is a description, you know"),
                        backgroundColor = Color.Blue,
                        image = null,
                        content = null
                    )
                ),
                onExitClick = { }
            )
        }
    }
}

@ExperimentalPagerApi
@Preview(widthDp = 360, heightDp = 640, showBackground = true)
@Composable
fun OnboardingPagerMultiItemPreview() {
    Pict2CamTheme {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Uses three identical pages, so the indicator shows three dots and the button shows
            // the arrow until index 2.
            OnboardingPager(
                modifier = Modifier
                    .constrainAs(createRef()) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth(),
                onboardingPages = listOf(
                    OnboardingPageInfo(
                        title = AnnotatedString("Hello"),
                        description = AnnotatedString("This right here is a description, you know"),
                        backgroundColor = Color.Blue,
                        image = null,
                        content = null
                    ),
                    OnboardingPageInfo(
                        title = AnnotatedString("Hello"),
                        description = AnnotatedString("This right here is a description, you know"),
                        backgroundColor = Color.Blue,
                        image = null,
                        content = null
                    ),
                    OnboardingPageInfo(
                        title = AnnotatedString("Hello"),
                        description = AnnotatedString("This right here is a description, you know"),
                        backgroundColor = Color.Blue,
                        image = null,
                        content = null
                    ),
                ),
                onExitClick = { }
            )
        }
    }
}
