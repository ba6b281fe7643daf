/*
 * Shows the page of the user opened from a comment, titled with the id held in profileUserId of
 * the activity's CommentViewModel. The title is filled once, when the view is created.
 */
package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.databinding.FragmentUserStoryBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel

/** The page of the user opened from a comment (CommentViewModel.showUserProfile). */
class UserStoryFragment : FSBaseFragment<FragmentUserStoryBinding>(
    R.layout.fragment_user_story, { DataBindingUtil.bind(it)!! }
) {

    // Scoped to the activity, so this is the same instance the comment pages use.
    private val viewModel: CommentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read only here, so a later change to profileUserId leaves the title as it is until the
        // view is created again.
        view.findViewById<TextView>(R.id.tv_story_user).text = getString(R.string.comment_user_title, viewModel.profileUserId)
    }
}
