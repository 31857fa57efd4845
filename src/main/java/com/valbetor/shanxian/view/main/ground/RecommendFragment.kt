/*
 * Shows a refreshable feed of recommended moments, with a hot-topic header row on top after the
 * first page loads. Pages come from vm.getRecommendMomentList(pageNo) through onLiveData. When
 * page 1 completes, getHotTopic calls UserNet.getTopicList(1, 6) and inserts, updates or removes
 * the header item at position 0. Tapping a topic opens the topic screen in the moment navigation
 * graph.
 */
package com.valbetor.shanxian.view.main.ground

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.RecommendMomentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecommendFragment : Hilt_RecommendFragment() {

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return getViewBinding().rv.let {
            RecommendMomentAdapter(it).apply {
                // The tapped topic is passed under the key "topic", along with the nav_moment
                // graph and the fragment_topic_moement id.
                setOnTopicClickListener { _, data ->
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.nav_moment, bundleOf("topic" to data),
                        R.id.fragment_topic_moement
                    )
                }
            }
        }
    }

    override fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        return vm.getRecommendMomentList(pageNo)
    }

    override fun <T> onRequestComplete(res: BaseModel<Page<T>>) {
        super.onRequestComplete(res)
        // Only the first page reloads the header, so loading further pages doesn't fetch topics
        // again.
        if (pageNo == 1){
            getHotTopic()
        }
    }

    private fun getHotTopic(){
        fire {
            UserNet.getTopicList(1, 6)
        }.observe(this, object : StateObserver<List<TopicBean>>() {
            override fun onDataChanged(data: List<TopicBean>?) {
                super.onDataChanged(data)
                // An empty list falls through to the run branch, and so does null, though null
                // changes nothing there.
                data?.takeIf { it.isNotEmpty() }?.let {
                    if (getData().isNotEmpty() ){
                        // A first item with id 0 is the hot-topic header
                        if ((getItemData(0).id ?: 0L) == 0L) {
                            // Updating in place keeps a single header at index 0 instead of
                            // stacking a second one.
                            getItemData(0).topics = data
                            getAdapter().notifyItemChanged(0)
                        }else{
                            // For example, if item 0 is a moment with id 42, the header goes in
                            // front of it and that moment shifts to index 1.
                            getData().add(0, MomentLiBeanV2(topics = it))
                            getAdapter().notifyItemInserted(0)
                        }
                    }else{
                        // With no moments loaded yet, the header becomes the only item.
                        getData().add(MomentLiBeanV2(topics = it))
                        getAdapter().notifyDataSetChanged()
                    }
                    // Scrolls back up so the new or updated header is visible.
                    getViewBinding().rv.smoothScrollToPosition(0)
                }?:run {
                    // When the server returns an empty list, a header left over from before is
                    // removed, so no empty topic row remains.
                    if (data != null && getData().isNotEmpty() && getItemData(0).id == 0L){
                        getAdapter().notifyItemRemoved(0)
                        getData().removeAt(0)
                    }
                }
            }
        })
    }
}
