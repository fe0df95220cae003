/*
 * Puts the onboarding flow inside a view-based layout. The activity inflates its binding and makes
 * the binding's root its content. It then appends a ComposeView to that root, which renders
 * OnboardingScreen under Pict2CamTheme with only the pager step pending. The finished step goes to
 * an empty callback, so when the pager exits it simply disappears.
 */
package com.mirotra.pict2cam

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.mirotra.pict2cam.databinding.ImagePickerActivityBinding
import com.mirotra.pict2cam.ui.components.OnboardingAction
import com.mirotra.pict2cam.ui.components.OnboardingScreen
import com.mirotra.pict2cam.ui.theme.Pict2CamTheme

class ImagePickerActivity : ComponentActivity() {
    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImagePickerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ComposeView is added as a child of the inflated root, which is where the activity
        // test looks for it.
        binding.root.addView(ComposeView(this).apply {
            setContent {
                Pict2CamTheme {
                    OnboardingScreen(
                        initialActions = listOf(OnboardingAction.DISPLAY_ONBOARDING_PAGER),
                        onAction = {}
                    )
                }
            }
        })
    }
}
