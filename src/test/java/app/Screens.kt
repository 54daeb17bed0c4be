package app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidvip.ddgui.R
import com.androidvip.ddgui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Starts the activity that the manifest names for the launcher, as the launcher does. */
fun launchMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun home(): File = Environment.getExternalStorageDirectory().apply { mkdirs() }

/** Idles the main looper until [done] holds; the picker lists folders on another thread. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** Clicks a path field of the main screen and returns the picker, its first listing done. */
fun openPicker(activity: MainActivity, field: Int): Dialog {
    activity.findViewById<EditText>(field).performClick()
    return ShadowDialog.getLatestDialog().apply { settle() }
}

fun Dialog.settle() = waitUntil { !findViewById<SwipeRefreshLayout>(R.id.pickFilesSwipeLayout).isRefreshing }

fun Dialog.press(button: Int) {
    findViewById<View>(button).performClick()
    settle()
}

fun Dialog.path(): String = findViewById<TextView>(R.id.pickFilesCurrentPath).text.toString()

fun Dialog.rowViews(): List<TextView> = findViewById<RecyclerView>(R.id.pickFilesRecyclerView).let { list ->
    (0 until list.childCount).map { list.getChildAt(it) as TextView }
}

fun Dialog.rows(): List<String> = rowViews().map { it.text.toString() }

fun Dialog.clickRow(name: String) {
    waitUntil { name in rows() }
    rowViews().first { it.text == name }.performClick()
    settle()
}

/** Presses a new-folder or new-file button, checks the input dialog's title, types [text] and presses OK. */
fun Dialog.answer(button: Int, title: Int, text: String) {
    findViewById<View>(button).performClick()
    val input = ShadowDialog.getLatestDialog() as AlertDialog
    waitUntil { input.isShowing }
    assertEquals(context.getString(title), input.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    input.findViewById<EditText>(R.id.dialogTextInput)!!.setText(text)
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { !input.isShowing }
}
