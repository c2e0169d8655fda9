/*
 * getInstance hands out one process-wide instance whose put, getInt and remove all go through the
 * SharedPreferences that initialize stored; writes use apply, so they land in memory at once and
 * reach disk later.
 */
package tormevio.com.bongocat.util

import android.content.Context
import android.content.SharedPreferences

/**
 * One shared access to the SharedPreferences file that initialize opens.
 */
class SpUtil private constructor() {
    /**
     * Read before initialize, this throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun initialize(context: Context, name: String) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun put(context: Context, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String, default: Int): Int {
        return preferences.getInt(key, default)
    }

    fun remove(context: Context, key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private val instance = SpUtil()

        fun getInstance(): SpUtil {
            return instance
        }
    }
}
