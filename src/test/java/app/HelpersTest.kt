/*
 * Robolectric tests cover InputDialog's title, prefilled text and its OK and Cancel callbacks, the
 * toast extension's hand-off to the main thread, and LogUtils' string and logging helpers. Results
 * that arrive later are awaited with waitUntil, which idles the main looper.
 */
package app

import android.content.DialogInterface
import android.util.Xml
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.InputDialog
import app.logging.LogUtils
import app.resource.toast
import com.androidvip.ddgui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun inputDialogShowsTitleAndTextThenConfirmsOrCancels() {
        val activity = launchMain()
        var confirmed: String? = null
        var cancelled = false
        // Each call shows a new InputDialog and returns the latest AlertDialog once it reports
        // showing, so button clicks act on a shown dialog.
        fun open(): AlertDialog {
            InputDialog(activity) { confirmed = it }.apply {
                title = "Name"
                initialText = "start"
                cancelListener = DialogInterface.OnClickListener { _, _ -> cancelled = true }
                show()
            }
            return (ShadowDialog.getLatestDialog() as AlertDialog).also { dialog -> waitUntil { dialog.isShowing } }
        }
        val dialog = open()
        assertEquals("Name", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        val field = dialog.findViewById<EditText>(R.id.dialogTextInput)!!
        assertEquals("start", field.text.toString())
        field.setText("typed")
        // OK passes the field's current text, not the initial text, to the confirm lambda and
        // closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals("typed", confirmed)

        val second = open()
        // Cancel must both run cancelListener and dismiss, so the wait checks both.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { cancelled && !second.isShowing }

        activity.finish()
        // After finish(), show() adds no dialog, so the latest dialog is still the second one.
        InputDialog(activity) { confirmed = null }.show()
        assertSame(second, ShadowDialog.getLatestDialog())
    }

    @Test
    fun toastFromAnotherThreadShowsOnTheMainThread() {
        val app = RuntimeEnvironment.getApplication()
        // The thread is joined, so the call has returned before the check below.
        Thread { app.toast("hello") }.apply { start(); join() }
        // No toast exists yet because the launch runs on Dispatchers.Main, which waits for the
        // main looper to idle.
        assertNull(ShadowToast.getTextOfLatestToast())
        waitUntil { ShadowToast.getTextOfLatestToast() == "hello" }
    }

    @Test
    fun logHelpersBuildAndLogTheirText() {
        val fragment = Fragment()
        assertEquals("a${fragment}b", LogUtils.concatWithFragment("a", fragment, "b"))
        assertEquals("ab", LogUtils.concat("a", "b"))
        assertEquals("a", LogUtils.newBuilder("a").toString())
        // The parser is advanced to the first tag so positionDescription describes a real
        // position.
        val parser = Xml.newPullParser().apply { setInput(StringReader("<x/>")); next() }
        assertEquals("pre${parser.positionDescription}post", LogUtils.appendPositionDescription(parser, StringBuilder("pre"), "post"))
        val recyclerView = RecyclerView(RuntimeEnvironment.getApplication())
        val label = LogUtils.appendExceptionLabel(recyclerView, StringBuilder("rv"))
        // The label is passed as the failure message so a mismatch prints it. Only the prefix is
        // checked: the builder's text, a space, the view, then ", adapter:".
        assertTrue(label, label.startsWith("rv $recyclerView, adapter:"))
        val builder = StringBuilder("shown: ")
        LogUtils.logFragment(builder, fragment, "Tag")
        // logFragment both logs under the given tag and leaves the same text in the builder it was
        // given.
        assertEquals("shown: $fragment", ShadowLog.getLogsForTag("Tag").last().msg)
        assertEquals("shown: $fragment", builder.toString())
    }
}
