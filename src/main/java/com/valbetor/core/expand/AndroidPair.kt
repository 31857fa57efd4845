/*
 * Both values go into the parcel with writeValue and come back through CREATOR in the same order,
 * so each value must be a type that Parcel.writeValue accepts. The reading side always builds an
 * AndroidPair<Any?, Any?>, so the pair's type arguments are lost after a round trip.
 */
package com.valbetor.core.expand

import android.os.Parcel
import android.os.Parcelable

/**
 * A pair that a SavedStateHandle can hold (it is Parcelable): the results of navForResult are
 * posted as AndroidPair(requestCode, bundle).
 */
data class AndroidPair<A, B>(val first: A, val second: B) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(first)
        dest.writeValue(second)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.ClassLoaderCreator<AndroidPair<Any?, Any?>> {
            // Reads first and then second, the order writeToParcel wrote them; the loader resolves
            // Parcelable and Serializable values.
            override fun createFromParcel(source: Parcel, loader: ClassLoader?): AndroidPair<Any?, Any?> =
                AndroidPair(source.readValue(loader), source.readValue(loader))

            override fun createFromParcel(source: Parcel): AndroidPair<Any?, Any?> =
                createFromParcel(source, AndroidPair::class.java.classLoader)

            override fun newArray(size: Int): Array<AndroidPair<Any?, Any?>?> = arrayOfNulls(size)
        }
    }
}
