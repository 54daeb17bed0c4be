package app.resource

import android.content.Context
import android.widget.Toast
import app.extensions.ToastCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shows a toast from any thread: ToastCoroutine's body runs on the main thread.
 */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    GlobalScope.launch(Dispatchers.Main) {
        ToastCoroutine(this@toast, message, duration, null).invoke(this, null)
    }
}
