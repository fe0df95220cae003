/*
 * Exercises the onboarding composables under Robolectric with native graphics, so the tests can
 * read real pixels. show builds a bare ComponentActivity and sets content on it. The empty compose
 * rule then queries whichever compose hierarchy is active. page gives every page a blue background
 * and, by default, a description made of its title plus " text". The tests cover action reporting,
 * paging and exit, the indicator's pixels, page layout and typography, link taps, and the
 * previews.
 */
package com.mirotra.pict2cam.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.mirotra.pict2cam.ui.theme.pict2CamTypography
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalPagerApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * setup drives the activity to the resumed state before content is set, because
     * createEmptyComposeRule owns no activity of its own.
     */
    private fun show(content: @Composable () -> Unit) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .apply { setContent(content = content) }

    private fun page(title: String, description: String? = "$title text", image: ImageVector? = null,
                     content: (@Composable (Modifier) -> Unit)? = null) =
        OnboardingPageInfo(AnnotatedString(title), description?.let { AnnotatedString(it) }, Color.Blue, image, content)

    /**
     * The top edge of the node in root coordinates, used to compare vertical placement across
     * pages.
     */
    private fun SemanticsNodeInteraction.top() = fetchSemanticsNode().boundsInRoot.top

    @Test
    fun screenShowsPagerUntilItExitsThenReportsTheAction() {
        val actions = mutableListOf<OnboardingAction>()
        // onAction appends every reported step, so the list records how often and in what order
        // steps ended.
        show { OnboardingScreen(listOf(OnboardingAction.DISPLAY_ONBOARDING_PAGER)) { actions += it } }
        rule.onNodeWithText("Welcome to Pict2Cam").assertExists()
        // The first click moves from the welcome page to the credits page, and the second exits
        // from that last page.
        rule.onNode(hasClickAction()).performClick()
        rule.onNode(hasClickAction()).performClick()
        assertEquals(listOf(OnboardingAction.DISPLAY_ONBOARDING_PAGER), actions)
        // Once the pager has exited, no clickable node remains.
        rule.onNode(hasClickAction()).assertDoesNotExist()
    }

    @Test
    fun screenWithoutTheActionShowsNoPager() {
        show { OnboardingScreen(emptyList()) {} }
        rule.onNode(hasClickAction()).assertDoesNotExist()
    }

    @Test
    fun pagerAdvancesOnTheRoundButtonAndExitsOnceFromTheLastPage() {
        var exits = 0
        // The trailing lambda is onExitClick, and it counts exits.
        show { OnboardingPager(Modifier.fillMaxSize(), listOf(page("one"), page("two"))) { exits++ } }
        rule.onNode(hasClickAction()).performClick()
        rule.onNodeWithText("two").assertExists()
        // Advancing from a page that is not the last must not count as an exit.
        assertEquals(0, exits)
        rule.onNode(hasClickAction()).performClick()
        assertEquals(1, exits)
    }

    @Test
    fun pagerShowsItsIndicatorOnlyWithSeveralPages() {
        val view = show {
            // The Row gives each pager half the window: the left pager has one page and the right
            // pager has two.
            Row {
                OnboardingPager(Modifier.weight(1f).fillMaxSize(), listOf(page("single")))
                OnboardingPager(Modifier.weight(1f).fillMaxSize(), listOf(page("first"), page("second")))
            }
        }.window.decorView
        // Waits for layout and composition to settle before drawing into the bitmap.
        rule.waitForIdle()
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(image))
        // The first of two dots is white, centred 8dp left of the middle and 40dp above the bottom.
        val x = (image.width / 4 - 8 * rule.density.density).toInt()
        val y = (image.height - 40 * rule.density.density).toInt()
        // The single-page pager draws no dot, so its blue background shows at that spot, while the
        // two-page pager shows its white dot.
        assertEquals(Color.Blue.toArgb(), image.getPixel(x, y))
        assertEquals(Color.White.toArgb(), image.getPixel(x + image.width / 2, y))
    }

    @Test
    fun pageShowsImageElseContentElseNeitherInTheTypography() {
        show {
            Row {
                // The image takes priority, so the content lambda is never composed and "unused"
                // stays absent.
                Box(Modifier.weight(1f)) { OnboardingPage(page("image", image = Icons.Default.Check) { Text("unused") }) }
                Box(Modifier.weight(1f)) { OnboardingPage(page("content") { Text("slot", it) }) }
                Box(Modifier.weight(1f)) { OnboardingPage(page("neither", description = null)) }
            }
        }
        rule.onNodeWithText("unused").assertDoesNotExist()
        rule.onNodeWithText("slot").assertExists()
        // The page with no description is expected to show a text node whose text is exactly
        // empty.
        val empty = rule.onNode(hasText("", substring = false))
        // An image or content takes the middle slot and moves the description down.
        assertEquals(rule.onNodeWithText("content text").top(), rule.onNodeWithText("image text").top())
        // Without an image or content, nothing fills the middle slot, so the empty description
        // sits at a different height.
        assertNotEquals(rule.onNodeWithText("content text").top(), empty.top())
        val layouts = mutableListOf<TextLayoutResult>()
        listOf("image", "image text").forEach {
            // GetTextLayoutResult appends the node's layout to the list, so layouts[0] is the
            // image page's title and layouts[1] is its description.
            rule.onNodeWithText(it).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        }
        // Titles use h5 and descriptions use subtitle1 from the shared typography.
        assertEquals(pict2CamTypography.h5.fontSize, layouts[0].layoutInput.style.fontSize)
        assertEquals(pict2CamTypography.subtitle1.fontSize, layouts[1].layoutInput.style.fontSize)
    }

    @Test
    fun tapOnALinkOpensItsAddressAndElsewhereNothing() {
        // "plain link" is ten characters, and only the last four, "link", carry the URL
        // annotation.
        val text = buildAnnotatedString {
            append("plain ")
            pushStringAnnotation(tag = "URL", annotation = "https://example.com/")
            append("link")
            pop()
        }
        val activity = shadowOf(show { LinkClickableText(text, TextStyle.Default, TextAlign.Start) })
        // A tap 10% across lands on "plain", outside the annotation, so no activity is started.
        rule.onNodeWithText("plain link").performTouchInput { click(percentOffset(0.1f, 0.5f)) }
        assertNull(activity.nextStartedActivity)
        rule.onNodeWithText("plain link").performTouchInput { click(percentOffset(0.8f, 0.5f)) }
        // The URI handler starts a view activity for the address, and the shadow records its
        // intent data.
        assertEquals("https://example.com/", activity.nextStartedActivity.dataString)
    }

    @Test
    fun previewsRender() {
        show {
            Column {
                Box(Modifier.weight(1f)) { OnboardingScreenPreview() }
                Box(Modifier.weight(1f)) { OnboardingPagerPreview() }
                Box(Modifier.weight(1f)) { OnboardingPagerMultiItemPreview() }
            }
        }
        rule.onNodeWithText("Welcome to Pict2Cam").assertExists()
        // The screen preview shows the real welcome page, and the test expects exactly two "Hello"
        // nodes across the two pager previews.
        rule.onAllNodesWithText("Hello").assertCountEquals(2)
    }
}
