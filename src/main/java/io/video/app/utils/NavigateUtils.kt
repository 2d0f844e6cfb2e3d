/*
 * Wraps Navigation component calls so every screen change uses the same slide animations.
 * navigateTo pushes a destination onto the back stack. redirectTo pops back to a given
 * destination, removes that destination too, and then navigates.
 */
package io.video.app.utils

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import io.video.app.R

object NavigateUtils {
    fun navigateTo(navigateId: Int, args: Bundle?, view: View) {
        // findNavController throws IllegalStateException if the view is not inside a NavHost.
        val navController = view.findNavController()
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.enter_from_right) // 下一页进入动画
            .setExitAnim(R.anim.exit_to_left)      // 当前页退出动画
            .setPopEnterAnim(R.anim.pop_enter_from_left) // 返回上一页进入动画
            .setPopExitAnim(R.anim.pop_exit_to_right)    // 返回上一页退出动画
            .build()
        navController.navigate(
            navigateId,
            args,
            navOptions
        )
    }
    fun redirectTo(navigateId: Int,toNavigateId:Int, args: Bundle?, view: View) {
        val navController = view.findNavController()
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.enter_from_right) // 下一页进入动画
            .setExitAnim(R.anim.exit_to_left) // 当前页退出动画
            .setPopEnterAnim(R.anim.pop_enter_from_left) // 返回上一页进入动画
            .setPopExitAnim(R.anim.pop_exit_to_right) // 返回上一页退出动画
            .setPopUpTo(navigateId, true)
            .build()
        // Because popUpTo is inclusive, a stack A→B followed by redirectTo(B, C) becomes A→C, so
        // Back from C returns to A.
        navController.navigate(
            toNavigateId,
            args,
            navOptions
        )
    }
}
