/*
 * Launches ImagePickerActivity under Robolectric and walks through the whole onboarding. It first
 * checks that the ComposeView sits inside the layout's root. It then clicks the single clickable
 * node twice: once to go from the welcome page to the credits page, then again to leave the pager.
 */
package com.mirotra.pict2cam

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<ImagePickerActivity>()

    @Test
    fun startShowsOnboardingInsideTheLayoutRootUntilItsLastPage() {
        // The first child of the content frame is the root inflated from the binding.
        val root = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue(root is ConstraintLayout && root.getChildAt(0) is ComposeView)
        println(rule.onRoot().printToString())
        rule.onNodeWithText("Welcome to Pict2Cam").assertExists()
        // onNode fails unless exactly one node is clickable, so each page must offer only the
        // pager's button.
        rule.onNode(hasClickAction()).performClick()
        rule.onNodeWithText("Credits").assertExists()
        // isShown proves the credits layout inflated by AndroidView is attached and visible.
        assertTrue(rule.activity.findViewById<ViewGroup>(R.id.free_vector_card)!!.isShown)
        rule.onNode(hasClickAction()).performClick()
        rule.onNodeWithText("Credits").assertDoesNotExist()
    }
}
