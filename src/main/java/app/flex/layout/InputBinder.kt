/*
 * Binds a FormEditText to a ColoredTextItem: it sets up IME and focus behaviour, adds a length
 * filter and an input mask, restores a stored value, and wires text, key and focus listeners that
 * write input into the item's data and publish validation results through dispatchUp. The item
 * holds the validation state: item.focusable keeps the latest pass/fail outcome and
 * item.validation.validationSet collects the validators that failed, so each check clears and
 * refills them. The errorCount bits choose whether results are published on each change or on
 * focus loss, and whether validate runs on every input. Before hint and mask templates are
 * applied, interpolateMask fills their placeholders from item data.
 */
package app.flex.layout

import android.text.Editable
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.dropdown.FormEditText
import app.dropdown.TextChangeListener
import app.layout.event.Event2
import io.formulary.elements.ColoredTextItem
import io.formulary.elements.ValidationRegistry
import io.formulary.model.InputPayload
import io.formulary.model.ValidationState
import app.layout.validation.Validators
import app.mask.MaskTextWatcher
import app.mask.format.MaskHolder

class InputBinder{

    /**
     * Recomputes validity from scratch and stores the result in item.focusable, so it overwrites
     * whatever an earlier check on the same item left there.
     */
    private  fun  validate(item:ColoredTextItem,input:String){
        var focusable=true
        item.validation.validationSet.clear()
        item.focusable=focusable
        val notBlank=Validators.NOT_BLANK
        if(item.validation.validatorSet.contains(notBlank)&&!notBlank(input)){
            focusable=false
            item.focusable=focusable
            item.validation.validationSet.add(notBlank)
        }
        // Empty input counts as valid when NOT_BLANK is not required, so optional fields skip
        // every other validator; otherwise all of validatorSet runs, NOT_BLANK included again.
        if(!item.validation.validatorSet.contains(notBlank)&&input.isEmpty()){
            focusable=true
            item.focusable=focusable
        }else{
            item.validation.validatorSet.forEach {
                if (!it(input)) {
                    focusable = false
                    item.focusable=focusable
                    item.validation.validationSet.add(it)
                }
            }
        }
        // ValidationState is sent even when nothing failed, so listeners also learn when a field
        // becomes valid again.
        item.dispatchUp("validationState",Event2(ValidationState(item.textHint?:"",focusable,item)))
    }

    fun bind(editText: FormEditText, item: ColoredTextItem): FormEditText {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        // item.size.size is passed straight through as the Android inputType flags.
        editText.inputType= item.size.size
        editText.setOnEditorActionListener { _, actionId, _ ->
            val masked = actionId and EditorInfo.IME_MASK_ACTION
            if (masked == EditorInfo.IME_ACTION_NEXT) {
                editText.hideKeyboard()
            }
            // Returning false leaves the action unhandled, so after the keyboard is hidden the
            // default NEXT handling can still move focus.
            false
        }
        val filterList=editText.filters.toMutableList()
        // A positive item.textColorResId is used as the maximum length; it is appended to the
        // existing filters rather than replacing them.
        val maxLength=item.textColorResId
        if(maxLength!=null&&maxLength>0) {
            filterList.add(InputFilter.LengthFilter(maxLength))
            editText.filters=filterList.toTypedArray()
        }

        val classHint=interpolateMask(item,item.placeholder)
        editText.hint = classHint
        item.text?.let { text ->
            val interpolateText=interpolateMask(item,text)

            // A mask watcher is attached only when the interpolated text contains '#', so plain
            // text without that character gets no masking.
            if(interpolateText.indexOf('#')>-1) {
                val holder=MaskHolder().apply { this.mask=interpolateText.toString() }
                editText.addTextChangedListener(MaskTextWatcher(holder, null))
            }
        }

        // bit 1: publish ".validated" on text change, bit 2: on focus loss, bit 4: validate on every input
        val validationPriority= item.validation.errorCount
        editText.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                // The single validator's result is published first; validate below then recomputes
                // item.focusable and validationSet from validatorSet, so the stored state ends up
                // reflecting the set.
                item.validation.validator?.let{
                    val function = it as (String) -> Boolean
                    item.focusable=function(input)
                    if(!item.focusable){
                        item.validation.validationSet.clear()
                        item.validation.validationSet.add(function)
                    }
                    item.dispatchUp("${item.textHint}.validated",Event2(item.focusable))
                    item.dispatchUp("validationState", Event2(ValidationState(
                        item.textHint?:"",item.focusable,item)))
                }
                validate(item, input)
                // Input is stored and published only while the item is attached, not measured and
                // its view is visible.
                if (!item.detached&&!item.measured&&editText.visibility==View.VISIBLE) {
                    item.textHint?.let {
                        item.getData().putRaw(it, input)
                    }
                    if(validationPriority and 1 == 1){
                        item.dispatchUp("${item.textHint}.validated", Event2(item.focusable,null,item))
                    }
                }
            }
        })
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,0
                )
                // Both DOWN and UP events for DPAD_CENTER are consumed, but the soft input is
                // toggled only on DOWN, so one press toggles it once.
                true
            } else {
                false
            }
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            val event=if (hasFocus) "focusIn" else "focusOut"
            item.dispatchUp(event,Event2(null,editText,item))
            if(!hasFocus){
                editText.hideKeyboard()
                val input=(editText.text ?: "").toString()
                validate(item, input)
                if (validationPriority and 2 == 2) {
                    item.dispatchUp("${item.textHint}.validated", Event2(item.focusable,null,item))
                }
                // item.focusable is checked again for each validator, so once one reports failure
                // synchronously, later validators in the list are skipped.
                item.validation.validators.forEach(){ validator ->
                    if (item.focusable) {
                        validator(input, object : ValidationRegistry.ValidationListener {
                            override fun onValidated(isValid: Boolean) {
                                if (!isValid) {
                                    item.focusable=false
                                    item.validation.validationSet.add(validator)
                                    // This mirrors validate: empty input stays valid unless
                                    // NOT_BLANK is required, even after an asynchronous validator
                                    // fails.
                                    if(input.isEmpty()&&!item.validation.validatorSet.contains(Validators.NOT_BLANK)){
                                        item.focusable=true
                                    }
                                    item.dispatchUp("${item.textHint}.validated", Event2(item.focusable,null,item))
                                }
                            }
                        })
                    }
                }
            }
        }
        // When textHint is null, the stored value is looked up under the empty-string key.
        val text = (item.props.store[item.textHint ?: ""] ?: "").toString()
        if (text.isNotEmpty()) {
            // setText fires the watchers already attached, which run validation and putRaw; the
            // "input" watcher is added later, so restoring the value emits no "input" event.
            editText.setText(text)
            item.textHint?.let { textHint->
                if(textHint.isNotBlank()) item.getData().set(textHint,text)
            }
        }
        val textHint=item.textHint
        // An item that is not visible in the hierarchy is reported as valid whatever its last
        // result.
        val cFocus=if(item.isVisibleInHierarchy())item.focusable else true
        item.dispatchUp("validationState", Event2(ValidationState(
            item.textHint?:"",cFocus, item)))
        if (textHint != null) {
            // Only attached when textHint is non-null, since the "input" payload is keyed by it.
            editText.addTextChangedListener(object : TextChangeListener {
                override fun afterTextChanged(s: Editable?) {
                    s?.let { editable ->
                        item.dispatchUp("input", Event2(InputPayload(textHint,editable.toString())))
                        item.textHint?.let {
                            item.getData().putRaw(it, editable.toString())
                        }
                        // With bit 4 set, validate runs twice per change, once in the watcher
                        // above and once here.
                        if(validationPriority and 4 == 4) {
                            validate(item,editable.toString())
                        }
                    }
                }
            })
        }

        return editText
    }
    /**
     * Replaces each matched placeholder (group 1) with the value stored in item data under its
     * name (group 2), replacing every occurrence of that text.
     */
    fun interpolateMask(item: ColoredTextItem, template: String): CharSequence {
        val matchEmpty=TemplateTextRenderer.PLACEHOLDER_PATTERN.matcher(template)
        var placeHolder: String? = null
        var templateText = template
        // flag becomes 1 once any placeholder is replaced; placeholders whose data is null are
        // then left in the text as they are.
        var flag=0

         while (matchEmpty.find()){
             placeHolder = matchEmpty.group(1)
             val nameInMoustache = matchEmpty.group(2)
             if(placeHolder!=null){
                 if(item.getData().get(nameInMoustache)!=null) {
                     templateText = templateText.replace(placeHolder,item.getData().get(nameInMoustache).toString())
                 }else  if(item.getData().get(nameInMoustache)!=null) {
                     templateText = templateText.replace(placeHolder,item.getData().get(nameInMoustache).toString())
                 }else{
                     continue
                 }
                flag=1
             }
        }
            // When none were replaced, only the last placeholder found is removed. For example,
            // with two placeholders whose data are both null, the first stays and the second
            // becomes empty.
            return if(flag==0&&placeHolder!=null) templateText.replace(placeHolder,"") else templateText
    }
}
