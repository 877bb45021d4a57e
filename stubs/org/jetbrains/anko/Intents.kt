/*
 * Stand-in for Anko commons (org.jetbrains.anko), which is not served here: startActivity<T>
 * with extras given as pairs.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts activity T with pair extras, as Anko does, but bundleOf stores Double and Float values
 * with putSerializable, where Anko uses putDouble and putFloat.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtras(bundleOf(params))
    startActivity(intent)
}

fun bundleOf(params: Array<out Pair<String, Any?>>): Bundle {
    val bundle = Bundle()
    params.forEach { (key, value) ->
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is String -> bundle.putString(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Extra $key has an unsupported type ${value.javaClass.name}")
        }
    }
    return bundle
}
