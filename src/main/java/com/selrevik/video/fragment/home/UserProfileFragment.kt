package com.selrevik.video.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import account.UserManager
import com.journeyapps.barcodescanner.ScanOptions
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.activity.SettingActivity
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.databinding.FragmentProfileListBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.HomeStatisticsBaseFragment
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.view.adapter.TextRowAdapter
import com.selrevik.video.view.dialog.MedalDialog
import com.selrevik.video.viewmodel.home.ProfileViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The profile tab: the logged-in user and their medals (MainActivity refreshes them at each login; a tap opens the
 * medal's dialog); logged out, the login sheet. Its top bar starts the scan and opens the settings. */
class UserProfileFragment :
    HomeStatisticsBaseFragment<FragmentProfileListBinding>(R.layout.fragment_profile_list, FragmentProfileListBinding::bind) {

    private val viewModel by activityViewModels<ProfileViewModel>()

    private val adapter = TextRowAdapter<Medal>({ "${it.name.orEmpty()} Lv.${it.curLevel}" }) { medal ->
        UserManager.currentUser()?.let { MedalDialog(requireContext(), it.userId, medal, viewModel).show() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { viewModel.medals.collectLatest { adapter.submitList(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            UserManager.loginFlow.collectLatest { user ->
                binding.tvNickname.text = user?.nickname ?: user?.email ?: getString(R.string.label_login)
            }
        }
        binding.tvNickname.setOnClickListener { if (!UserManager.isLoggedIn()) EmailLoginSheetDialog(requireContext()).show() }
        binding.ivScan.setOnClickListener {
            (requireActivity() as MainActivity).scanLauncher.launch(ScanOptions().setBeepEnabled(false).setOrientationLocked(false))
        }
        view.findViewById<View>(R.id.tv_setting).setOnClickListener { startActivity(Intent(view.context, SettingActivity::class.java)) }
    }

    // The pager builds every tab at start but resumes only the one shown: the sheet waits for the page to be opened.
    override fun onResume() {
        super.onResume()
        if (!UserManager.isLoggedIn()) EmailLoginSheetDialog(requireContext()).show()
    }
}
