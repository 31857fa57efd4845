/*
 * Updates the banner's page counter when a page is selected. Position is zero-based, so index 2 of
 * five medias shows "3/5".
 */
package com.valbetor.shanxian.view.moment

import androidx.viewpager.widget.ViewPager
import com.valbetor.shanxian.databinding.IncludeShootDetailContentBinding
import com.valbetor.shanxian.model.MediaBean
import java.util.ArrayList

class EvaPageChangeListener(
    private val binding: IncludeShootDetailContentBinding,
    private val medias: ArrayList<MediaBean>
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        binding.isdBannerIndicator.text = "${position + 1}/${medias.size}"
    }
}
