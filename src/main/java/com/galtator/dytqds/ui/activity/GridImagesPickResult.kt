/*
 * Turns picked image paths into media entries, adds them to the activity's image list, then
 * rebinds the grid adapter to that list.
 */
package com.galtator.dytqds.ui.activity

import com.luck.picture.lib.entity.LocalMedia

internal class GridImagesPickResult(private val activity: UserInfoActivity) : (List<String>) -> Unit {

    override fun invoke(data: List<String>) {
        for (i in data) {
            val localMedia = LocalMedia()
            localMedia.compressPath = i
            // New images are added after the existing ones, so 2 existing images plus 3 picked
            // gives 5 entries. If the list is null, nothing is added.
            activity.images?.add(localMedia)
        }
        activity.adapter?.bindList(activity.images)
    }
}
