/*
 * Records a microphone clip of at least 10 seconds, plays it back, and uploads it. Each tap on the
 * record button goes through onRecordVoice, which starts recording, stops recording, or toggles
 * playback, depending on isRecording and recordDuration. Those two fields, together with savePath,
 * recorder and player, are the state that every path reads and writes. A Handler ticks once a
 * second, either counting recorded seconds or showing the playback position, and each state change
 * fades the matching icons and buttons in or out. The confirm button hands the file to the view
 * model, whose state drives a progress dialog and a success dialog; onDestroyView releases the
 * recorder, player, timer and pulse animation.
 */
package com.valbetor.shanxian.view.voice

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentVoiceRecordBinding
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.vm.VoiceRecordVM
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint
class VoiceRecordingFragment : Hilt_VoiceRecordingFragment() {

    /**
     * Fragment-scoped view model: uploadVoice is the only call made on it here, and its state
     * LiveData reports that upload as Loading, Success or other states.
     */
    private val vm by viewModels<VoiceRecordVM>()
    /**
     * Created fresh for each recording in startRecording, then released and nulled in
     * stopRecording, after a failed prepare, and in onDestroyView, so a non-null value means a
     * recorder is live.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Created on the first play and kept after a pause so that startPlay can resume it; nulled
     * when playback completes, on reset, and when the view is destroyed.
     */
    private var player: MediaPlayer? = null
    /**
     * Built and started in onInitView and held only so that onDestroyView can cancel the endless
     * pulse.
     */
    private var pulseAnimator: AnimatorSet? = null

    /**
     * Read by onRecordVoice to decide whether a tap stops the recording; it is set true before
     * prepare, so the failure path in startRecording has to set it back to false.
     */
    private var isRecording: Boolean = false

    /**
     * Whole seconds counted by timer message 0 rather than read from the recorder, so stopping
     * after 9.8 s leaves 9 and the clip is treated as too short. A value of 10 or more turns the
     * record button into a play/pause toggle; stopRecording zeroes it when it is below 10, and
     * resetRecord always zeroes it.
     */
    private var recordDuration: Long = 0
    /**
     * Output file of the current clip, assigned in startRecording and checked with FileUtils
     * before play, upload and delete; resetRecord clears it.
     */
    private var savePath: String = ""

    //0：录音计时，1：播放计时
    private val timerHandler: Handler = object : Handler(Looper.myLooper()!!) {
        // Each case posts itself again one second later, so a tick chain keeps running until
        // removeMessages with the same what value (0 in stopRecording, 1 in stopPlay and on
        // completion) or onDestroyView empties the queue. The handler is bound to the looper of
        // the thread that constructs the fragment, and the !! throws if that thread has none.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Pre-increment, so the first tick, one second after recording starts, shows
                    // 1s, and recordDuration and the shown text stay equal.
                    viewBinding?.fvrTime?.text = "${++recordDuration}s"
                    sendEmptyMessageDelayed(0, 1000)
                }
                1 -> {
                    // Playback position is shown in whole seconds, so 12 750 ms shows 12s; 0s is
                    // shown when no player exists.
                    viewBinding?.fvrTime?.text = "${player?.run { currentPosition / 1000 } ?: 0}s"
                    sendEmptyMessageDelayed(1, 1000)
                }
                else -> {}
            }
        }
    }

    /**
     * Sets the starting texts, loads the playing icon through Glide, and starts the pulse on the
     * recording indicator. playGif later reads that icon's drawable as a GifDrawable, so it has to
     * be touched only after Glide has set the drawable.
     */
    override fun onInitView() {
        viewBinding.fvrTime.text = "0s"
        viewBinding.fvrTip.text = "点击录音，至少10s"
        viewBinding.fvrIcPlaying.run {
            Glide.with(context).load(R.drawable.audio_white).into(this)
        }
        viewBinding.fvrRecording.run {
            // Keyframes 1.0, 1.2, 1.0 repeated without end make the indicator swell by 20% and
            // shrink back; the 1000 ms given to the set applies to each child, so one cycle takes
            // one second.
            val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.2f, 1.0f).apply {
                repeatCount = Animation.INFINITE
            }
            val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.2f, 1.0f).apply {
                repeatCount = Animation.INFINITE
            }
            pulseAnimator = AnimatorSet().apply {
                play(scaleXAnimator).with(scaleYAnimator)
                setDuration(1000L).start()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                        // The endless pulse is stopped here once the view is no longer visible,
                        // and is also cancelled in onDestroyView.
                        if (visibility != View.VISIBLE) {
                            animator.cancel()
                            animator.removeAllListeners()
                        }
                    }
                })
            }
        }
        // Hidden at start; startRecording and both play paths show it, and stopRecording, stopPlay
        // and playback completion hide it again.
        viewBinding.fvrAvi.hide()
    }

    override fun onInitData() {
        super.onInitData()
        // Loading opens the blocking dialog, and a Success carrying a VideoVoBean closes it and
        // shows the result dialog. A Success carrying any other data changes nothing here, and
        // every other state closes the dialog.
        vm.state.observe(this) {
            if (it is Loading) {
                startLoading()
            } else if (it is Success) {
                if (it.data is VideoVoBean) {
                    finishLoading()
                    SXDialog(this.requireContext()).builder().apply {
                        setContent("声音卡片上传成功")
                        setTips("审核通过后会展示给其他闪现用户~")
                        // navigateUp pops this destination when the graph allows it; otherwise the
                        // host activity is finished. With no view available, the fallback is a
                        // back press.
                        setOnConfirmListener { _, _ ->
                            this@VoiceRecordingFragment.view?.run {
                                if (!Navigation.findNavController(this).navigateUp()) {
                                    requireActivity().finish()
                                }
                            } ?: kotlin.run {
                                requireActivity().onBackPressed()
                            }
                        }
                        // Hides the cancel button, so confirm, which leaves the screen, is the
                        // only choice shown.
                        showCancel(false)
                    }.show()
                }
            } else {
                finishLoading()
            }
        }
    }

    /**
     * The arguments are ignored and these three views are passed to the base implementation
     * instead; onClick below handles exactly their ids.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fvrDelete
            , viewBinding.fvrRecordBtn, viewBinding.fvrOk)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fvr_ok -> {
                // Nothing happens when no file exists at savePath, for example before any
                // recording or after a delete.
                if (FileUtils.isFileExists(savePath)) {
                    vm.uploadVoice(savePath)
                }
            }
            // Confirming the dialog deletes the file and resets the screen only when the file
            // exists; otherwise confirm does nothing.
            R.id.fvr_delete -> {
                SXDialog(this.requireContext()).builder().apply {
                    setContent("确定删除该录音吗？")
                    setOnConfirmListener { _, _ ->
                        if (FileUtils.isFileExists(savePath)) {
                            FileUtils.delete(savePath)
                            resetRecord()
                            activity?.run {
                                showToast("已删除")
                            }
                        }
                    }
                }.show()
            }
            R.id.fvr_record_btn -> {
                // When RECORD_AUDIO is already granted the tap proceeds at once; otherwise
                // requestPermission asks first and, on grant, continues into the same
                // onRecordVoice.
                if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    onRecordVoice()
                } else {
                    requestPermission()
                }
            }
            else -> {}
        }
    }

    /**
     * LProgressDialog is a shared singleton, so it is shown only when not already showing, and
     * repeated Loading states do not stack dialogs. Nothing happens once the fragment has no
     * activity.
     */
    override fun startLoading() {
        super.startLoading()
        activity?.takeIf {
            !LProgressDialog.getInstance().isShowing
        }?.run {
            LProgressDialog.getInstance()
                .builder()
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Mirrors startLoading: the shared dialog is dismissed only if it is showing and an activity
     * is still attached.
     */
    override fun finishLoading() {
        super.finishLoading()
        activity?.run {
            if (LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().dismiss()
            }
        }
    }

    /**
     * Removes every pending tick of both kinds, stops and releases the player, releases the
     * recorder and cancels the pulse. Nulling the fields and clearing isRecording leaves no
     * reference to a released object.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timerHandler.removeCallbacksAndMessages(null)
        player?.stop()
        player?.release()
        player = null
        recorder?.release()
        recorder = null
        isRecording = false
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    //重置录音
    private fun resetRecord() {
        // Runs only after a confirmed delete and returns the screen to its pre-recording state. It
        // stops the GIF and the player, fades out delete, ok and the playing icon, fades in the
        // default icon, and clears the texts, recordDuration and savePath.
        playGif.takeIf {
            it.isRunning
        }?.run {
            stop()
        }
        //播放中的录音先停止
        player?.takeIf {
            it.isPlaying
        }?.run {
            stop()
        }
        //释放播放器
        player?.release()
        // Nulling here makes the next startPlay build a new player for the next file instead of
        // resuming the old one.
        player = null
        viewBinding.fvrDelete.run {
            // Fade-out pattern used throughout: only a view that is currently VISIBLE animates,
            // and it becomes INVISIBLE in onAnimationEnd. It therefore still takes clicks during
            // the 300 ms fade and keeps its layout space afterwards.
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrOk.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrIcPlaying.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrIcDefault.run {
            // Fade-in pattern: visibility is set to VISIBLE before alpha runs from 0 to 1, so the
            // view is clickable from the start of the 300 ms fade.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            animator.removeAllListeners()
                            this@run.clearAnimation()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                }.setDuration(300).start()
            }
        }
        viewBinding.fvrTip.text = "点击录制，至少10s"
        viewBinding.fvrTime.text = "0s"
        recordDuration = 0
        // With savePath cleared, the file checks in ok, delete and startPlay fail until a new
        // recording sets it.
        savePath = ""
    }

    //请求录音权限
    private fun requestPermission() {
        // On grant, this continues straight into onRecordVoice as if the button had been pressed
        // again; on denial, it opens the app's system settings page.
        PermissionUtils.permission("MICROPHONE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onRecordVoice()
            }

            override fun onDenied() {
                PermissionUtils.launchAppDetailsSettings()
            }
        }).request()
    }

    //录音操作
    private fun onRecordVoice() {
        // A tap while recording stops it. Otherwise, 10 or more counted seconds toggles playback
        // based on whether the GIF is running, and fewer starts a new recording. For example,
        // after a 12 s clip every tap plays or pauses, while after a 7 s clip stopRecording has
        // reset the count to 0, so the next tap records again.
        if (isRecording) {
            stopRecording()
        } else if (recordDuration >= 10) {
            if (playGif.isRunning) {
                stopPlay()
            } else {
                startPlay()
            }
        } else {
            startRecording()
        }
    }

    //开始录音
    private fun startRecording() {
        isRecording = true
        // The view transitions below run before the recorder exists, so a failed prepare leaves
        // the screen in its recording look.
        viewBinding.fvrAvi.smoothToShow()
        viewBinding.fvrRecording.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            animator.removeAllListeners()
                            this@run.clearAnimation()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                }.setDuration(300).start()
            }
        }
        viewBinding.fvrIcPlaying.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrIcDefault.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrDelete.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrOk.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                                visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
            }
        }
        viewBinding.fvrTip.text = "录制中..."
        // A new millisecond-stamped name under record/ in the app cache for each take, so earlier
        // takes are not overwritten. createOrExistsFile also creates the missing folder so that
        // setOutputFile can open the path.
        savePath = "${Provider.appCachePath}/record/${System.currentTimeMillis()}.mp3"
        FileUtils.createOrExistsFile(savePath)
        recorder = MediaRecorder()
        recorder?.apply {
            // MediaRecorder needs the source before the output format, and the format before the
            // encoder and prepare. The settings give 44.1 kHz mono AAC at 192 kbps, about 24 KB
            // per second, or roughly 240 KB for the 10 s minimum.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(savePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(1)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(192000)
            // The first tick is posted only after start succeeds, so seconds are counted only
            // while audio is being captured. The catch releases the recorder and clears
            // isRecording, and because the timer never started, recordDuration stays where it was.
            try {
                prepare()
                start()
                timerHandler.sendEmptyMessageDelayed(0, 1000)
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                recorder = null
                isRecording = false
            }
        }
    }

    //结束录音
    private fun stopRecording() {
        // Cleared first so that a tap arriving during the fades below is treated as not recording.
        isRecording = false
        recorder?.run {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when stopped right after starting; catching it lets release still
                // run.
                stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            release()
        }
        recorder = null
        viewBinding.fvrAvi.smoothToHide()
        viewBinding.fvrRecording.run {
            if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            animator.removeAllListeners()
                            this@run.clearAnimation()
                            visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                }.setDuration(300).start()
            }
        }
        // The timer stops before the length check, so the recordDuration read below is final.
        timerHandler.removeMessages(0)
        //判断录音时间是否足够
        if (recordDuration < 10) {
            viewBinding.fvrIcDefault.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
                }
            }
            // Resetting to 0 sends the next tap back into startRecording; savePath still names the
            // short take until the next recording replaces it.
            viewBinding.fvrTip.text = "至少10s，点击重新录制"
            recordDuration = 0
        } else {
            // A clip long enough is kept: recordDuration stays at 10 or more, which switches later
            // taps to playback, and delete and ok fade in.
            viewBinding.fvrTip.text = "点击播放"
            viewBinding.fvrIcPlaying.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
                }
            }
            // The GIF is stopped so that playGif.isRunning reads false and the first tap after
            // recording starts playback rather than stopping it.
            if (playGif.isRunning) {
                playGif.stop()
            }
            viewBinding.fvrDelete.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
                }
            }
            viewBinding.fvrOk.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                this@run.clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300).start()
                }
            }
        }
    }

    //开始播放录音
    private fun startPlay() {
        // Playback requires the file at savePath; the toast asks for a new recording and nothing
        // else changes.
        if (!FileUtils.isFileExists(savePath)) {
            activity?.run {
                showToast("未找到到录音文件，请重新录制")
            }
            return
        }
        viewBinding.fvrTip.text = "播放中..."
        if (!playGif.isRunning) {
            playGif.start()
        }
        // Resume path: a paused player restarts from where it stopped, for example at 5 s, and
        // tick 1 is sent at once, so the time updates without waiting a second.
        player?.run {
            if (!isPlaying) {
                start()
                timerHandler.sendEmptyMessage(1)
                viewBinding.fvrAvi.smoothToShow()
                return
            }
        }
        // The first play, or any play after completion or reset, prepares a new player
        // asynchronously; playback, ticks and the indicator begin only in onPrepared.
        player = MediaPlayer().apply {
            setDataSource(savePath)
            prepareAsync()
            setOnPreparedListener {
                it.start()
                timerHandler.sendEmptyMessage(1)
                viewBinding.fvrAvi.smoothToShow()
            }
            // On completion the GIF stops, so the next tap goes to startPlay, and the player is
            // released and nulled, so that play starts again from the beginning.
            setOnCompletionListener {
                playGif.takeIf {
                    playGif.isRunning
                }?.run {
                    stop()
                }
                timerHandler.removeMessages(1)
                player?.release()
                player = null
                viewBinding.fvrAvi.smoothToHide()
            }
        }
    }

    //结束播放录音
    private fun stopPlay() {
        // Pause rather than stop keeps the player prepared, so startPlay's resume path can
        // continue from the same position.
        viewBinding.fvrTip.text = "点击播放"
        playGif.takeIf {
            it.isRunning
        }?.run {
            stop()
        }
        player?.takeIf {
            it.isPlaying
        }?.run {
            pause()
        }
        timerHandler.removeMessages(1)
        viewBinding.fvrAvi.smoothToHide()
    }

    /**
     * Read once on first use and cached for the fragment's lifetime, so it keeps referring to the
     * drawable set at that moment; the cast fails if Glide has not yet set a GIF there.
     */
    private val playGif by lazy {
        viewBinding.fvrIcPlaying.drawable as GifDrawable
    }

}
