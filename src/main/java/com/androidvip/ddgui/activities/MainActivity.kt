package com.androidvip.ddgui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.extensions.ViewIds
import app.listeners.InputPathClickListener
import app.listeners.OutputPathClickListener
import com.androidvip.ddgui.R

/**
 * The main screen: a click on the input or output path field opens the file picker for it.
 */
class MainActivity : AppCompatActivity() {
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findCachedViewById(ViewIds.inputPath)?.setOnClickListener(InputPathClickListener(this))
        findCachedViewById(ViewIds.outputPath)?.setOnClickListener(OutputPathClickListener(this))
    }

    /** Finds a view by id once and keeps it for later calls. */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
