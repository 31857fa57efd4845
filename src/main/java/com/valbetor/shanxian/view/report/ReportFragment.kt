/*
 * Builds a report screen: a list of report reasons fetched from ReportVM, a detail panel with a
 * description field and a proof-image picker, and a submit action. Tapping a reason checks it and
 * moves the lazily inflated detail panel directly beneath it inside frRoot. The picked image's
 * path is kept as the upload view's tag, and onSubmit reads that tag, the checked reason and the
 * fragment arguments into a ReportParams. The ReportVM state LiveData drives a shared progress
 * dialog and, on success, leaves the screen.
 */
package com.valbetor.shanxian.view.report

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.LayoutReportBinding
import com.valbetor.shanxian.model.ReportBean
import com.valbetor.shanxian.model.ReportParams
import com.valbetor.shanxian.vm.ReportVM
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    private val vm by viewModels<ReportVM>()

    /**
     * Inflated without a parent and not attached anywhere until the first reason is tapped, so the
     * description and upload controls stay hidden until a reason is chosen.
     */
    private val contentView: LayoutReportBinding by lazy {

        LayoutReportBinding.inflate(LayoutInflater.from(requireContext())).apply {

            frDesText.apply {
                // Greys only the last four characters of the layout's label text, so that text
                // must be at least four characters long.
                val content: SpannableString = SpannableString(text.toString())
                content.setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColorSecond)),
                    content.length - 4,
                    content.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                text = content

            }
            frUploadText.apply {
                val content: SpannableString = SpannableString(text.toString())
                // Here the grey span runs from index 4 to the end, so the first four characters
                // keep their original colour.
                content.setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColorSecond)),
                    4,
                    content.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                text = content
            }
        }
    }

    override fun onInitView() {

        //500ms 内的重复点击不处理
        var lastClick = 0L
        contentView.frUpload.setOnClickListener {
            // The interval is measured before lastClick is updated. The first tap always passes
            // because lastClick starts at 0. Any tap within 500 ms of the previous one is dropped,
            // and since it still resets lastClick, a steady run of fast taps stays blocked.
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500L) {
                return@setOnClickListener
            }
            // Asks the picker for at most one photo. The result arrives in albumLauncher.
            albumLauncher.launch(SxPhotosActivity.requestParams(this@ReportFragment, 1))
        }

        viewBinding.frTitle.setOnActionTextClick {
            onSubmit()
        }
    }

    override fun onInitData() {
        super.onInitData()

        getReportTitles()

        // All four branches return early while the fragment is detached from its activity, because
        // the dialog and toasts need one.
        vm.state.observe(this@ReportFragment) { state: State? ->
            when (state) {

                Loading -> {
                    activity ?: return@observe
                    // Guards against a second Loading stacking another dialog on the shared
                    // singleton.
                    if (!LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().builder()
                            .setCancelable(false)
                            .show()
                    }
                }

                is Fail -> {
                    activity ?: return@observe
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                    activity?.showToast(state.msg)
                }

                is Success -> {
                    activity ?: return@observe
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }

                    activity?.showToast("已举报")

                    // Without a view there is no NavController to ask. When navigateUp finds
                    // nothing to pop, the whole activity is finished instead.
                    if (view == null) {
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }

                else -> {
                    activity ?: return@observe
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires.
     */
    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            // Cancelled results and results with no Intent or an empty photo list are ignored,
            // leaving any earlier selection and tag in place.
            result?.data ?: return@registerForActivityResult
            //从相册中选择的图片
            val select =
                result.data?.getParcelableArrayListExtra<Photo>("DATA")
                    ?.takeIf { it.isNotEmpty() }?.get(0) ?: return@registerForActivityResult

            contentView.frUpload.apply {

                val radius = SizeUtils.dp2px(8f)
                val options = RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(), RoundedCornersTransformation(
                            radius, 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                // One rounded shape, sized from frUpload's layout params, serves as both
                // placeholder and error image, so a failed load still shows a rounded box of the
                // same size.
                val errorDrawable = ShapeUtils.getShapeDrawable(
                    radius,
                    placeholderColor,
                    layoutParams.width,
                    layoutParams.height
                )

                Glide.with(context)
                    .load(select.path)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .error(errorDrawable)
                    .placeholder(errorDrawable)
                    .into(this)
                // The tag is the only record of the chosen image; onSubmit treats a missing or
                // empty tag as no proof uploaded.
                tag = select.path
            }
        }

    private fun getItemView(name: String, position: Int) =
        CheckedTextView(requireContext()).apply {
            // Width -1 is MATCH_PARENT. Gravity 48 is the value of Gravity.TOP.
            layoutParams = LinearLayout.LayoutParams(-1, SizeUtils.dp2px(56f)).apply {
                gravity = 48
                setMargins(
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(24f),
                    0
                )
            }

            // The view id is the item's index in the reason list, not a resource id.
            id = position
            this.gravity = Gravity.CENTER_VERTICAL
            text = name
            setTextColor(requireContext().getColor(R.color.textColor))
            setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
            background = requireContext().getDrawable(R.drawable.sp_radius9_f7f8fc)
            this.setCompoundDrawables(
                null,
                null,
                requireContext().getDrawable(R.drawable.selector_check_box)?.apply {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // check box is sized to 20 dp here.
                    setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                },
                null
            )

            //500ms 内的重复点击不处理
            var lastClick = 0L
            setOnClickListener {
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < 500L) {
                    return@setOnClickListener
                }
                // Passes the index given at creation, which onItemClick uses to place the detail
                // panel.
                onItemClick(this, position)
            }
        }

    private fun onItemClick(v: CheckedTextView, position: Int) {

        viewBinding.frRoot.run {
            // Walking downward keeps the remaining indices valid after the panel is removed
            // mid-loop. The same pass checks only the tapped item, so at most one reason stays
            // checked.
            for (index in childCount - 1 downTo 0) {
                //先移动最下面的view
                val child = this[index]
                when (child) {
                    contentView.root -> {
                        viewBinding.frRoot.removeView(contentView.root)
                    }
                    is CheckedTextView -> {
                        child.isChecked = child == v
                    }
                }
            }
        }

        // Child index position + 1 puts the panel straight after the tapped item only if exactly
        // one child precedes the reason items. For example, tapping the third reason (position 2)
        // inserts the panel at index 3.
        viewBinding.frRoot.addView(contentView.root, position + 1)
    }

    private fun getReportTitles() {
        vm.getReportTitles().observe(this,
            object : StateObserver<List<ReportBean>>(this@ReportFragment) {
                override fun onDataChanged(data: List<ReportBean>?) {
                    super.onDataChanged(data)
                    // Items are appended in list order. A null name becomes an empty label, and a
                    // null id becomes the tag "0".
                    data?.forEachIndexed { index, it ->
                        viewBinding.frRoot.addView(
                            getItemView(
                                it.name ?: "",
                                index
                            ).apply { tag = (it.id ?: 0L).toString() })
                    }
                }
            })
    }

    private fun onSubmit() {
        //凭证图片路径
        val token = contentView.frUpload.tag?.takeIf { it.toString().isNotEmpty() }?.toString()
            ?: kotlin.run {
                activity?.showToast("请上传凭证")
                return
            }

        //选中的举报标题
        var option = ""
        var hashId = ""

        viewBinding.frRoot.run {
            // If no reason is checked, option and hashId stay empty and the report is still
            // submitted. If several were checked, the last one in child order would win.
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                when (child) {
                    is CheckedTextView -> {
                        if (child.isChecked) {
                            option = child.text.toString()
                            hashId = child.tag.toString()
                        }
                    }
                }
            }
        }

        // -1 applies only when the fragment has no arguments. A bundle without "reportType" yields
        // getInt's default of 0.
        val t = arguments?.getInt("reportType") ?: -1

        val sid = Provider.getUserId()

        //被举报对象的id
        val tid = arguments?.getString("targetId") ?: ""

        val content = contentView.frDes.text.toString()

        // Validation ends at the proof image. An empty description or an empty target id is passed
        // to the view model unchanged.
        vm.submitReport(ReportParams(t, sid, tid, option, content, picLocalPath = token, hashId = hashId))
    }

    //举报的类型
    enum class Type(type: String, val code: Int) {
        REPORT_USER("用户", 0),
        REPORT_GROUP("群组", 1),
        REPORT_MOMENT("闪拍", 3),
        REPORT_COMMENT("评价", 4),
        REPORT_ORGANIZE("组局", 5)
    }
}
