/*
 * Shows an HTML contract, passed in the intent extras under TAG_HTML_CONTRACT, in a WebView, with
 * a close icon that finishes the activity.
 */
package com.selvoro.globovendassdk.presenter.scene.registration

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView

import br.com.quarerio.android.R

import androidx.appcompat.app.AppCompatActivity

class ContractActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract)

        findViewById<ImageView>(R.id.close_btn).apply {
            setOnClickListener {
                finish()
            }
        }

        // With no extras at all the WebView stays empty.
        intent.extras?.let {
            val htmlContract = it.getString(TAG_HTML_CONTRACT)
            findViewById<WebView>(R.id.html_content).run {
                // Three line breaks are put before the contract, and if the key is absent the
                // template inserts the text "null".
                loadDataWithBaseURL(null, "<br/><br/><br/>$htmlContract", "text/html", "UTF-8", null)
            }
        }
    }

    companion object {
        const val TAG_HTML_CONTRACT = "htmlContract"
    }
}
