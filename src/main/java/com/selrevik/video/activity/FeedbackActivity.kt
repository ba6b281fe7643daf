/*
 * Feedback screen that only wires its buttons. Submit and cancel share one listener class, told
 * apart by the index passed along with the activity, and the title-bar back icon uses a shared
 * listener object.
 */
package com.selrevik.video.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.coroutine.FeedbackBackClickListener
import app.coroutine.FeedbackClickListener
import com.selrevik.video.FSBaseActivity
import com.selrevik.video.databinding.ActivityFeedbackBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.FeedbackViewModel

class FeedbackActivity : FSBaseActivity() {

    val binding by lazy {
        bindContentView<ActivityFeedbackBinding>(R.layout.activity_feedback)
    }

    val viewModel by viewModels<FeedbackViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnSubmit.setOnClickListener(FeedbackClickListener(this, 0))
        binding.btnCancel.setOnClickListener(FeedbackClickListener(this, 1))
        binding.titleBar.ivBack.setOnClickListener(FeedbackBackClickListener)
    }
}
