/*
 * Builds a credit-score screen. When the view is set up, it fills acLayout with one card per rule
 * entry and a closing footer, and keeps the root hidden. onInitData requests the user's credit
 * through fire and UserNet and watches the result with a StateObserver. The returned value drives
 * acProgress on a 0 to 10 scale with a grade label. When a request completes, the hidden root is
 * shown and faded in over 300 ms; later completions skip the fade because the root is already
 * visible.
 */
package com.valbetor.shanxian.view.personal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ActivityCreditBinding
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.widget.ArcView

class PCreditFragment : BaseFragment<ActivityCreditBinding>() {

    /**
     * Rule entries turned into cards in array order; each pairs an icon drawable with the rule
     * text.
     */
    private val arr = arrayOf(
        CreditBean(R.mipmap.ic_xy1, "所有玩家初始信用分10分，最高信用分也是10分"),
        CreditBean(R.mipmap.ic_xy2, "玩家跳车一次扣5分"),
        CreditBean(R.mipmap.ic_xy3, "玩家救场一次加1分"),
        CreditBean(R.mipmap.ic_xy4, "玩家被同一组局的其它人差评扣1分")
    )

    override fun onInitView() {
        viewBinding.apply {
            // INVISIBLE hides the content but keeps its layout space; onComplete checks for this
            // state to decide whether to run the fade-in.
            root.visibility = View.INVISIBLE
            acContent.text = "为了优化组局环境，我们将建立玩家信用分机制来规范组局行为，请各位玩家自觉遵守，保持良好的组局习惯。"

            for (i in arr) {
                acLayout.addView(createItemView(i))
            }
            // Added after the loop so the footer is always the last child; its 200dp bottom
            // padding leaves blank white space under the final line.
            acLayout.addView(TextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = "让我们携手一起维护组局的有序与正义！"
                setTextColor(requireContext().getColor(R.color.textColor))
                textSize = 14f
                setBackgroundColor(Color.WHITE)

                setPadding(
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(200f)
                )
            })
        }
    }

    /**
     * A FrameLayout stacks children in the order they are added, so the icon, added second, draws
     * over the text box. The text box starts 12dp below the card's top padding and the 24dp icon
     * has no top margin, so half of the icon (12dp) sits above the box's top edge, 10dp in from
     * the left.
     */
    private fun createItemView(bean: CreditBean): FrameLayout {
        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                SizeUtils.dp2px(24f),
                SizeUtils.dp2px(10f),
                SizeUtils.dp2px(24f),
                0
            )
            setBackgroundColor(Color.WHITE)
            addView(TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, SizeUtils.dp2px(12f), 0, 0)
                }
                setPadding(
                    SizeUtils.dp2px(15f),
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(15f),
                    SizeUtils.dp2px(20f)
                )
                setTextColor(requireContext().getColor(R.color.textColor))
                textSize = 14f
                text = bean.text
                background =
                    ShapeUtils.getShapeDrawable(SizeUtils.dp2px(18f), Color.parseColor("#F7F7FB"))
            })
            addView(ImageView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(24f)
                ).apply {
                    setMargins(SizeUtils.dp2px(10f), 0, 0, 0)
                }
                setImageResource(bean.icon)
            })
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The fragment itself is passed as the owner that the observer is registered against.
        fire { UserNet.getUserCredit() }.observe(this, object : StateObserver<Any>() {

            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // The range is fixed at 0 to 10, the same maximum the rules state. Null or
                // non-numeric data parses to null (null becomes the string "null"), which falls
                // back to 0f. The range bounds overlap, so the first matching branch wins: 4.0
                // gives 中等, not 良好. A score above 10, or NaN, matches no range and takes the else
                // label.
                viewBinding.acProgress.setValues(
                    0f,
                    10f,
                    data.toString().toFloatOrNull() ?: 0f,
                    // Grade label for the credit score
                    when (data.toString().toFloatOrNull() ?: 0f) {
                        in Float.NEGATIVE_INFINITY..2f -> "较差"
                        in 2f..4f -> "中等"
                        in 4f..6f -> "良好"
                        in 6f..8f -> "优秀"
                        in 8f..10f -> "极好"
                        else -> "良好"
                    }
                )
                viewBinding.acLevel.text = "信用评分"
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                viewBinding.apply {
                    // Only runs the fade the first time, while the root is still INVISIBLE from
                    // onInitView.
                    if (root.visibility != View.VISIBLE) {
                        root.visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(root, "alpha", 0f, 1f).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                // Once the fade ends, the listener is detached from the animator
                                // so it does not stay attached to it.
                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    root.clearAnimation()
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                            setDuration(300)
                            start()
                        }
                    }
                }
            }

        })
    }

    /**
     * One card's data: a drawable resource id for the icon and the rule text shown beside it.
     */
    private data class CreditBean(
        val icon: Int,
        val text: String
    )


}
