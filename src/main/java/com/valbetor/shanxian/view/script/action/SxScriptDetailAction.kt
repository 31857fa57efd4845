/*
 * Declares the click callbacks for a script detail screen's lists: guessed plays, store
 * recommendations, evaluation images and tags, and roles. Each callback receives the tapped view,
 * its position and that item's data, which is nullable except for roles.
 */
package com.valbetor.shanxian.view.script.action

import android.view.View
import com.valbetor.shanxian.model.PlayRoleBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean

  interface SxScriptDetailAction {

      fun onGuessItemClick(itemView: View, position: Int, data: UserPlayBean?)

      fun onRecommendItemClick(itemView: View, position: Int, data: StoreRecommendBean?)

      fun onEvaluationImgClick(itemView: View, position: Int, data: Any?)

      fun onEvaluationTagClick(itemView: View, position: Int, data: Any?)

      fun onRoleItemClick(itemView: View, position: Int, data: ArrayList<PlayRoleBean>)

}
