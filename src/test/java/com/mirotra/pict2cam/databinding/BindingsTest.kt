/*
 * Checks the generated view bindings directly, using an inflater from the Robolectric application.
 * It covers whether the root gets attached to a parent, the root type that bind needs, the ids
 * wired to each field, and the message given when a required view is missing.
 */
package com.mirotra.pict2cam.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mirotra.pict2cam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun imagePickerBindingAttachesOnRequestAndNeedsAConstraintLayoutRoot() {
        val parent = FrameLayout(context)
        // With attachToParent true the root is added to parent; with false it is inflated without
        // a parent.
        assertSame(parent, ImagePickerActivityBinding.inflate(inflater, parent, true).root.parent)
        assertNull(ImagePickerActivityBinding.inflate(inflater, parent, false).root.parent)
        // bind casts the given view to the layout's root type, ConstraintLayout, so a plain
        // FrameLayout fails the cast.
        assertThrows(ClassCastException::class.java) { ImagePickerActivityBinding.bind(FrameLayout(context)) }
    }

    @Test
    fun creditsBindingBindsEveryViewAndNamesTheFirstMissing() {
        val binding = WelcomeCreditsFragmentBinding.inflate(inflater)
        // The layout's root has the id main, so the binding exposes the same view as both root and
        // main.
        assertSame(binding.root, binding.main)
        assertEquals(
            listOf(R.id.android_image_cropper_card, R.id.appintro_card, R.id.container, R.id.description,
                R.id.free_vector_card, R.id.title),
            listOf(binding.androidImageCropperCard, binding.appintroCard, binding.container, binding.description,
                binding.freeVectorCard, binding.title).map { it.id })
        // Both title and appintroCard are removed, but only appintro_card is named, because bind
        // stops at the first id missing in its own lookup order, and that order reaches
        // appintro_card before title.
        binding.root.removeView(binding.title)
        binding.container.removeView(binding.appintroCard)
        val error = assertThrows(NullPointerException::class.java) { WelcomeCreditsFragmentBinding.bind(binding.root) }
        assertEquals("Missing required view with ID: com.mirotra.pict2cam:id/appintro_card", error.message)
    }
}
