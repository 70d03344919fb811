/*
 * Shows a loading screen and stores the live instance in a companion field so other code can close
 * it through finishCurrent. Pressing back reports the transaction as cancelled to the SDK callback
 * before the screen closes.
 */
package com.selvoro.globovendassdk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import br.com.quarerio.android.R

internal class LoadingActivity : AppCompatActivity() {

    companion object {
        // Loading screen currently shown, so it can be closed from elsewhere
        @JvmField
        var currentActivity: AppCompatActivity? = null

        @JvmStatic
        fun finishCurrent() {
            // Does nothing when no loading screen is registered.
            currentActivity?.finish()
        }
    }

    override fun onBackPressed() {
        // If no transaction callback is set, this is skipped and the screen still closes.
        GloboVendingSdk.getTransactionCallback()?.transactionCancelled()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if ("tv".equals("mobile", true)) {
            setTheme(R.style.globo_sdk_vendas_tv_theme)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        currentActivity = this
    }

    override fun onDestroy() {
        // Clears the field only if it still points here, so a newer loading screen that registered
        // later is kept.
        if (currentActivity === this) {
            currentActivity = null
        }
        super.onDestroy()
    }
}
