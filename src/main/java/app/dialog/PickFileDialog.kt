/*
 * Shows a dialog for browsing the file system with libsu's SuFile and picking or creating a file.
 * The current folder lives in currentDir, which the navigation buttons, item taps and the
 * create-folder action all change before calling refreshList. refreshList lists that folder on the
 * IO dispatcher and only updates the list on the main thread if the folder has not changed in the
 * meantime. forwardFile remembers the folder left by "level up", so "forward" can return to it
 * once. Tapping a regular file, or creating a new one, passes it to onFilePicked and closes the
 * dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.files.FilesAdapter
import app.resource.toast
import com.androidvip.ddgui.R
import com.topjohnwu.superuser.io.SuFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

class PickFileDialog(activity: Activity, private val onFilePicked: (File) -> Unit) : FileCallback {
    private var adapter = FilesAdapter(arrayOf(), activity, this)
    /**
     * Set only by the level-up button. Root, home, forward and entering a folder all clear it, so
     * forward can undo just one step up.
     */
    private var forwardFile: File? = null
    /**
     * Held weakly so a slow background listing does not keep a closed activity alive; every use
     * checks that it is still present.
     */
    private val activityRef = WeakReference(activity)
    @JvmField var currentDir = File("/")

    /**
     * Declared before the init block, so the dialog and its views already exist when init calls
     * refreshList. The activity must still be alive at construction, or the !! throws.
     */
    private val dialog: Dialog = Dialog(activityRef.get()!!).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pick_files)
        setCancelable(true)

        // The index picks the action in NavigationClickListener: 0 goes to root, 1 to home, 2 one
        // level up and 3 forward.
        findViewById<ImageView>(R.id.pickFilesRootFolder).setOnClickListener(NavigationClickListener(0, this, this@PickFileDialog))
        findViewById<ImageView>(R.id.pickFilesHomeFolder).setOnClickListener(NavigationClickListener(1, this, this@PickFileDialog))
        findViewById<ImageView>(R.id.pickFilesLevelUp).setOnClickListener(NavigationClickListener(2, this, this@PickFileDialog))
        findViewById<ImageView>(R.id.pickFilesForward).setOnClickListener(NavigationClickListener(3, this, this@PickFileDialog))

        val layout = findViewById<SwipeRefreshLayout>(R.id.pickFilesSwipeLayout)
        layout?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setProgressBackgroundColorSchemeResource(R.color.colorPrimary)
            setOnRefreshListener { refreshList() }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.pickFilesRecyclerView)
        recyclerView?.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(context)
            adapter = this@PickFileDialog.adapter
        }
    }

    init {
        refreshList()
        activityRef.get()?.also {
            if (!it.isFinishing) dialog.show()
        }
    }

    private fun refreshList() {
        val layout = dialog.findViewById<SwipeRefreshLayout>(R.id.pickFilesSwipeLayout)
        layout?.isRefreshing = true
        // A listing that ends after the browser has moved to another folder leaves the list alone.
        val listedDir = currentDir

        GlobalScope.launch {
            val files = getCurrentPathFiles()
            activityRef.get()?.also {
                if (!it.isFinishing) {
                    withContext(Dispatchers.Main) {
                        // Any exception while updating the views is caught and dropped, so a late
                        // listing cannot crash the app.
                        runCatching {
                            layout?.isRefreshing = false
                            // A null listing leaves both the list and the path label unchanged. If
                            // the user leaves /sdcard/a for /sdcard before the /sdcard/a listing
                            // returns, listedDir no longer equals currentDir, so the stale result
                            // is ignored.
                            if (files != null && listedDir == currentDir) {
                                dialog.findViewById<TextView>(R.id.pickFilesCurrentPath)?.text = currentDir.absolutePath
                                adapter.setFiles(files)
                                adapter.notifyDataSetChanged()
                            }
                            // These listeners are set again after every listing. They read
                            // currentDir when tapped, so new items go into whatever folder is
                            // shown then.
                            dialog.findViewById<ImageView>(R.id.pickFilesNewFolder).setOnClickListener {
                                InputDialog(activityRef.get()!!) { folder ->
                                    val dir = SuFile("${currentDir.absolutePath}/$folder")
                                    // A new folder becomes the current folder and is listed. mkdir
                                    // returning false, for example when the name already exists,
                                    // only shows a toast.
                                    if (dir.mkdir()) {
                                        currentDir = dir
                                        refreshList()
                                    } else activityRef.get()!!.toast(activityRef.get()!!.getString(R.string.create_folder_fail))
                                }.apply {
                                    title = activity.getString(R.string.new_folder)
                                    show()
                                }
                            }

                            dialog.findViewById<ImageView>(R.id.pickFilesNewFile).setOnClickListener {
                                InputDialog(activityRef.get()!!) { file ->
                                    val newFile = SuFile("${currentDir.absolutePath}/$file")
                                    // createNewFile returns false for an existing name, so an
                                    // existing file cannot be picked through this button.
                                    if (newFile.createNewFile()) {
                                        onFilePicked(newFile)
                                        dialog.dismiss()
                                    } else activityRef.get()!!.toast(activityRef.get()!!.getString(R.string.create_file_fail))
                                }.apply {
                                    title = activity.getString(R.string.new_file)
                                    show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Lists the current directory off the main thread
    private suspend fun getCurrentPathFiles(): Array<File>? = withContext(Dispatchers.IO) {
        // The result is cast to a nullable array, and refreshList treats null as "keep the current
        // list".
        CurrentPathFilesCoroutine(this@PickFileDialog, null).invoke(this, null) as Array<File>?
    }

    override fun onFileSelected(file: File) {
        // A path that is neither a regular file nor existing is entered like a folder instead of
        // being returned.
        if (file.isDirectory || (!file.isFile && !file.exists())) {
            currentDir = file
            forwardFile = null
            refreshList()
            // forwardFile was just cleared, so the forward icon is dimmed to half-transparent
            // black.
            dialog.findViewById<ImageView>(R.id.pickFilesForward)?.setColorFilter(if (forwardFile == null) {
                Color.argb(128, 0, 0, 0)
            } else {
                Color.argb(255, 255, 255, 255)
            })
        } else {
            onFilePicked(file)
            dialog.dismiss()
        }
    }

    class NavigationClickListener(private val index: Int, private val dialog: Dialog, private val owner: PickFileDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // Root folder
                    owner.currentDir = SuFile.open("/")
                    owner.forwardFile = null
                    owner.refreshList()
                    dialog.findViewById<ImageView>(R.id.pickFilesForward)?.setColorFilter(Color.argb(128, 0, 0, 0))
                }
                1 -> {
                    // Home folder
                    owner.currentDir = SuFile.open(Environment.getExternalStorageDirectory().toString())
                    owner.forwardFile = null
                    owner.refreshList()
                    dialog.findViewById<ImageView>(R.id.pickFilesForward)?.setColorFilter(Color.argb(128, 0, 0, 0))
                }
                2 -> runCatching {
                    // One level up
                    owner.forwardFile = owner.currentDir
                    // At "/" parentFile is null, so the folder stays the same and forwardFile ends
                    // up equal to it.
                    owner.currentDir = owner.currentDir.parentFile ?: owner.currentDir
                    owner.refreshList()
                    dialog.findViewById<ImageView>(R.id.pickFilesForward)?.setColorFilter(Color.argb(255, 255, 255, 255))
                }
                3 -> runCatching {
                    // Forward one level
                    if (owner.forwardFile == null) return
                    // Clearing forwardFile after moving allows only one forward step per level-up.
                    owner.currentDir = owner.forwardFile!!
                    owner.forwardFile = null
                    owner.refreshList()
                    dialog.findViewById<ImageView>(R.id.pickFilesForward)?.setColorFilter(Color.argb(128, 0, 0, 0))
                }
                else -> {}
            }
        }
    }
}
