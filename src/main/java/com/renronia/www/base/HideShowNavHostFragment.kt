/*
 * Gives a NavHostFragment its own navigator for "fragment" destinations. It adds each new page on
 * top of the current one and hides the old page, and on pop it removes the popped pages and shows
 * the one beneath. Each fragment is tagged with its back-stack entry id, which is how both
 * navigate and popBackStack find it again. The navigator state's back stack is the record of
 * order.
 */
package com.renronia.www.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

/**
 * 导航宿主：打开新页面时隐藏（而不是替换）下面的页面，返回时再显示它，
 * 所以 MainFragment 及其页签不会重建，onHiddenChanged 会被回调
 */
class HideShowNavHostFragment : NavHostFragment() {
    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        // 页面不进 FragmentManager 的返回栈，返回键由 NavController 处理
        navHostController.setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
        // The controller's own back callback sends presses to popBackStack below.
        navHostController.enableOnBackPressed(true)
    }

    @Deprecated("NavHostFragment asks for its fragment navigator here")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        HideShowFragmentNavigator(requireContext(), childFragmentManager, id)
}

@Navigator.Name("fragment")
class HideShowFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    override fun createDestination() = FragmentNavigator.Destination(this)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        for (entry in entries) {
            val fragment = fragmentManager.fragmentFactory.instantiate(
                context.classLoader, (entry.destination as FragmentNavigator.Destination).className)
            fragment.arguments = entry.arguments
            val ft = fragmentManager.beginTransaction().setReorderingAllowed(true)
            // Hides the fragment of the current top entry. On the first navigation the stack is
            // empty, so nothing is hidden.
            state.backStack.value.lastOrNull()?.let { fragmentManager.findFragmentByTag(it.id) }?.let { ft.hide(it) }
            ft.add(containerId, fragment, entry.id).setPrimaryNavigationFragment(fragment).commit()
            // Pushing after each commit lets the next pass hide this fragment: with entries A and
            // B, B's pass hides A.
            state.push(entry)
        }
    }

    // 移除弹出的页面，再显示其下的页面
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Once state is saved a commit would throw, so the pop is skipped and the state stack is
        // left unchanged.
        if (fragmentManager.isStateSaved) return
        val backStack = state.backStack.value
        val index = backStack.indexOf(popUpTo)
        val ft = fragmentManager.beginTransaction().setReorderingAllowed(true)
        // Removes popUpTo and everything above it. Example: in [A, B, C], popping up to B removes
        // B and C and shows A.
        backStack.drop(index).forEach { entry -> fragmentManager.findFragmentByTag(entry.id)?.let { ft.remove(it) } }
        // When popUpTo is the bottom entry, index - 1 is -1 and getOrNull gives null, so no
        // fragment is shown.
        backStack.getOrNull(index - 1)?.let { fragmentManager.findFragmentByTag(it.id) }
            ?.let { ft.show(it).setPrimaryNavigationFragment(it) }
        ft.commit()
        state.pop(popUpTo, savedState)
    }
}
