/*
 * Shows a daily list of recommended users whose interactivity depends on whether the current user
 * is a member. getListData asks for membership first and loads the list only when that answer
 * arrives, because the adapter's isVip flag set there decides whether the lock button slides in or
 * fades out. In parallel it fetches the favourite count and passes it to the first PlanetFragment
 * found among the sibling fragments of the parent fragment manager. If no PlanetFragment is
 * present, the count is dropped. Tapping an item's favourite icon plays a bounce, then opens a
 * dialog. Confirming the dialog refreshes the count, removes the item and sends a slide request,
 * which may open a match-success dialog.
 */
package com.valbetor.shanxian.view.main.ground

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SxBrowse
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSelectionBinding
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.MatchDailyBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.ground.adapter.SelectionAdapter
import com.valbetor.shanxian.view.main.ground.dialog.MatchSuccessFragment
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import com.valbetor.shanxian.view.main.ground.dialog.SuperFavoriteDialog
import com.valbetor.shanxian.vm.MatchDailyVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 列表-精选
 */

@AndroidEntryPoint
class SelectionFragment :
    Hilt_SelectionFragment() {
    /**
     * Shared by the daily-list, slide and membership-info requests below.
     */
    private val vm: MatchDailyVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        getViewBinding().fsLv.rv.apply {
            // Adds 68dp of bottom padding with clipToPadding off, so the last items can scroll
            // clear of that strip while rows still draw through the padding while scrolling.
            setPadding(0, 0, 0, SizeUtils.dp2px(68f))
            clipToPadding = false
        }
    }

    /**
     * Forwards every child-view click, together with its row view and position, to
     * onItemChildClick.
     */
    override fun onRvAdapter() = SelectionAdapter(getViewBinding().fsLv.rv).apply {
        setOnItemChildClickListener { itemView, view, position ->
            onItemChildClick(itemView, view, position)
        }
    }

    /**
     * The favourite-count request and the membership check run independently; the daily list
     * itself is requested from inside isVip's callback, not here.
     */
    override fun getListData() {
        isVip()
        getFavCount()
    }

    /**
     * Ignores the views passed in and registers only the lock button, so onClick only ever
     * receives it.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(getViewBinding().fsBtnLock)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fs_btn_lock -> {
                // The lambda runs when the dialog reports an unlock: the adapter is marked as
                // member and fully redrawn so every row becomes usable, then the lock button fades
                // out.
                MatchVipDialog().show(requireActivity()) {
                    (adapter as SelectionAdapter).isVip = true
                    adapter.notifyDataSetChanged()
                    // 隐藏解锁
                    if (v.visibility == View.VISIBLE) {
                        // Fades alpha from 1 to 0 over 300ms and sets INVISIBLE at the end, which
                        // keeps its layout space; the visibility check skips the fade when it is
                        // already hidden.
                        ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {}

                                override fun onAnimationEnd(p0: Animator) {
                                    p0.removeAllListeners()
                                    v.clearAnimation()
                                    v.visibility = View.INVISIBLE
                                }

                                override fun onAnimationCancel(p0: Animator) {}

                                override fun onAnimationRepeat(p0: Animator) {}

                            })
                            duration = 300
                            start()
                        }
                    }

                }

            }
        }
    }

    /**
     * item 子view点击
     * lt: 大图
     * lb: 大图
     * r: 大图
     * favorite_bg: 超级收藏
     * more: 个人详情
     * @param itemView View item view
     * @param view View 子view
     * @param position Int 点击item位置
     */
    private fun onItemChildClick(itemView: View, view: View, position: Int) {
        // Non-members can only use rows at positions 0 and 1; taps on any other row are ignored
        // entirely.
        if ((this.adapter as SelectionAdapter).isVip || position <= 1) {
            when (view.id) {

                R.id.is_img_lb, R.id.is_img_lt, R.id.is_img_r -> {
                    // A null photo list is treated as empty before being handed to the previewer.
                    val list = (getItemData(position) as MatchDailyBean).photoVos ?: emptyList()
                    // Maps the tapped image to the preview's starting page: lt opens page 0, lb
                    // page 1, r page 2.
                    val index = when (view.id) {
                        R.id.is_img_lb -> {
                            1
                        }
                        R.id.is_img_r -> {
                            2
                        }
                        else -> 0
                    }
                    // The callback maps a preview page back to the row's matching ImageView using
                    // the reverse of the mapping above; any page other than 1 or 2, e.g. page 3,
                    // falls back to the lt image.
                    SxBrowse.previewImages(this, list, index) { position ->
                        val id = when (position) {
                            1 -> {
                                R.id.is_img_lb
                            }
                            2 -> {
                                R.id.is_img_r
                            }
                            else -> {
                                R.id.is_img_lt
                            }
                        }

                        itemView.findViewById<ImageView>(id)
                    }
                }

                R.id.is_favorite_bg -> {
                    // If the row has no is_favorite view, the safe call skips the animation and
                    // the super-favourite flow with it.
                    itemView.findViewById<ImageView>(R.id.is_favorite)?.apply {
                        val ofPropertyValuesHolder = AnimatorSet()
                        // Both axes run the same keyframes 1→2→0.5→1.5→0.7→1 together, spread
                        // across the 1000ms set duration.
                        val animatorX = ObjectAnimator.ofFloat(
                            this, "scaleX", 1f, 2f, 0.5f, 1.5f, 0.7f, 1f
                        )
                        val animatorY = ObjectAnimator.ofFloat(
                            this, "scaleY", 1f, 2f, 0.5f, 1.5f, 0.7f, 1f
                        )
                        animatorX.repeatCount = 0
                        animatorY.repeatCount = 0
                        ofPropertyValuesHolder.play(animatorX).with(animatorY)
                        ofPropertyValuesHolder.duration = 1000
                        ofPropertyValuesHolder.start()
                        // The end callback drops its listeners and then starts superFav, so the
                        // dialog opens only after the bounce finishes.
                        ofPropertyValuesHolder.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(arg0: Animator) {
                            }

                            override fun onAnimationEnd(arg0: Animator) {
                                arg0.removeAllListeners()
                                superFav(position)
                            }

                            override fun onAnimationCancel(arg0: Animator) {
                            }

                            override fun onAnimationRepeat(arg0: Animator) {
                            }
                        })
                    }
                }
                R.id.is_more -> {
                    val bundle = bundleOf(
                        "userId" to ((getItemData(position) as MatchDailyBean).userId ?: 0L).toString()
                    )
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.nav_match,
                        bundle,
                        R.id.fragment_match_user_detail
                    )
                }
            }
        }
    }

    /**
     * 超级收藏
     * @param position Int
     */
    private fun superFav(position: Int) {
        // Checks membership again: a non-member tapping the icon on row 0 or 1 sees the bounce but
        // gets no dialog.
        if (!(this.adapter as SelectionAdapter).isVip) {
            return
        }
        val data = (getItemData(position) as MatchDailyBean)
        // Sends the user id as a string; a null id becomes the text "null" here, unlike the "0"
        // fallback used elsewhere.
        SuperFavoriteDialog().show(
            requireActivity(),
            data.userId.toString(),
            data.photoVos?.ifEmpty { null }?.get(0)?.photoUrl ?: ""
        ) {
            // 刷新收藏数量
            refreshFavCount()
            // 滑走
            slidUser(position)
        }
    }

    /**
     * 是否vip
     */
    private fun isVip() {
        // Only a result exactly equal to Boolean true counts as member; null or any other value
        // leaves isVip false, and the daily list loads either way.
        fire { UserNet.userIsMembers() }
            .observe(this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    (adapter as SelectionAdapter).isVip = data == true
                    getDaily()
                }

            })
    }

    /**
     * 获取每日优选
     */
    private fun getDaily() {
        // Reads the cached roaming location; an empty string, a null parse result or any parsing
        // exception all fall back to a default instance built through its no-argument constructor.
        val latlng = Provider.getCacheData().getString(Provider.SP_LOCATION_ROAMING).let {
            try {
                if (it.isEmpty()) {
                    CacheLocationBean::class.java.newInstance()
                } else {
                    GsonUtils.fromJson(it, CacheLocationBean::class.java)
                        ?: CacheLocationBean::class.java.newInstance()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CacheLocationBean::class.java.newInstance()
            }
        }
        vm.dailyBest(latlng.lat, latlng.lng)
            .observe(this, object : StateObserver<List<MatchDailyBean>>(this) {
                override fun onDataChanged(data: List<MatchDailyBean>?) {
                    super.onDataChanged(data)
                    // A null payload leaves the list untouched; otherwise the adapter's data is
                    // cleared before the new list is applied.
                    data?.let { list ->
                        (adapter as SelectionAdapter).data.clear()
                        // The ifEmpty block runs only for an empty list: it also clears the
                        // fragment's own data, hides the lock and shows the no-content view. The
                        // takeIf that follows lets the rest run only for a non-empty list.
                        list.ifEmpty {
                            this@SelectionFragment.data.clear()
                            adapter.notifyDataSetChanged()
                            getViewBinding().fsBtnLock.let { v ->
                                // 隐藏解锁
                                if (v.visibility == View.VISIBLE) {
                                    ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).apply {
                                        addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationStart(p0: Animator) {}

                                            override fun onAnimationEnd(p0: Animator) {
                                                p0.removeAllListeners()
                                                v.clearAnimation()
                                                v.visibility = View.INVISIBLE
                                            }

                                            override fun onAnimationCancel(p0: Animator) {}

                                            override fun onAnimationRepeat(p0: Animator) {}

                                        })
                                        duration = 300
                                        start()
                                    }
                                }
                            }
                            showNoContentView()
                        }.takeIf { list.isNotEmpty() }?.let {

                            // Non-member with the lock hidden: after 1000ms the button is made
                            // opaque and visible, resetting the alpha an earlier fade left at 0.
                            // It then slides from 152dp below, overshoots to 20dp above, dips to
                            // 10dp and settles at 0 over 1500ms.
                            if (!(adapter as SelectionAdapter).isVip) {
                                getViewBinding().fsBtnLock.let { v ->
                                    // 未解锁
                                    if (v.visibility != View.VISIBLE) {
                                        v.postDelayed({
                                            ObjectAnimator.ofFloat(
                                                v,
                                                "translationY",
                                                SizeUtils.dp2px(152f).toFloat(),
                                                -SizeUtils.dp2px(20f).toFloat(),
                                                SizeUtils.dp2px(10f).toFloat(),
                                                0f
                                            ).apply {
                                                interpolator = AccelerateDecelerateInterpolator()
                                                duration = 1500
                                                start()
                                            }
                                            v.alpha = 1f
                                            v.visibility = View.VISIBLE
                                        }, 1000)
                                    }
                                }
                            } else {
                                // Member: the lock button fades out if it is showing, the same way
                                // as after an unlock.
                                getViewBinding().fsBtnLock.let { v ->
                                    // 隐藏解锁
                                    if (v.visibility == View.VISIBLE) {
                                        ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).apply {
                                            addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationStart(p0: Animator) {}

                                                override fun onAnimationEnd(p0: Animator) {
                                                    p0.removeAllListeners()
                                                    v.clearAnimation()
                                                    v.visibility = View.INVISIBLE
                                                }

                                                override fun onAnimationCancel(p0: Animator) {}

                                                override fun onAnimationRepeat(p0: Animator) {}

                                            })
                                            duration = 300
                                            start()
                                        }
                                    }
                                }
                            }

                            (adapter as SelectionAdapter).data.addAll(list)
                            // The list is replaced in full here, so a whole-dataset refresh is
                            // used rather than per-item notifications.
                            adapter.notifyDataSetChanged()


                        }
                    }
                }

                // Clears stale rows before passing on to the base empty handling, so an earlier
                // list does not remain on screen.
                override fun onDataEmpty() {
                    (adapter as SelectionAdapter).data.clear()
                    adapter.notifyDataSetChanged()
                    super.onDataEmpty()
                }

                // The same clearing applies on a request error before the base error handling
                // runs.
                override fun onError(res: BaseModel<*>) {
                    (adapter as SelectionAdapter).data.clear()
                    adapter.notifyDataSetChanged()
                    super.onError(res)
                }
            })
    }

    /**
     * 划走
     * @param position Int
     */
    private fun slidUser(position: Int) {
        // The user id is read before the row is removed, because removal shifts every later
        // position down by one.
        val userId = (getItemData(position) as MatchDailyBean).userId
        adapter.notifyItemRemoved(position)
        data.removeAt(position)
        // A null user id is sent as "0".
        vm.slidUser((userId ?: 0L).toString())
            .observe(this, object : StateObserver<MatchResBean>() {
                override fun onDataChanged(data: MatchResBean?) {
                    super.onDataChanged(data)
                    // Only a result whose successful field is exactly true opens the match-success
                    // dialog, with the result passed under "matchUser".
                    if (data?.successful == true) {
                        val fragment = MatchSuccessFragment()
                        fragment.arguments = bundleOf("matchUser" to data)
                        fragment.show(requireActivity())
                    }
                }
            })
    }

    //获取用户vip信息-主要拿收藏数量
    private fun getFavCount() {
        // favouriteNum is parsed from text; null or non-numeric values become 0. It is sent with
        // isInit true, unlike the post-dialog refresh, which uses the defaults 0 and false.
        vm.getUserVipInfo().observe(this, object : StateObserver<QueryUserHomeBean>() {
            override fun onDataChanged(data: QueryUserHomeBean?) {
                super.onDataChanged(data)
                refreshFavCount(data?.favouriteNum?.toIntOrNull() ?: 0, true)
            }
        })
    }

    /**
     * 刷新收藏数量
     * @return Boolean
     */
    private fun refreshFavCount(count: Int = 0, isInit: Boolean = false) =
        parentFragmentManager.fragments.mapNotNull { it as? PlanetFragment }.ifEmpty { null }
            ?.get(0)?.refreshFavCount(count, isInit) ?: false

}
