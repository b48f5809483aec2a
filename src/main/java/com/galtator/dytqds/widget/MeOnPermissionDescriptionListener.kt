/*
 * Lets the picture library show a permission explanation in the requesting fragment's root view,
 * then remove it on dismiss.
 */
package com.galtator.dytqds.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

/**
 * 自定义权限描述
 */
public class MeOnPermissionDescriptionListener : OnPermissionDescriptionListener {

    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        println("1111111111111")
        // requireView throws if the fragment has no view; a root that is not a ViewGroup silently
        // skips the description.
        val containerView = fragment.requireView() as? ViewGroup ?: return
        println("3333333")
        addPermissionDescription(false, containerView, permissionArray)
    }

    override fun onDismiss(fragment: Fragment) {
        println("2222222222")
        // Unlike the show path, this cast throws when the root view is not a ViewGroup.
        val containerView = fragment.requireView() as ViewGroup
        removePermissionDescription(containerView)
    }
}
