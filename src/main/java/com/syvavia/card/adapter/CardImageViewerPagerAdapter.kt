/*
 * Backs a swipeable image viewer with one page per ComponentDB. Each page is a newly built
 * ImageFragment whose only argument is that component's data value. The getters let the host read
 * the image key, creator, parsed attachment or whole component for the page it is showing. Every
 * lookup indexes componentList directly, so positions must lie in 0 until getCount().
 */
package com.syvavia.card.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.syvavia.card.data.realm.ComponentDB
import com.syvavia.card.model.AttachmentModel
import com.syvavia.eko.Fragments.ImageFragment
import com.google.gson.Gson

class CardImageViewerPagerAdapter(fm: FragmentManager, private val componentList: List<ComponentDB>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount() = componentList.size

    override fun getItem(position: Int): Fragment{
        val bundle = Bundle()
        // A missing data or value becomes an empty string, so the fragment always receives a
        // non-null id.
        bundle.putString(ImageFragment.EXTRA_IMAGE_ID, componentList[position].data?.value?:"")
        val fragment = ImageFragment()
        fragment.arguments = bundle
        return fragment
    }
    fun getCurrentImageKey(position: Int): String{
        return componentList[position].data?.value?:""
    }

    fun getCurrentCreatorId(position: Int): String{
        return componentList[position].creatorId
    }

    fun getCurrentAttachment(position: Int): AttachmentModel?{
        // The meta JSON is parsed into AttachmentModel on every call, and the result may be null.
        return Gson().fromJson(componentList[position].data?.meta, AttachmentModel::class.java)
    }

    fun getCurrentComponent(position: Int): ComponentDB? {
        return componentList[position]
    }

    // Falls back to the first page when no component matches.
    fun getPositionBySubComponentId(subComponentId: String?): Int {
        // Linear scan that returns the first match, so duplicate ids resolve to the lowest index.
        for ((index, component) in componentList.withIndex()) {
            if (subComponentId == component._id) {
                return index
            }
        }
        return 0
    }
}
