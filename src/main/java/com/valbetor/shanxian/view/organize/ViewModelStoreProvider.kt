/*
 * Returns the ViewModelStore of whatever the producer yields, asking the producer again on each
 * call. If the result is not a ViewModelStoreOwner, the cast throws.
 */
package com.valbetor.shanxian.view.organize

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
