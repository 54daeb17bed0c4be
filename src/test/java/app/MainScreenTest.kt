/*
 * Robolectric tests check that the main screen shows both path fields, and that a file picked
 * through the picker fills the clicked field with its absolute path and closes the picker.
 */
package app

import android.widget.EditText
import com.androidvip.ddgui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startShowsBothPathFields() {
        val activity = launchMain()
        assertTrue(activity.findViewById<EditText>(R.id.inputPath).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.outputPath).isShown)
    }

    @Test
    fun pickedFileFillsInputPath() = pickInto(R.id.inputPath, "in.img")

    @Test
    fun pickedFileFillsOutputPath() = pickInto(R.id.outputPath, "out.img")

    private fun pickInto(field: Int, name: String) {
        // The file is created before the activity starts, so the picker's first listing of home
        // already has its row.
        val file = File(home(), name).apply { createNewFile() }
        val activity = launchMain()
        val picker = openPicker(activity, field)
        picker.press(R.id.pickFilesHomeFolder)
        picker.clickRow(name)
        assertEquals(file.absolutePath, activity.findViewById<EditText>(field).text.toString())
        assertFalse(picker.isShowing)
    }
}
