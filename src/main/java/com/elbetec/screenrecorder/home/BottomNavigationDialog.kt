/*
 * Builds a NavigationView in code with one menu item per destination, giving each item the
 * destination's id so that onNavDestinationSelected can navigate to it. The NavController is the
 * one that MainActivity's NavHostFragment provides on android.R.id.content.
 */
package com.elbetec.screenrecorder.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView

/**
 * The sheet behind the home screen's menu icon: one item for every destination of the graph
 * except the start one.
 */
class BottomNavigationDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navController = requireActivity().findNavController(android.R.id.content)
        val graph = navController.graph
        return NavigationView(requireContext()).apply {
            graph.filter { it.id != graph.startDestination }.forEach {
                // A destination without a label gives an item with no title.
                menu.add(Menu.NONE, it.id, Menu.NONE, it.label)
            }
            setNavigationItemSelectedListener { item ->
                item.onNavDestinationSelected(navController)
                // The sheet is dismissed whatever navigation returned, and returning true marks
                // the item as handled.
                dismiss()
                true
            }
        }
    }
}
