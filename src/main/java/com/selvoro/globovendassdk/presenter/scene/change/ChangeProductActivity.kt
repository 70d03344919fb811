/*
 * Shows the confirmation screen for switching from the user's current product to a new one. The
 * screen is filled from a serialized ChangeProductModel in the intent extras. The close, submit
 * and contract-checkbox buttons get listener objects built with this activity. The submit button's
 * state follows the public submitEnabled flag, and updateSubmitButton applies that flag to the
 * button. As ContractNavigator, the activity opens ContractActivity with the contract HTML when
 * initContractActivity is called. Restoring saved state clears both the flag and the checkbox.
 */
package com.selvoro.globovendassdk.presenter.scene.change

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.presenter.scene.registration.ContractActivity
import purchase.presenter.ContractNavigator
import app.error.BaseErrorActivity
import app.changeproduct.CancelClickListener
import app.changeproduct.SubmitClickListener
import app.changeproduct.ToggleClickListener
import app.changeproduct.model.ChangeProductModel

class ChangeProductActivity : BaseErrorActivity(), ContractNavigator {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var submitEnabled = false
    lateinit var changeProductModel: ChangeProductModel
    lateinit var eligible: Eligible
    private lateinit var nameUser: String
    private lateinit var emailUser: String
    private lateinit var secondaryInfo: String
    private lateinit var additionalInfo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_product)

        // The extras must carry a ChangeProductModel under this key, because the lateinit fields
        // set here are read without checks further down in onCreate.
        intent?.extras?.let {
            changeProductModel =
                it.getSerializable("changeProductViewModel") as ChangeProductModel
            eligible = changeProductModel.eligible
            nameUser = changeProductModel.nameUser
            emailUser = changeProductModel.emailUser
            secondaryInfo = changeProductModel.globoId
            additionalInfo = changeProductModel.productId
        }

        prepareViewProgress()
        prepareViewError()

        findViewById<ImageView>(R.id.globo_account_close_btn).setOnClickListener(
            CancelClickListener(this)
        )
        findViewById<Button>(R.id.globo_account_submit_btn).setOnClickListener(
            SubmitClickListener(this)
        )
        findViewById<CheckBox>(R.id.checkbox_contract).setOnClickListener(
            ToggleClickListener(this)
        )

        // Applies the initial false flag after the listeners are attached, so the screen opens
        // with submit disabled.
        updateSubmitButton()

        findViewById<TextView>(R.id.name_user_globo).text = nameUser
        findViewById<TextView>(R.id.email_user_globo).text = emailUser

        // Joins the product name and period around " Plano "; for example a name "Premium" and
        // period "Anual" display as "Premium Plano Anual".
        findViewById<TextView>(R.id.current_product_id).text =
            eligible.currentProduct?.name + " Plano " + eligible.currentProduct?.period
        findViewById<TextView>(R.id.new_product_id).text =
            eligible.newProduct?.name + " Plano " + eligible.newProduct?.period

        // Passes the new product's name and Android SKU together with the checkbox text view; the
        // contract-link text comes from the new product, not the current one.
        this.setContractGloboAccountInfo(
            this,
            eligible.newProduct?.name,
            eligible.newProduct?.androidSku,
            findViewById(R.id.checkbox_contract_text)
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // super restores the saved checkbox state first, and these lines then override it, so
        // after recreation the contract has to be accepted again.
        submitEnabled = false
        findViewById<CheckBox>(R.id.checkbox_contract).isChecked = false
    }

    override fun onError(
        title: String,
        message: String,
        footer: String,
        errorCode: String,
        buttonText: String,
        buttonUrl: String,
        stepByStep: String
    ) {
        // Forwards every argument unchanged to BaseErrorActivity.
        super.onError(title, message, footer, errorCode, buttonText, buttonUrl, stepByStep)
    }

    override fun initContractActivity(contractHtml: String) {
        startActivity(
            Intent(
                this,
                ContractActivity::class.java
            ).putExtra("htmlContract", contractHtml)
        )
    }

    /**
     * Sets both enabled and clickable from the same flag; call this after every change to
     * submitEnabled, since the flag alone does not touch the view.
     */
    fun updateSubmitButton() {
        findViewById<Button>(R.id.globo_account_submit_btn).isEnabled = submitEnabled
        findViewById<Button>(R.id.globo_account_submit_btn).isClickable = submitEnabled
    }
}
