package com.valbetor.shanxian.view.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.utils.SxAppUtils
import com.valbetor.shanxian.databinding.ActivityMainBinding
import com.valbetor.shanxian.im.helper.HMSPushHelper
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.service.MsgReceiveService
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * desc    首页-活动
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater).apply { setContentView(this.root) } }

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channel = SxAppUtils.getAppMetaData(this, "SX_CHANNEL").uppercase(Locale.ROOT)
        if (channel == "HUAWEI") {
            HMSPushHelper.getHMSToken(this)
        }
    }

    override fun onInitView() {
        binding.homeView.init(supportFragmentManager, viewModel)
        startService(Intent(this@MainActivity, MsgReceiveService::class.java))
    }

    override fun onResume() {
        super.onResume()
        updateMsgUnreadCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { intent ->
            binding.homeView.getFragments().forEach {
                if (it is BaseFragment<*> && it.isVisible) {
                    it.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (binding.homeView.isMenuViewShow) {
            binding.homeView.setMainMenu()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        stopService(Intent(this@MainActivity, MsgReceiveService::class.java))
        super.onDestroy()
    }

    /**
     * 更新未读消息数量
     */
    fun updateMsgUnreadCount() {
        binding.homeView.updateMsgUnread(IMManage.unreadMessageCount)
    }
}
