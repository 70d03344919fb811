/*
 * Manages inline renaming in a list of device rows: each added row view is wrapped in a
 * DeviceView, and positions are indexes in the order rows were added. After EnableEdit only the
 * chosen row is in edit mode, clicking the root view cancels every edit, and leaving edit mode
 * restores the name to the last saved text. Saving must go through updateOnSave so the new name
 * becomes the saved text before the row is reset.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;

import java.util.ArrayList;

public class RegisterDeviceManager {

    private ArrayList<DeviceView> arrayList;
    private final Context context;

    /**
     * The root view click listener hides the edit controls on all rows, which discards any unsaved
     * names.
     */
    public RegisterDeviceManager(View view, Context context){
        this.arrayList = new ArrayList<>();
        this.context = context;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllEdit();
            }
        });
    }

    /**
     * The row's name field must already hold its text, since DeviceView captures it as the saved
     * name when wrapped.
     */
    public void add(View view){
       arrayList.add(new DeviceView(view));
    }

    /**
     * Puts the row at position into edit mode and resets all others; a position outside the list
     * leaves every row reset.
     */
    public void EnableEdit(int position) {
        for (int i=0; i < arrayList.size(); i++){
            if(position == i)
                showEdit(i);
            else
                hideEdit(i);
        }
    }

    public void disableEdit(int position) {
        hideEdit(position);
    }

    private void showEdit(int position){
        DeviceView device = arrayList.get(position);

        device.getNome().setEnabled(true);
        device.getNome().setFocusable(true);
        device.getNome().setFocusableInTouchMode(true);
        device.getNome().requestFocus();
        device.getNome().setSelection(device.getNome().getText().length());

        // Forces the soft keyboard open so the focused field can be typed into right away.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

        device.getEditar().setVisibility(View.GONE);
        device.getDisabledExcluir().setVisibility(View.GONE);
        device.getExcluir().setVisibility(View.GONE);
        device.getSalvar().setVisibility(View.VISIBLE);
        device.getCancelar().setVisibility(View.VISIBLE);
    }

    private void hideEdit(int position){
        DeviceView device = arrayList.get(position);

        device.getNome().clearFocus();
        device.getNome().setEnabled(false);
        device.getNome().setFocusable(false);
        device.getNome().setFocusableInTouchMode(false);
        // Restoring originalText throws away typing that was not committed through updateOnSave.
        device.getNome().setText(device.getOriginalText());
        device.getNome().getBackground().clearColorFilter();

        device.getEditar().setVisibility(View.VISIBLE);
        device.getSalvar().setVisibility(View.GONE);
        device.getCancelar().setVisibility(View.GONE);

        // A non-empty warning, set by setIsRemovable, makes the row show the disabled delete
        // button instead of the normal one.
        if (device.getAviso().getText().equals(""))
            device.getExcluir().setVisibility(View.VISIBLE);
        else
            device.getDisabledExcluir().setVisibility(View.VISIBLE);
    }

    private void hideAllEdit() {
        for (int i=0; i < arrayList.size(); i++){
            hideEdit(i);
        }
    }

    /**
     * Marks a row as not deletable: the message is shown and only the disabled delete button stays
     * visible, and later hideEdit calls keep that choice because the warning text stays set.
     */
    public void setIsRemovable(int position, String message){
            DeviceView device = arrayList.get(position);

            device.getAviso().setText(message);
            device.getAviso().setVisibility(View.VISIBLE);
            device.getExcluir().setVisibility(View.GONE);
            device.getDisabledExcluir().setVisibility(View.VISIBLE);
    }

    public void updateOnSave(int position) {
        // Order matters: saving the current text first makes hideEdit restore the new name instead
        // of the old one. As with the other position methods, an index out of range throws from
        // ArrayList.get.
        DeviceView device = arrayList.get(position);
        device.setOriginalText(device.getNome().getText().toString());
        hideEdit(position);
    }

    /**
     * Holds one row's child views, looked up by id inside that row, plus the name text last saved.
     */
    private class DeviceView{

        private Button editar, excluir, disabledExcluir, salvar, cancelar;
        private EditText nome;
        private TextView aviso;
        private String originalText;

        public DeviceView(View view){
           editar = (Button) view.findViewById(R.id.btEdit);
           excluir = (Button) view.findViewById(R.id.btExclude);
           disabledExcluir = (Button) view.findViewById(R.id.btExcludeCustom);
           salvar = (Button) view.findViewById(R.id.btSave);
           cancelar = (Button) view.findViewById(R.id.btCancel);
           nome = (EditText) view.findViewById(R.id.edtNameDevice);
           aviso = (TextView) view.findViewById(R.id.tvAlteration);

           originalText = nome.getText().toString();
        }


        public Button getCancelar() {
            return cancelar;
        }

        public void setCancelar(Button cancelar) {
            this.cancelar = cancelar;
        }

        public String getOriginalText() {
            return originalText;
        }

        public void setOriginalText(String originalTtext) {
            this.originalText = originalTtext;
        }

        public Button getEditar() {
            return editar;
        }

        public void setEditar(Button editar) {
            this.editar = editar;
        }

        public Button getExcluir() {
            return excluir;
        }

        public void setExcluir(Button excluir) {
            this.excluir = excluir;
        }

        public Button getDisabledExcluir() {
            return disabledExcluir;
        }

        public void setDisabledExcluir(Button disabledExcluir) {
            this.disabledExcluir = disabledExcluir;
        }

        public Button getSalvar() {
            return salvar;
        }

        public void setSalvar(Button salvar) {
            this.salvar = salvar;
        }

        public EditText getNome() {
            return nome;
        }

        public void setNome(EditText nome) {
            this.nome = nome;
        }

        public TextView getAviso() {
            return aviso;
        }

        public void setAviso(TextView aviso) {
            this.aviso = aviso;
        }

    }
}
