package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.selrevik.video.delightful.R

/**
 * One tab of the main screen: a navigation host for the pages graph, started at the tab's own destination, so
 * each tab keeps its own back stack.
 */
class HomeHolderPage : Fragment() {

    companion object {
        private const val ARG_GRAPH = "graph"
        private const val ARG_START = "start_destination"

        fun newInstance(@NavigationRes graph: Int, @IdRes startDestination: Int): Fragment =
            HomeHolderPage().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GRAPH, graph)
                    putInt(ARG_START, startDestination)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.home_holder_host }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = childFragmentManager.findFragmentById(R.id.home_holder_host) as? NavHostFragment
            ?: NavHostFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.home_holder_host, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        // A restored controller gets its graph here too, and then shows its saved back stack.
        if (navController.currentDestination == null) {
            val args = requireArguments()
            navController.graph = navController.navInflater.inflate(args.getInt(ARG_GRAPH)).apply {
                startDestination = args.getInt(ARG_START)
            }
        }
    }

    fun getNavController(): NavController =
        (childFragmentManager.findFragmentById(R.id.home_holder_host) as NavHostFragment).navController
}
