/*
 * Shows download paths in a list. onCreate binds the layout, makes the back icon finish the
 * activity, attaches the adapter and starts DownloadPathLoadJob on the background dispatcher,
 * handing it this activity.
 */
package com.selrevik.video.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.coroutine.DownloadPathLoadJob
import com.selrevik.video.FSBaseActivity
import com.selrevik.video.databinding.ActivityDownloadPathBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.DownloadPathAdapter
import dispatch.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadPathActivity : FSBaseActivity() {

    private var loadJob: Job? = null

    val binding by lazy {
        bindContentView<ActivityDownloadPathBinding>(R.layout.activity_download_path)
    }

    val adapter = DownloadPathAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvPaths.adapter = adapter

        // Cancels any job held in the field before replacing it. Because the job runs in
        // lifecycleScope, it is also cancelled when the activity is destroyed.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(AppDispatchers.background, block = DownloadPathLoadJob(this))
    }
}
