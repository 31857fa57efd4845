/*
 * Gets a ViewModelStore by calling the producer and casting its result to ViewModelStoreOwner. The
 * cast throws for any other type.
 */
package com.valbetor.shanxian.view.moment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
    private val ownerProducer: () -> Any
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
