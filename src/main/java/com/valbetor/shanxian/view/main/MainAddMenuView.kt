package com.valbetor.shanxian.view.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.LayoutMenuAddMainBinding

class MainAddMenuView(context: Context) : Dialog(context, R.style.dialog_style) {

    private val binding: LayoutMenuAddMainBinding by lazy {
        LayoutMenuAddMainBinding.inflate(layoutInflater).apply {
            this@MainAddMenuView.setContentView(this.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.layoutParams.width = ScreenUtils.getScreenWidth()
        binding.root.layoutParams.height = ScreenUtils.getScreenHeight()

        // Ignore clicks within 500 ms of the previous one
        var organizeLastClick = 0L
        binding.lmaOrganize.setOnClickListener {
            val interval = System.currentTimeMillis() - organizeLastClick
            organizeLastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            onClick(it)
        }

        var shootLastClick = 0L
        binding.lmaShoot.setOnClickListener {
            val interval = System.currentTimeMillis() - shootLastClick
            shootLastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            onClick(it)
        }
    }

    private fun onClick(v: View) {
        when (v.id) {
            R.id.lma_shoot -> NavActivity.startUp(context, R.navigation.publish_navigation)
            R.id.lma_organize -> NavActivity.startUp(context, R.navigation.organize_navigation, null, R.id.fragment_publish_organize_v2)
        }
    }
}
