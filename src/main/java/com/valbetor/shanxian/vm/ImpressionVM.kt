/*
 * Loads the impressions of a given userId one page at a time, with the page size fixed at 20, by
 * forwarding to UserRepository and returning its LiveData.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.UserImpressionBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.UserRepository
import javax.inject.Inject

class ImpressionVM @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    fun getUserImpressionByUserId(
        userId: String,
        pageIndex: Int
    ): LiveData<BaseModel<Page<UserImpressionBean>>> {
        return userRepository.getUserImpressionByUserId(userId, pageIndex, 20)
    }
}
