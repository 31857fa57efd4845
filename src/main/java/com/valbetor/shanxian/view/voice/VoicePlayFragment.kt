/*
 * Plays the user's recorded voice card from a URL and shows the profile, tags and audit status
 * loaded from two network calls. onInitData starts both requests, and their observers fill the
 * views and fade in the root and the tag row. A tap on the play button toggles between startPlay
 * and stopPlay, which share the player, the prepared flag, the GIF and the one-second tick
 * handler. The title's action menu leads either to re-recording or to deleteVoice. onDestroyView
 * cancels the ticks and releases the player.
 */
package com.valbetor.shanxian.view.voice

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.dialog.BottomMenuDialog
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentVoicePlayBinding
import com.valbetor.shanxian.model.PhotoAndTagBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.resource.TagView

/**
 * Describe:我的声音界面
 */
class VoicePlayFragment : BaseFragment<FragmentVoicePlayBinding>() {

    /**
     * Message 1 is a self-rescheduling tick that refreshes the elapsed-time label once a second
     * until removeMessages(1) is called.
     */
    private val timerHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // The label shows whole seconds from the player position, so 2500 ms shows "2s";
                // with no player it shows "0s".
                viewBinding.fvpTime.text = "${(player?.currentPosition ?: 0) / 1000}s"
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }
    /**
     * Null until the first play and again after completion or destroy; startPlay keys its
     * resume-or-create choice on this.
     */
    private var player: MediaPlayer? = null

    /** Whether [player] has finished preparing; start is only valid from then on. */
    private var prepared = false
    /**
     * The value is resolved once, on first access, and kept for later calls; the first access is
     * the delayed task posted in onInitView.
     */
    private val playGif by lazy {
        (viewBinding.fvpPlayBtn.drawable as GifDrawable?)
    }
    /**
     * Set from the user-info response; startPlay refuses to play while it is empty.
     */
    var playUrl: String = ""

    override fun onInitView() {
        Glide.with(viewBinding.fvpPlayBtn.context).load(R.drawable.audio_white).into(viewBinding.fvpPlayBtn)
        // Stops the GIF so the button shows a still frame until playback starts.
        viewBinding.fvpPlayBtn.postDelayed({ playGif?.stop() }, 100)
        viewBinding.fvpAvi.hide()
    }

    override fun onInitData() {
        super.onInitData()
        // The two requests are independent, and each observer reveals its own views when its data
        // arrives.
        getUserInfo()
        getUserTags()
    }

    override fun setClick(vararg view: View?) {
        // Only the play button is passed on, whatever views the caller supplies; its taps reach
        // onClick.
        super.setClick(viewBinding.fvpPlayBtn)
        viewBinding.fvpTitle.setOnActionTextClick {
            BottomMenuDialog.Builder()
                .with(requireContext())
                .setItems("重新录制", "删除")
                .create()
                .setOnMenuItemClick { dialog, position ->
                    dialog.dismiss()
                    // Item 0 opens the record screen with slide animations; item 1 asks for
                    // confirmation before deleteVoice runs.
                    when (position) {
                        0 -> Navigation.findNavController(requireView()).navigate(
                            R.id.fragment_voice_record,
                            null,
                            NavOptions.Builder()
                                .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                                .build()
                        )
                        1 -> SXDialog(requireContext()).builder()
                            .setContent("确定删除声音卡片？")
                            .setTips("删除后他人无法通过声音认识你了，确定删除吗？")
                            .setOnConfirmListener { _, _ ->
                                deleteVoice()
                            }.show()
                    }
                }.show()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fvp_play_btn -> {
                // While the player is still preparing, isPlaying is false, so the tap goes to
                // startPlay, which returns early on the prepared check.
                if (player?.isPlaying == true) {
                    stopPlay()
                } else {
                    startPlay()
                }
            }
        }
    }

    private fun startPlay() {
        // Guarded by activity so no toast is attempted once the fragment is detached.
        if (playUrl.isEmpty()) {
            if (activity != null) showToast("无效的音频链接")
            return
        }
        viewBinding.fvpTip.text = "播放中..."
        // The tip text and GIF change before the early return on an unprepared player, so a tap
        // during preparation already shows the playing state.
        if (playGif?.isRunning != true) playGif?.start()
        // A paused player resumes from where it stopped; one still preparing starts from its
        // prepared callback. A null player fails this check and gets a fresh player in the else
        // branch.
        if (player?.isPlaying == false) {
            if (!prepared) return
            player?.start()
            timerHandler.sendEmptyMessage(1)
            viewBinding.fvpAvi.smoothToShow()
        } else {
            // A new player starts playback from its prepared callback instead of on this call.
            val mediaPlayer = MediaPlayer()
            // Reset before the async prepare so a second tap cannot call start on a player that is
            // not ready.
            prepared = false
            mediaPlayer.setDataSource(playUrl)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                prepared = true
                it.start()
                timerHandler.sendEmptyMessage(1)
                viewBinding.fvpAvi.smoothToShow()
            }
            // On completion the player is released and nulled, so the next tap builds a fresh
            // player from playUrl.
            mediaPlayer.setOnCompletionListener {
                if (playGif?.isRunning == true) playGif?.stop()
                player?.release()
                player = null
                timerHandler.removeMessages(1)
                viewBinding.fvpAvi.smoothToHide()
            }
            player = mediaPlayer
        }
    }

    private fun stopPlay() {
        viewBinding.fvpTip.text = "点击播放"
        if (playGif?.isRunning == true) playGif?.stop()
        // pause keeps the player, so the next startPlay resumes from this position.
        if (player?.isPlaying == true) player?.pause()
        timerHandler.removeMessages(1)
        viewBinding.fvpAvi.smoothToHide()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // This observer passes the fragment to StateObserver's constructor, while the other two
        // requests use the no-argument one.
        fire { UserNet.queryHomePageInfo() }.observe(this, object : StateObserver<QueryUserHomeBean>(this) {
            override fun onDataChanged(data: QueryUserHomeBean?) {
                super.onDataChanged(data)
                // The root fades in on any response, including a null one, which then shows the
                // no-content view.
                showWithAnimation(viewBinding.root)
                if (data == null) {
                    this@VoicePlayFragment.showNoContentView()
                } else {
                    val placeholder = getPlaceholderDrawable()
                    Glide.with(viewBinding.fvpAvatar.context)
                        .load(data.avatarVo?.photoUrl ?: "")
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(viewBinding.fvpAvatar)
                    viewBinding.fvpName.text = data.name ?: ""
                    // attestation is a string; "1" shows the badge, while null or non-numeric text
                    // parses to 0 and hides it.
                    viewBinding.fvpRealName.visibility =
                        if ((data.attestation?.toIntOrNull() ?: 0) == 1) View.VISIBLE else View.GONE
                    viewBinding.fvpV.isSelected = data.isV == 1
                    viewBinding.fvpV.isSelected = false
                    viewBinding.fvpLevel.text = "LV.1"

                    playUrl = data.voiceVo?.videoUrl ?: ""
                    // The duration string is parsed as a double and truncated to whole seconds, so
                    // "12.8" shows "12s" and unparsable text shows "0s".
                    viewBinding.fvpTime.text = "${((data.voiceVo?.duration?.toDoubleOrNull() ?: 0.0) * 100 / 100).toInt()}s"

                    // Only status "1" calls setAtShow(true) on the title action; any status other
                    // than "0", "1" or "2" leaves the status views unchanged.
                    when(data.voiceVo?.auditStatus){
                        "0" -> {
                            viewBinding.fvpStatus.text = "待审核"
                            viewBinding.fvpTitle.setAtShow(false)
                        }
                        "1" ->{
                            viewBinding.fvpStatus.text = "审核通过"
                            viewBinding.fvpStatus.strokeColor = ColorStateList.valueOf(requireContext().getColor(R.color.green_primary))
                            viewBinding.fvpStatus.icon = requireContext().getDrawable(R.drawable.ic_baseline_check_circle_outline_24)
                            viewBinding.fvpStatus.iconTint = ColorStateList.valueOf(requireContext().getColor(R.color.green_primary))
                            viewBinding.fvpTitle.atView.text = "编辑"
                            viewBinding.fvpTitle.setAtShow(true)
                        }
                        "2" ->{
                            viewBinding.fvpStatus.text = "审核未通过"
                            viewBinding.fvpStatus.strokeColor = ColorStateList.valueOf(requireContext().getColor(R.color.red_primary))
                            viewBinding.fvpStatus.iconTint = ColorStateList.valueOf(requireContext().getColor(R.color.red_primary))
                            viewBinding.fvpTitle.setAtShow(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * 获取标签信息
     */
    private fun getUserTags() {
        fire { UserNet.queryPhotoAndTagList(Provider.userId) }.observe(this, object : StateObserver<PhotoAndTagBean>() {
            override fun onDataChanged(data: PhotoAndTagBean?) {
                super.onDataChanged(data)
                // Tags with null or empty names are dropped; an empty list is still passed to
                // setTags.
                val tags = arrayListOf<TagView.Tag>()
                data?.selfTagList?.forEach {
                    if (!it.tagName.isNullOrEmpty()) tags.add(TagView.Tag(it.tagName!!))
                }
                viewBinding.fvpTags.setTags(tags, "  ")
                showWithAnimation(viewBinding.fvpTags)
            }
        })
    }

    /**
     * 未显示时设为可见并淡入
     */
    private fun showWithAnimation(view: View) {
        // Views that are already visible are left alone, so repeated responses don't replay the
        // fade.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            // Fades alpha from 0 to 1 over 300 ms.
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // The listener detaches itself after the first run so the animator keeps
                        // no reference to it.
                        animator.removeAllListeners()
                        view.clearAnimation()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }.setDuration(300).start()
        }
    }

    /**
     * 删除语音
     */
    internal fun deleteVoice() {
        // Submits SaveUserInfoParams with novoice set to an empty string; the leave-screen steps
        // run only from the success callback.
        fire { UserNet.saveUserInfo(SaveUserInfoParams(novoice = "")) }
            .observe(this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    if (activity != null) showToast("已删除")
                    // With no view there is no NavController to use, so back-press handling is
                    // used instead.
                    if (view == null) {
                        requireActivity().onBackPressed()
                    } else {
                        // navigateUp returns false when there is nothing to pop, and the activity
                        // is then closed.
                        if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Cancels pending ticks first so none runs against the view binding after the view is
        // gone.
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // stop is called only while playing, and release always follows, so a paused or preparing
        // player is freed as well.
        if (player?.isPlaying == true) player?.stop()
        player?.release()
        player = null
    }

}
