/*
 * Robolectric tests drive the file picker through the helpers in Screens.kt. They cover browsing
 * with rows, root, home, up and forward; a folder that vanishes before it is opened; refresh by
 * swipe; and creating folders and files, including names that already exist. Each action is
 * followed by settle or waitUntil because folders are listed off the main thread.
 */
package app

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.EditText
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidvip.ddgui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PickFileDialogTest {
    /**
     * Builds the gray SRC_ATOP filter expected on the forward button. For example, tint(255, 255)
     * is opaque white and tint(128, 0) is half-alpha black.
     */
    private fun tint(alpha: Int, rgb: Int) = PorterDuffColorFilter(Color.argb(alpha, rgb, rgb, rgb), PorterDuff.Mode.SRC_ATOP)

    @Test
    fun browsesFoldersWithRowsRootHomeUpAndForward() {
        // docs holds one file, so its listing must be exactly a.txt.
        val docs = File(home(), "docs").apply { mkdir() }
        File(docs, "a.txt").createNewFile()
        val picker = openPicker(launchMain(), R.id.inputPath)
        val forward = picker.findViewById<ImageView>(R.id.pickFilesForward)
        picker.press(R.id.pickFilesHomeFolder)
        assertEquals(home().absolutePath, picker.path())
        picker.clickRow("docs")
        assertEquals(docs.absolutePath, picker.path())
        assertEquals(listOf("a.txt"), picker.rows())
        picker.press(R.id.pickFilesLevelUp)
        assertEquals(home().absolutePath, picker.path())
        // After going up from docs, the forward button has the opaque white tint.
        assertEquals(tint(255, 255), forward.colorFilter)
        picker.press(R.id.pickFilesForward)
        assertEquals(docs.absolutePath, picker.path())
        // Once forward has returned to docs, the tint changes to half-alpha black.
        assertEquals(tint(128, 0), forward.colorFilter)
        picker.press(R.id.pickFilesRootFolder)
        assertEquals("/", picker.path())
    }

    @Test
    fun folderThatCannotBeListedKeepsTheRows() {
        val gone = File(home(), "gone").apply { mkdir() }
        val picker = openPicker(launchMain(), R.id.inputPath)
        picker.press(R.id.pickFilesHomeFolder)
        // The folder is deleted after home was listed, so its row still shows but the folder can
        // no longer be listed.
        gone.delete()
        picker.clickRow("gone")
        // The path stays at home and the old rows remain instead of being cleared.
        assertEquals(home().absolutePath, picker.path())
        assertTrue("gone" in picker.rows())
    }

    @Test
    fun swipeListsTheFolderAgain() {
        val picker = openPicker(launchMain(), R.id.inputPath)
        picker.press(R.id.pickFilesHomeFolder)
        File(home(), "late.txt").createNewFile()
        // The file is made after the listing, so it is absent until the folder is listed again.
        assertFalse("late.txt" in picker.rows())
        val layout = picker.findViewById<SwipeRefreshLayout>(R.id.pickFilesSwipeLayout)
        // A swipe gesture is not simulated here; the listener stored in the mListener field is
        // called directly, and the new listing is awaited.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        waitUntil { "late.txt" in picker.rows() }
    }

    @Test
    fun newFolderIsMadeAndOpenedOrFailsWithToast() {
        // A plain file named taken makes a later folder with that name fail.
        File(home(), "taken").createNewFile()
        val picker = openPicker(launchMain(), R.id.inputPath)
        picker.press(R.id.pickFilesHomeFolder)
        picker.answer(R.id.pickFilesNewFolder, R.string.new_folder, "fresh")
        // Creating the folder also opens it, which starts a new listing to wait for.
        picker.settle()
        assertTrue(File(home(), "fresh").isDirectory)
        assertEquals(File(home(), "fresh").absolutePath, picker.path())
        // The test returns to home so the next name collides with the existing file.
        picker.press(R.id.pickFilesLevelUp)
        picker.answer(R.id.pickFilesNewFolder, R.string.new_folder, "taken")
        waitUntil { ShadowToast.getTextOfLatestToast() == picker.context.getString(R.string.create_folder_fail) }
    }

    @Test
    fun newFileIsMadeAndPickedOrFailsWithToast() {
        File(home(), "exists.txt").createNewFile()
        val activity = launchMain()
        val picker = openPicker(activity, R.id.outputPath)
        picker.press(R.id.pickFilesHomeFolder)
        // The name exists already, so creation fails with create_file_fail and the picker stays
        // open.
        picker.answer(R.id.pickFilesNewFile, R.string.new_file, "exists.txt")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.create_file_fail) }
        assertTrue(picker.isShowing)
        picker.answer(R.id.pickFilesNewFile, R.string.new_file, "made.txt")
        val made = File(home(), "made.txt")
        assertTrue(made.isFile)
        // A newly made file is picked like a clicked row: its path fills outputPath and the picker
        // closes.
        assertEquals(made.absolutePath, activity.findViewById<EditText>(R.id.outputPath).text.toString())
        assertFalse(picker.isShowing)
    }
}
