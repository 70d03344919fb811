/*
 * Builds a registration form with one group per country from the Form and Field lists, fills it
 * from a User, and sends the edited User to the vending SDK proxy on submit. onCreate reads the
 * RegistrationModel extras, wires the buttons and the submit-enable watchers, then creates the
 * ContractPresenter; the ContractView overrides (showForms, prepareInputs and the state and city
 * callbacks) then build, fill and feed the form through the shared Formulary. Each country group
 * starts hidden and is tagged with its country code; swapCountries shows one group by setting
 * Formulary values named after the country codes to true or false. availableCountries maps country
 * code to country name; it is filled in showForms and used by prefill, country selection and
 * extraction, so showForms must run before those give mapped results.
 */
package com.selvoro.globovendassdk.presenter.scene.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.GloboVendingSdk
import app.vending.RegistrationModel
import purchase.presenter.ContractNavigator
import purchase.presenter.ContractPresenter
import com.selvoro.globovendassdk.data.model.City
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.data.model.Phone
import com.selvoro.globovendassdk.data.model.State
import com.selvoro.globovendassdk.data.model.User
import com.selvoro.globovendassdk.domain.entity.Field
import com.selvoro.globovendassdk.domain.entity.Form
import com.selvoro.globovendassdk.presenter.scene.registration.components.ComponentType
import com.selvoro.globovendassdk.presenter.scene.registration.components.documentComponent
import com.selvoro.globovendassdk.presenter.scene.registration.components.listComponent
import com.selvoro.globovendassdk.presenter.scene.registration.components.textComponent
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractBirthDate
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractCellphone
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractCellphoneDdd
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractCity
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractCpf
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractState
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.extractValue
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.isChangeFlow
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.isValidEmail
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.isValidName
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.toInputBirthDay
import app.error.BaseErrorActivity
import purchase.view.ContractView
import io.formulary.AlignItems as Align
import io.formulary.Formulary
import io.formulary.JustifyContent as Justify
import app.layout.ViewHost
import io.formulary.elements.FlexItem
import io.formulary.elements.SortableItem
import io.formulary.node.attach
import io.formulary.node.buildNode
import io.formulary.model.ListItem
import java.util.Locale
import java.util.TreeMap

/**
 * Acts as the ContractView and ContractNavigator for the presenter it creates in onCreate, and
 * passes itself to the SDK proxy on submit.
 */
class RegistrationActivity : BaseErrorActivity(), ContractView, ContractNavigator {
    override fun getActivity() = this

    companion object {
        /**
         * Store key for the prefill User; extractUserDataFromForm reads it back through the same
         * literal "registeringUser", so both must change together.
         */
        const val FRM_USER = "registeringUser"

        /**
         * Observed by setValidationWatchers to enable the submit button; the contract checkbox
         * listener writes it.
         */
        const val KEY_ALLFIELDSVALID = "allFieldsValid"
        /**
         * Written in prepareInputs; the observers in showForms show the full-name field only while
         * this is false, so a valid prefilled name stays hidden.
         */
        const val IS_VALID_NAME = "isValidName"
        const val IS_VALID_EMAIL = "isValidEmail"

        const val TAG_PRODUCT_STORE = "idProductStore"
        const val TAG_REGISTRATION_MODEL = "registrationModel"
        const val TAG_COUNTRY_GEO_LOCATION = "countryGeoLocation"
        const val TAG_ITEM_TYPE = "itemType"
        const val ORIGIN_ID = "originId"

        /**
         * BRASIL is the only entry; showForm compares its code to decide whether to fetch the
         * state list.
         */
        enum class Country(val capitalized: String, val code: String) {
            BRASIL("Brasil", "BR")
        }
    }

    private var idProductStore: String? = null
    private var countryGeoLocation: String? = null
    private lateinit var mFormulary: Formulary
    /**
     * Country code to country name, one entry per form; if two forms share a code, the later
     * form's name wins.
     */
    val availableCountries = HashMap<String, String>()

    /**
     * Set once in onCreate from eligible; in the change flow the contract checkbox is pre-checked
     * and hidden.
     */
    internal var isChangeFlow = false
    private lateinit var registrationModel: RegistrationModel
    private lateinit var eligible: Eligible
    private var itemType: String? = null
    private var originId: String? = null

    /**
     * The list components are kept from showForms so prepareInputs can push restored values into
     * them; with several forms, each holds the last one built for its field id.
     */
    private var countryComponent: SortableItem? = null
    private var cityComponent: SortableItem? = null
    private var stateComponent: SortableItem? = null
    private var genderComponent: SortableItem? = null

    internal lateinit var controller: ContractPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        // The Formulary renders into the R.id.form container; every later read and write goes
        // through this instance, so it must exist before getExtras and the watchers.
        mFormulary = Formulary(ViewHost().apply { rootView = findViewById<ViewGroup>(R.id.form) })

        // eligible is lateinit and read on the next line, so the extras must be loaded first.
        getExtras()

        isChangeFlow = eligible.isChangeFlow()
        changeBottomLayoutInChangeFlow()
        prepareContract()

        // Stays disabled until the KEY_ALLFIELDSVALID observer sees a true value with the contract
        // box checked.
        findViewById<Button>(R.id.globo_account_submit_btn)?.isEnabled = false

        prepareViewProgress()
        // The progress started here ends when prepareInputs calls onRequestFinish.
        onRequestStart()

        findViewById<Button>(R.id.globo_account_submit_btn)?.setOnClickListener {
            // An invalid form leaves the button enabled and sends nothing.
            if (!mFormulary.isValid())  return@setOnClickListener

            // The button is disabled and progress shown before the request, so a second tap cannot
            // submit twice.
            findViewById<Button>(R.id.globo_account_submit_btn)?.isEnabled = false

            onRequestStart()

            val user: User = extractUserDataFromForm()

            // idProductStore comes from the extras and may be null; the activity itself is passed
            // along with the built user and eligible.
            GloboVendingSdk.getProxy().subscriptionSkuDetails(idProductStore, user, eligible,this@RegistrationActivity)
        }

        findViewById<ImageView>(R.id.globo_account_close_btn)?.setOnClickListener {
            // The proxy is cancelled before the activity finishes.
            GloboVendingSdk.getProxy().cancel()
            finish()
        }
        setValidationWatchers()

        // The presenter is created last, after the layout, button handlers and validity watchers
        // exist.
        controller = ContractPresenter(this)
        controller.attachWithPurchase(idProductStore)
    }

    override fun onRequestCityByStateSuccess(response: List<City>) {
        // Replaces the "cidades" store entry with one ListItem per City, showing its name and
        // carrying the City object.
        mFormulary.store.set("cidades", response.map { ListItem(it.name, it) })
    }

    override fun onRequestStatesByCountrySuccess(response: List<State>) {
        mFormulary.store.set("estados", response.map { ListItem(it.name, it) })
    }

    /**
     * Marks the request finished, stores the validity flags and the User, then copies each user
     * value into the field with the same id.
     */
    override fun prepareInputs(user: User) {
        onRequestFinish()
        mFormulary.setValue(IS_VALID_NAME, user.fullName.isValidName())
        mFormulary.setValue(IS_VALID_EMAIL, user.email.isValidEmail())
        mFormulary.store.set(FRM_USER, user)
        mFormulary.setValue("cpf", user.docNumber)
        mFormulary.setValue("nif", user.siscoserv?.nif)
        mFormulary.setValue("email", user.email)
        mFormulary.setValue("data_nascimento", user.birthDate?.toInputBirthDay())
        // DDD and number are concatenated, with a missing part becoming an empty string: DDD "11"
        // and number "912345678" give "11912345678"; null phones give null.
        mFormulary.setValue("telefone_celular",
                user.phones?.run {
                    "${dddCellPhone ?: ""}${cellPhone ?: ""}"
                }
        )
        mFormulary.setValue("nome_completo", user.fullName)
        mFormulary.setValue("estado", user.address?.state)
        mFormulary.setValue("cidade", user.address?.city)
        mFormulary.setValue("genero", user.gender)
        // Turns the stored country into the name the list shows, matching code or name while
        // ignoring case: with {"BR" to "Brasil"}, "br" and "BRASIL" both give "Brasil"; an empty
        // string gives null and an unmatched value is kept as is.
        var selectedCountryInForm = user.siscoserv?.country?.run {
            if (this.isEmpty()) {
                return@run null
            }
            if (availableCountries.isNotEmpty()){
                availableCountries.toList().forEach { pair ->
                    if (this.equals(pair.first, true) || this.equals(pair.second, true)) {
                        return@run pair.second
                    }
                }
            }
            return@run this
        }
        mFormulary.setValue("pais_siscoserv", selectedCountryInForm)
        mFormulary.setValue("endereco_siscoserv", user.siscoserv?.address)

        // refresh the list components with the restored values
        stateComponent?.setProp("estado" to mFormulary["estado"])
        cityComponent?.setProp("cidade" to mFormulary["cidade"])
        genderComponent?.setProp("genero" to mFormulary["genero"])
        countryComponent?.setProp("pais_siscoserv" to mFormulary["pais_siscoserv"])
    }

    /**
     * An empty list leaves nothing rendered and no group shown.
     */
    override fun showForms(formList: List<Form>) {
        if (formList.isEmpty())
            return

        // TreeMap orders the groups by SortableItem's own comparison, so layout and the group
        // showForm selects follow that order, not formList order.
        val formComponentMap = TreeMap<SortableItem, List<SortableItem>>()
        // A fixed locale keeps case mapping of ids and types the same on every device; a locale
        // with dotted and dotless i would otherwise change the match.
        val locale = Locale.ROOT
        val root = FlexItem().apply {
            formList.forEach { form ->
                var fullNameComponent: SortableItem? = null
                var emailComponent: SortableItem? = null
                availableCountries[form.countryCode] = form.country

                val documentFields = ArrayList<Field>()
                val allComponents = ArrayList<SortableItem>()
                // One hidden group per form; its tag, the country code, is also the Formulary key
                // that later shows or hides it.
                buildNode {
                    align = Align.STRETCH
                    justifyContent = Justify.STRETCH
                    formComponentMap[this] = allComponents
                    tag = form.countryCode
                    show = false

                    form.fields.forEach {
                        // this@apply is the outer root FlexItem, so every field observer below
                        // pushes its value onto the root, not onto this form's group.
                        val rootNode = this@apply
                        // Each field id starts as an empty string in the store before any prefill.
                        mFormulary.store.set(it.id, "")

                        val component = toComponent(it)
                        component?.let { allComponents.add(it) }
                        // The email and full-name components start hidden and need a non-null
                        // component, so their fields must have a text-like type.
                        when (it.id.lowercase(locale)) {
                            "pais_siscoserv" -> { countryComponent = component }
                            "cidade" -> { cityComponent = component }
                            "estado" -> { stateComponent = component }
                            "genero" -> { genderComponent = component }
                            "email" -> { emailComponent = component; component!!.show = false }
                            "nome_completo" -> { fullNameComponent = component; component!!.show = false }
                        }

                        // DOCUMENT fields get no component of their own; they are collected and
                        // rendered together as one document component added at the end of the
                        // group.
                        if (it.type.uppercase(locale) == ComponentType.DOCUMENT.name) {
                            documentFields.add(it)
                        }
                        mFormulary.observe(it.id) { name, _, value -> rootNode.setProp(name to value) }
                    }
                    if(documentFields.isNotEmpty()) allComponents.add(documentComponent(documentFields, getString(R.string.document_type_input_label), this@RegistrationActivity))
                }
                mFormulary.observe(IS_VALID_NAME) { _, _, value -> fullNameComponent?.show = value == false }
                mFormulary.observe(IS_VALID_EMAIL) { _, _, value -> emailComponent?.show = value == false }
            }
        }
        // tag was set for every group in buildNode, so the non-null assertion holds; the observed
        // value must be a Boolean, which swapCountries supplies.
        formComponentMap.keys.forEach { component ->
            mFormulary.observe(component.tag!!) { _, _, value -> component.show =  value as Boolean}
        }

        // Components are attached before rendering, and a country is chosen only after the form is
        // on screen.
        doLayout(root, formComponentMap)
        mFormulary.render(root)   //render form in UI
        showForm(formComponentMap)
    }

    /**
     * With the box pre-checked and hidden, the submit button depends only on field validity.
     */
    private fun changeBottomLayoutInChangeFlow() {
        if (isChangeFlow) {
            findViewById<CheckBox>(R.id.checkbox_contract).isChecked = true
            findViewById<LinearLayout>(R.id.layout_checkbox_contract).visibility = View.GONE
            findViewById<Button>(R.id.globo_account_submit_btn).text = getString(R.string.globo_account_submit_button_text_change_flow)
        }
    }

    private fun clearFocus() {
        findViewById<FrameLayout>(R.id.activity_registration_id)?.requestFocus()
    }

    /**
     * Fields stay unset if there is no intent or no extras; the cast fails if the extra is not a
     * RegistrationModel.
     */
    private fun getExtras() {
        intent?.let {
            it.extras?.let {
                registrationModel = it.getSerializable(TAG_REGISTRATION_MODEL) as RegistrationModel
                eligible = registrationModel.eligible
                itemType = registrationModel.itemType
                idProductStore = registrationModel.productId
                countryGeoLocation = registrationModel.countryGeoLocation
                originId = registrationModel.origenId
            }
        }
    }

    /**
     * Copies form values over the stored prefill User, or over a new User when none was stored;
     * address and siscoserv are updated only when that User already had them, since copy runs on a
     * non-null value only.
     */
    private fun extractUserDataFromForm(): User {
        val user = mFormulary["registeringUser"] as? User ?: User()
        val checkboxOptinGlobo = findViewById<CheckBox>(R.id.checkbox_contract)
        val optinGlobo = checkboxOptinGlobo.isChecked
        val name = mFormulary["nome_completo"].extractValue()
        val email = mFormulary["email"].extractValue()
        val cpf = mFormulary["cpf"].extractValue()
        val phone = mFormulary["telefone_celular"].extractValue()
        val birthDate = mFormulary["data_nascimento"].extractValue()
        val gender = mFormulary["genero"].extractValue()
        val city = mFormulary["cidade"].extractCity()
        val state = mFormulary["estado"].extractState()
        val siscoservAddress = mFormulary["endereco_siscoserv"].extractValue()
        val siscoservNif = mFormulary["nif"].extractValue()
        val siscoservCountryName = mFormulary["pais_siscoserv"].extractValue()
        // country name chosen in the form -> country code, unknown names are kept as they are
        val siscoservCountryCode = if (siscoservCountryName.isNullOrEmpty()) {
            null
        } else if (availableCountries.isNotEmpty()){
            availableCountries.toList().firstOrNull { it.second.equals(siscoservCountryName, true) }?.first ?: siscoservCountryName
        } else {
            siscoservCountryName
        }
        val cellNumber = phone.extractCellphone()
        val cellDDD = phone.extractCellphoneDdd()

        return user.copy(
                fullName = name.orEmpty(),
                email = email.orEmpty(),
                docNumber = cpf.extractCpf(),
                phones = Phone(cellNumber, cellDDD, false),
                birthDate = birthDate.extractBirthDate(),
                gender = gender,
                optinGlobo = optinGlobo,
                address = user.address?.copy(state = state, city = city, country = siscoservCountryCode?.run { com.selvoro.globovendassdk.data.model.Country(code = this) }),
                siscoserv = user.siscoserv?.copy(nif = siscoservNif, address = siscoservAddress, country = siscoservCountryCode)
        )
    }

    /**
     * Attaches each group's components in list order, so document fields end up last, then
     * attaches the group to the root.
     */
    private fun doLayout(root: FlexItem, formsToFields: Map<SortableItem, List<SortableItem>>) {
        formsToFields.forEach{ (group, components) ->
            components.forEach { component ->
                attach(group, component)
            }
            attach(root, group)
        }
    }

    private fun layoutInZeplinOrder(root: FlexItem, formComponentMap: Map<SortableItem, List<SortableItem>>) {
        formComponentMap.forEach { (group, components) ->
            components.firstOrNull { it.tag == "pais_siscoserv" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "nome_completo" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "email" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "endereco_siscoserv" }?.run{attach(group, this)}

            components.firstOrNull { it.tag == ComponentType.DOCUMENT_GROUP.name }?.run{attach(group, this)}

            components.firstOrNull { it.tag == "data_nascimento" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "telefone_celular" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "genero" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "estado" }?.run{attach(group, this)}
            components.firstOrNull { it.tag == "cidade" }?.run{attach(group, this)}
            attach(root, group)
        }
    }

    /**
     * Both values are null when eligible has no newProduct; they fill the text next to the
     * contract checkbox.
     */
    private fun prepareContract() {
        val name = eligible.newProduct?.name
        val termsUrl = eligible.newProduct?.androidSku
        setContractGloboAccountInfo(this, name, termsUrl, findViewById<TextView>(R.id.checkbox_contract_text))
    }

    private fun setValidationWatchers() {
        // The observer reads the checkbox again on each change, so the button turns on only when
        // fields are valid and the contract is accepted.
        mFormulary.observe(KEY_ALLFIELDSVALID) { _, _, value ->
            findViewById<Button>(R.id.globo_account_submit_btn)?.run {
                this.isEnabled = value==true && this@RegistrationActivity.findViewById<CheckBox>(R.id.checkbox_contract).isChecked
            }
        }

        findViewById<CheckBox>(R.id.checkbox_contract).setOnCheckedChangeListener { _, checked ->
            mFormulary.setValue(KEY_ALLFIELDSVALID, checked && mFormulary.isValid())
        }
    }

    private fun toComponent(field: Field): SortableItem? {
        return toComponentByType(field)
    }

    /**
     * The type is uppercased, so "list" matches LIST; DOCUMENT and any unknown type give null, and
     * showForms builds DOCUMENT fields separately.
     */
    private fun toComponentByType(field: Field): SortableItem? = when {
        field.type.uppercase(Locale.ROOT) in
                setOf(ComponentType.DATE.name, ComponentType.TEXT.name, ComponentType.NUMBER.name, ComponentType.EMAIL.name) ->
            textComponent(field, this)
        field.type.uppercase(Locale.ROOT) == ComponentType.LIST.name ->
            when (field.id) {
                "pais_siscoserv" -> listComponent(field, onSelectedCallback = ::onCountrySelected)
                "estado" -> listComponent(field, onSelectedCallback = ::onStateSelected)
                else -> listComponent(field)
            }
        else -> null
    }

    /**
     * Selecting the country already shown does nothing; otherwise the name is mapped to its code
     * through availableCountries, falling back to the name, and swapCountries ignores any code
     * that is not present.
     */
    private fun onCountrySelected(selected: ListItem) {
        val selectedCountryInForm = mFormulary["pais_siscoserv"].extractValue()
        if (selectedCountryInForm == selected.name)   //avoid performing the same unnecessary update
            return
        val selectedCode = availableCountries.entries.firstOrNull { it.value.equals(selected.name, true) }?.key ?: selected.name
        swapCountries(selectedCode)
    }

    /**
     * Items that do not carry a State are ignored; a new State is stored before the city fetch,
     * whose result arrives in onRequestCityByStateSuccess.
     */
    private fun onStateSelected(selected: ListItem) {
        val selectedState = (selected.value as? State) ?: return
        if (selectedState == mFormulary["estado"])   //avoid performing the same unnecessary update
            return
        mFormulary.store.set("estado", selectedState)
        controller.fetchCitiesFromState(selectedState.abbreviation)
    }

    /**
     * Shows the group that sorts first, and fetches states only when its code is "BR", compared
     * ignoring case.
     */
    private fun showForm(formsToFields: Map<SortableItem, List<SortableItem>>) {
        val initialFormKeys = formsToFields.keys.firstOrNull()
        if (formsToFields.keys.isEmpty())
            return
        val code = initialFormKeys?.tag.orEmpty()
        swapCountries(code)
        if (code.uppercase(Locale.ROOT) == Country.BRASIL.code)
            controller.fetchStatesFromCountry(Country.BRASIL.code)
    }

    /**
     * Stores the new code in "pais_siscoserv", then sets the old code's key to false and the new
     * code's key to true, so the group observers hide one group and show the other; for example
     * "BR" to "PT" writes BR=false then PT=true.
     */
    private fun swapCountries(newCountry: String) {
        val oldCountry = mFormulary["pais_siscoserv"].extractValue() ?: ""
        if (oldCountry == newCountry || (!availableCountries.keys.contains(newCountry))) {
            return
        }

        mFormulary.store.set("pais_siscoserv", newCountry)
        mFormulary.setValue(oldCountry, false)
        mFormulary.setValue(newCountry, true)
    }

    /**
     * Opens ContractActivity with the contract HTML in the "htmlContract" extra.
     */
    override fun initContractActivity(contractHtml: String) {
        Intent(this, ContractActivity::class.java).run {
            putExtra("htmlContract", contractHtml)
            startActivity(this)
        }
    }

    /**
     * Passes the value to the non-null overload; a null argument throws NullPointerException.
     */
    fun onEmailExistCheckResult(b: Boolean?) {
        onEmailExistCheckResult(b!!)
    }

    fun onEmailExistCheckResult(b: Boolean) {}
}
