/*
 * Builds the sections of a user account screen through static calls. Each public builder inflates
 * one layout, applies the caller's padding and optional background colour, fills the layout from a
 * UserModel or a list, and adds it to the ViewGroup it is given. Every public builder does nothing
 * when any of its @NonNull arguments is null. The builders share no state, so sections appear in
 * the order the caller invokes them; the device section is the exception and inserts itself before
 * the container's last child. The device section is the only one that talks to the server: it
 * loads registrations asynchronously through ApiClient, wires each row's edit, save, cancel and
 * delete buttons to a RegisterDeviceManager, and rebuilds itself after a deletion or a failed
 * load.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.DeviceRegistration;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodauth.model.ServiceProviderModel;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.Widget.ExpandableHeightGridView;
import br.com.quarerio.android.vodcomponents.app.notification.NotificationController;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VODUserProfile extends GenericHelper {
    /**
     * Inflates the tablet or phone variant of the provider grid, fills it with an adapter over the
     * given list and appends it at the end of vgServiceProvider. The list goes to the adapter
     * exactly as passed, including when it is null. Only the activity and the container are
     * checked for null.
     */
    public static void buildServiceProvider(@NonNull Activity activity, @NonNull ViewGroup vgServiceProvider, ArrayList<ServiceProviderModel> serviceProviderModels,
                                            boolean expandedItems, boolean focusableItems){
        if (activity!=null && vgServiceProvider!=null) {
            View inflatedGrid;

            // Device.isTablet chooses between two layouts. Both layouts must contain the
            // vod_component_service_provider_grid id, or the lookup returns null and setExpanded
            // below throws a NullPointerException.
            if (Device.isTablet(activity))
                inflatedGrid = getInflatedView(activity, R.layout.vod_component_service_provider_grid_tablet);
            else
                inflatedGrid = getInflatedView(activity, R.layout.vod_component_service_provider_grid);


            ExpandableHeightGridView exgVODComponentServiceProvider = (ExpandableHeightGridView) inflatedGrid.findViewById(R.id.vod_component_service_provider_grid);
            // Both flags are forwarded unchanged. With focusableItems false, the grid itself does
            // not take focus.
            exgVODComponentServiceProvider.setExpanded(expandedItems);
            exgVODComponentServiceProvider.setFocusable(focusableItems);

            VODServiceProviderAdapter adapter = new VODServiceProviderAdapter(activity, serviceProviderModels);
            exgVODComponentServiceProvider.setAdapter(adapter);

            vgServiceProvider.addView(inflatedGrid);
        }
    }



    /**
     * Inflates the main profile card, fills it from the UserModel and appends it to vgUserProfile.
     * The four padding values go to View.setPadding in left, top, right, bottom order. The logo,
     * avatar and name are set only when their source values are non-null, so a missing value
     * leaves the layout's default in place. The e-mail and main-profile flag views are always set
     * visible or gone explicitly.
     */
    public static void buildMain(@NonNull Fragment fragment, @NonNull UserModel user, @NonNull ViewGroup vgUserProfile,
                                 int paddingA, int paddingB, int paddingC, int paddingD,
                                 ColorDrawable backgroundColor) {
        if (fragment != null && vgUserProfile != null && user != null) {
            View inflatedProfile = getInflatedView(fragment.getContext(), R.layout.vod_component_user_main_profile);
            inflatedProfile.setPadding(paddingA,paddingB,paddingC,paddingD);


            // Only the colour value of the drawable is used. With null, the inner layout keeps the
            // background defined in its layout.
            if(backgroundColor!=null){
                LinearLayout llVODComponentUserMainProfile=(LinearLayout) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_linear_layout);
                llVODComponentUserMainProfile.setBackgroundColor(backgroundColor.getColor());
            }

            //Carrier Logo
            if (user.getAutorizador() != null && user.getAutorizador().getImagem_branca() != null) {
                ImageView ivVODComponentUserMainProfileCarrierLogo = (ImageView) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_carrier_logo);

                // Glide.with(fragment) ties the image request to the fragment's lifecycle, so a
                // load still pending when the fragment is destroyed is cancelled.
                Glide.with(fragment)
                        .load(user.getAutorizador().getImagem_branca())
                        .into(ivVODComponentUserMainProfileCarrierLogo);
            }

            //User Profile
            if (user.getUser() != null) {
                //Photo
                if (user.getUser().getProfile()!= null && user.getUser().getProfile().getAvatar() != null) {
                    CircleImageView ivVODComponentUserMainProfileUserPhoto = (CircleImageView) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_user_photo);

                    Glide.with(fragment)
                            .load(user.getUser().getProfile().getAvatar())
                            .into(ivVODComponentUserMainProfileUserPhoto);
                }

                //Name
                if (user.getUser().getProfile()!= null && user.getUser().getProfile().getNome() != null) {
                    TextView tvVODComponentUserMainProfileUserName = (TextView) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_user_name);
                    tvVODComponentUserMainProfileUserName.setText(user.getUser().getProfile().getNome());
                }

                //Email
                TextView tvVODComponentUserMainProfileUserEmail = (TextView) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_user_email);
                // The e-mail view is set visible or gone in both branches, so its state never
                // depends on the layout's default.
                if (user.getUser().getEmail() != null) {
                    tvVODComponentUserMainProfileUserEmail.setVisibility(View.VISIBLE);
                    tvVODComponentUserMainProfileUserEmail.setText(user.getUser().getEmail());
                } else {
                    tvVODComponentUserMainProfileUserEmail.setVisibility(View.GONE);
                }

                //Flag
                TextView tvVODComponentUserMainProfileFlag = (TextView) inflatedProfile.findViewById(R.id.vod_component_user_main_profile_flag);
                // The flag shows only when the profile's isPrincipal returns true; a null profile
                // hides it.
                if (user.getUser().getProfile() != null && user.getUser().getProfile().isPrincipal()) {
                    tvVODComponentUserMainProfileFlag.setVisibility(View.VISIBLE);
                } else {
                    tvVODComponentUserMainProfileFlag.setVisibility(View.GONE);
                }

                //Buttons
                LinearLayout llVODComponentUserMainProfileButtons = (LinearLayout)inflatedProfile.findViewById(R.id.vod_component_user_main_profile_buttons);
                // The edit and change buttons are added to the same container in this order. Both
                // receive the current profile, which can be null here because only user.getUser()
                // was checked.
                ProfileButton.buildEdit(fragment, llVODComponentUserMainProfileButtons, user, user.getUser().getProfile());
                ProfileButton.buildChange(fragment, llVODComponentUserMainProfileButtons, user, user.getUser().getProfile());
            }


            vgUserProfile.addView(inflatedProfile);
        }
    }

    /**
     * Inflates the other-profiles section and appends it to vgUserProfile. The cells and the item
     * count come entirely from VODUserProfileOthersAdapter.
     */
    public static void buildOthersProfiles(@NonNull Fragment fragment, @NonNull UserModel user,
                                      @NonNull final ViewGroup vgUserProfile, boolean expandedItems,
                                      boolean focusableItems, int paddingA, int paddingB, int paddingC, int paddingD,
                                      ColorDrawable backgroundColor){
        if (fragment != null && vgUserProfile != null && user != null) {
            View inflatedProfile = getInflatedView(fragment.getContext(), R.layout.vod_component_user_others_profiles);
            inflatedProfile.setPadding(paddingA,paddingB,paddingC,paddingD);


            if(backgroundColor!=null){
                // In this layout the coloured container is a CoordinatorLayout, not the
                // LinearLayout used by the other sections, so the cast must match that type.
                CoordinatorLayout llVODComponentUserMainProfile=(CoordinatorLayout) inflatedProfile.findViewById(R.id.vod_component_user_others_profiles_linear_layout);
                llVODComponentUserMainProfile.setBackgroundColor(backgroundColor.getColor());
            }

            ExpandableHeightGridView exgVODComponentUserMainProfileList = (ExpandableHeightGridView) inflatedProfile.findViewById(R.id.vod_component_user_others_profiles_grid);
            exgVODComponentUserMainProfileList.setExpanded(expandedItems);
            exgVODComponentUserMainProfileList.setFocusable(focusableItems);

            // The fragment constructor is used so getView can take its Context from the fragment
            // and add edit or create buttons, both of which need a Fragment.
            VODUserProfileOthersAdapter adapter = new VODUserProfileOthersAdapter(fragment, user);
            exgVODComponentUserMainProfileList.setAdapter(adapter);


            vgUserProfile.addView(inflatedProfile);
        }
    }

    /**
     * Adds a device-registration section with its progress bar visible, then fetches the user's
     * registrations asynchronously with the access token. Each returned registration gets its own
     * row with a name field and delete, edit, save and cancel buttons, and each row is registered
     * with a RegisterDeviceManager. After a successful deletion or a tap on try-again, the whole
     * section is removed and this method runs again, so the list is reloaded from the server
     * rather than patched in place.
     */
    public static void buildRegisterdevice(@NonNull final Fragment fragment, @NonNull final UserModel userModel,
                                           @NonNull final ViewGroup vgDevices, int paddingA, int paddingB, int paddingC, int paddingD,
                                           ColorDrawable backgroundColor) {



        if (fragment != null && vgDevices != null && userModel != null) {

            final View inflatedDevices = getInflatedView(fragment.getContext(), R.layout.vod_component_settings_device);

            inflatedDevices.setPadding(paddingA,paddingB,paddingC,paddingD);




            if(backgroundColor!=null){
                LinearLayout llVODComponentSettingsDevice=(LinearLayout) inflatedDevices.findViewById(R.id.vod_component_settings_device_linear_layout);
                llVODComponentSettingsDevice.setBackgroundColor(backgroundColor.getColor());
            }

            final ProgressBar progressBar = (ProgressBar) inflatedDevices.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);



            // getChildCount() - 1 places the section before the container's current last child. In
            // an empty container the index is -1, which ViewGroup.addView treats as appending at
            // the end.
            vgDevices.addView(inflatedDevices,vgDevices.getChildCount() -1);

            // The manager is bound to this section's view and receives each row through add in
            // response order. Because of that order, a registration's position in the response is
            // also its row index in the manager.
            final RegisterDeviceManager rdm = new RegisterDeviceManager(inflatedDevices, fragment.getContext());


            // The font's asset path comes from a string resource. The same Typeface is reused for
            // every row's name field and for the try-again button.
            Typeface font = Typeface.createFromAsset(fragment.getContext().getAssets(), fragment.getString(R.string.font_profile_description));
            // Integer.parseInt throws NumberFormatException if the cache-time resource is not a
            // plain integer. Every row's save handler captures and reuses this client instance.
            ApiClient api = new ApiClient(
                    fragment.getContext().getString(R.string.api_url),
                    fragment.getContext().getString(R.string.api_produto),
                    fragment.getContext().getString(R.string.api_auth_token),
                    Integer.parseInt(fragment.getContext().getString(R.string.api_cache_time)));

            api.getDevicesRegistration(userModel.getAccess_token(), new ApiClient.ApiCallback<List<DeviceRegistration>>(){

                @Override
                public void onResponse(List<DeviceRegistration> response) {
                    // With a null response no rows are added, and the repositioning and
                    // progress-bar steps at the end of this block are skipped.
                    if (response != null) {
                        for (final DeviceRegistration device : response) {
                            final View inflatedDevice = getInflatedView(fragment.getContext(), R.layout.vod_component_settings_device_item);


                            if (inflatedDevice != null && device!=null) {
                                EditText edtNameDevice = (EditText) inflatedDevice.findViewById(R.id.edtNameDevice);
                                edtNameDevice.setText(device.getTitle());
                                edtNameDevice.setTypeface(font);
                                Button excluir = (Button) inflatedDevice.findViewById(R.id.btExclude);
                                Button btExcludeCustom = (Button) inflatedDevice.findViewById(R.id.btExcludeCustom);
                                Button editar = (Button) inflatedDevice.findViewById(R.id.btEdit);
                                Button salvar = (Button) inflatedDevice.findViewById(R.id.btSave);
                                Button cancelar = (Button) inflatedDevice.findViewById(R.id.btCancel);
                                TextView tvAlteration = (TextView) inflatedDevice.findViewById(R.id.tvAlteration);

                                // The confirmation dialog appears only when Device.isOnline
                                // reports a connection. Otherwise the shared no-connection dialog
                                // is shown and no request is sent.
                                excluir.setOnClickListener(new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        if (Device.isOnline(fragment.getContext())) {
                                            AlertDialog adialDialog = new AlertDialog.Builder(fragment.getContext())
                                                    .setMessage("Tem certeza que deseja excluir esse device?")
                                                    .setPositiveButton("EXCLUIR", new DialogInterface.OnClickListener() {
                                                        // Runs only for the positive button; the negative
                                                        // button has a null listener, which simply closes
                                                        // the dialog. The progress dialog is not cancelable,
                                                        // so it stays on screen until the delete call
                                                        // answers.
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            final ProgressDialog dialogBox = new ProgressDialog(fragment.getContext());
                                                            dialogBox.setMessage("Excluindo device...");
                                                            dialogBox.setIndeterminate(true);
                                                            dialogBox.setCancelable(false);
                                                            dialogBox.show();
                                                            // Each deletion builds a fresh ApiClient from the
                                                            // same four resources as the list request and
                                                            // identifies the device by its udid.
                                                            ApiClient api = new ApiClient(
                                                                    fragment.getContext().getString(R.string.api_url),
                                                                    fragment.getContext().getString(R.string.api_produto),
                                                                    fragment.getContext().getString(R.string.api_auth_token),
                                                                    Integer.parseInt(fragment.getContext().getString(R.string.api_cache_time)));

                                                            api.deleteDevicesRegistration(userModel.getAccess_token(), device.getUdid(), new ApiClient.ApiCallback<RespDefaultModelRest>() {
                                                                @Override
                                                                public void onResponse(RespDefaultModelRest response) {

                                                                    // On success the whole section is removed and
                                                                    // rebuilt, which reloads the list. A new manager is
                                                                    // created for the rebuilt section, so row indexes
                                                                    // start again from zero.
                                                                    dialogBox.dismiss();
                                                                    Toast.makeText(fragment.getContext(), "Device excluído com sucesso", Toast.LENGTH_SHORT).show();
                                                                    vgDevices.removeView(inflatedDevices);
                                                                    buildRegisterdevice(fragment, userModel, vgDevices, paddingA, paddingB, paddingC, paddingD, backgroundColor);


                                                                }

                                                                @Override
                                                                public void onFailure(Throwable error) {
                                                                    // On failure only the progress dialog is closed and
                                                                    // a toast is shown; the row and the manager are left
                                                                    // unchanged.
                                                                    dialogBox.dismiss();
                                                                    Toast.makeText(fragment.getContext(), "Erro ao excluir device", Toast.LENGTH_SHORT).show();


                                                                }
                                                            });


                                                        }
                                                    })
                                                    .setNegativeButton("CANCELAR", null)
                                                    .create();
                                            adialDialog.show();
                                        } else { AlertBuilder.showNoConnectionDialog(fragment.getContext()); }
                                    }
                                });
                                
                                editar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // indexOf finds this registration's position in the
                                        // response, which matches the order in which rows were
                                        // added to the manager. When elements are equal, indexOf
                                        // returns the first match.
                                        int index = response.indexOf(device);
                                        rdm.EnableEdit(index);


                                    }
                                });

                                cancelar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        int index = response.indexOf(device);
                                        rdm.disableEdit(index);


                                    }
                                });

                                salvar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (Device.isOnline(fragment.getContext())) {
                                            final ProgressDialog dialogBox = new ProgressDialog(fragment.getContext());
                                            dialogBox.setMessage("Atualizando nome do device...");
                                            dialogBox.setIndeterminate(true);
                                            dialogBox.setCancelable(false);
                                            dialogBox.show();
                                            // The new name is read from this row's EditText at the
                                            // moment of the tap and sent together with the
                                            // device's udid.
                                            api.putDevicesRegistration(userModel.getAccess_token(), device.getUdid(), edtNameDevice.getText().toString(), new ApiClient.ApiCallback<RespDefaultModelRest>() {
                                                @Override
                                                public void onResponse(RespDefaultModelRest saved) {
                                                    dialogBox.dismiss();
                                                    // On success the manager is told which row was
                                                    // saved, using the row's response index. On failure
                                                    // only a toast is shown and the manager is not
                                                    // called.
                                                    rdm.updateOnSave(response.indexOf(device));
                                                }

                                                @Override
                                                public void onFailure(Throwable error) {
                                                    dialogBox.dismiss();
                                                    Toast.makeText(fragment.getContext(), "Erro ao atualizar device", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        } else { AlertBuilder.showNoConnectionDialog(fragment.getContext()); }

                                    }
                                });


                                LinearLayout lnDevices = (LinearLayout) inflatedDevices.findViewById(R.id.lnDevices);
                                lnDevices.addView(inflatedDevice);
                                rdm.add(inflatedDevice);


                                // A row gets a removal notice only when the registration is not
                                // removable yet and a can-be-removed date is present.
                                if (!device.getIs_removable() && device.getCan_be_removed_in()!=null){

                                    // Calendar.getInstance starts from the current moment, so the
                                    // time-of-day fields keep their present values; only the date
                                    // part is printed below.
                                    Calendar cal = Calendar.getInstance();
                                    // The date string is read at fixed positions: year from
                                    // characters 0 to 3, month from 5 to 6 and day from 8 to 9. It
                                    // must therefore begin with a ten-character year-month-day
                                    // form with single separators. A shorter string throws
                                    // StringIndexOutOfBoundsException, and non-digits throw
                                    // NumberFormatException.
                                    cal.set(Calendar.YEAR, Integer.valueOf(device.getCan_be_removed_in().substring(0,4)));
                                    // Calendar months are zero-based, so one is subtracted from
                                    // the parsed month: a month of 03 becomes 2, which is March.
                                    cal.set(Calendar.MONTH, Integer.valueOf(device.getCan_be_removed_in().substring(5,7))-1);
                                    cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(device.getCan_be_removed_in().substring(8,10)));


                                    // The date is formatted back as day/month/year and passed,
                                    // inside the message, to the manager with this row's index.
                                    rdm.setIsRemovable(response.indexOf(device), "Só será possível\n excluir este dispositivo\n a partir de "
                                            + new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime()));

                                }


                            } else return;


                        }
                        // Once all rows are built, the section is removed and inserted again at
                        // getChildCount() - 1. This puts it back just before whatever is now the
                        // container's last child, even if other views were appended while the
                        // request was running.
                        vgDevices.removeView(inflatedDevices);
                        vgDevices.addView(inflatedDevices, vgDevices.getChildCount() -1);

                        progressBar.setVisibility(View.GONE);


                    }

                }


                @Override
                public void onFailure(Throwable error) {
                    // On a failed load the progress bar is hidden and the try-again button is
                    // shown. Tapping it removes this section and builds a new one with the same
                    // arguments, which starts a new request.
                    progressBar.setVisibility(View.GONE);
                    Button tryAgain = (Button) inflatedDevices.findViewById(R.id.tryAgain);
                    tryAgain.setVisibility(View.VISIBLE);
                    tryAgain.setTypeface(font);

                    tryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            vgDevices.removeView(inflatedDevices);
                            buildRegisterdevice(fragment, userModel, vgDevices, paddingA, paddingB, paddingC, paddingD, backgroundColor);
                        }
                    });
                }
            });


        }}

    /**
     * Builds the notification preferences section. Only the background depends on the colour
     * argument, so with a null colour the layout keeps the background defined in its layout.
     */
    public static void buildNotifications(@NonNull Fragment fragment, @NonNull final UserModel user,
                                          @NonNull final ViewGroup vgNotifications,
                                          boolean expandedItems, boolean focusableItems,
                                          int paddingA, int paddingB, int paddingC, int paddingD,
                                          ColorDrawable backgroundColor) {
        if (fragment != null && vgNotifications != null && user != null) {
            View inflatedNotifications = getInflatedView(fragment.getContext(), R.layout.vod_component_user_notification);
            inflatedNotifications.setPadding(paddingA,paddingB,paddingC,paddingD);
            // The controller instance is obtained from the hosting activity and is later captured
            // by the switch listener, which saves each choice under the switch's key.
            final NotificationController notificationController = NotificationController.getInstance(fragment.getActivity());

            {
                LinearLayout llVODComponentUserNotificationProfile=(LinearLayout) inflatedNotifications.findViewById(R.id.vod_component_user_notification_linear_layout);
                LinearLayout llVODComponentUserNotificationProfileItem=(LinearLayout) inflatedNotifications.findViewById(R.id.vod_component_user_notification_linear_layout_item);
                // areNotificationsEnabled reports whether the user has blocked this app's
                // notifications in the system settings.
                boolean areNocticationsEnabled = NotificationManagerCompat.from(fragment.getContext()).areNotificationsEnabled();
                // Below Lollipop the switch is set up whatever the enabled check returned. From
                // Lollipop on, it is set up only while notifications are enabled.
                if((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP )| areNocticationsEnabled){
                    createFeaturedNotificationLayout(notificationController, inflatedNotifications, R.id.switchFeatured, "destaques");

                    // Pre-Lollipop devices also get a bottom row whose ATIVAR text opens the
                    // general system settings screen.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                        LinearLayout llVODComponentUserNotificationProfileItemBottom = (LinearLayout) inflatedNotifications.findViewById(R.id.vod_component_user_notification_linear_layout_item_bottom);
                        llVODComponentUserNotificationProfileItemBottom.setVisibility(View.VISIBLE);
                        TextView swVODComponentUserNotificationText = (TextView) inflatedNotifications.findViewById(R.id.ATIVAR);
                        swVODComponentUserNotificationText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.getContext().startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                            }
                        });

                    }


                }else{

                    // With notifications blocked, everything in the item container is replaced by
                    // a single row that holds the message and a link to the app's notification
                    // settings.
                    llVODComponentUserNotificationProfileItem.removeAllViews();
                    llVODComponentUserNotificationProfileItem.addView(createNotificationLayoutDisable(null, inflatedNotifications, "As notificações estão desativadas, acesse as configurações de seu dispositivo para ativá-las.", null, fragment));

                }
                if(backgroundColor!=null){
                    llVODComponentUserNotificationProfile.setBackgroundColor(backgroundColor.getColor());
                }
            }



            vgNotifications.addView(inflatedNotifications);


        }}

    /**
     * Builds a horizontal row with a message on one side and an ATIVAR text on the other. Both
     * children carry a layout weight, so they share the row's width. The top margin of 20 is in
     * pixels, because LayoutParams margins are pixel values.
     */
    private static LinearLayout createNotificationLayoutDisable(NotificationController notificationController, final View inflatedNotifications, String title, String TAG, final Fragment fragment) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.topMargin = 20;

        LinearLayout lnSwitchs = new LinearLayout(inflatedNotifications.getContext());
        lnSwitchs.setOrientation(LinearLayout.HORIZONTAL);
        lnSwitchs.setLayoutParams(params);

        TextView textView = new TextView(inflatedNotifications.getContext());
        textView.setText(title);
        textView.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView swVODComponentUserNotificationText = new TextView(inflatedNotifications.getContext());
        swVODComponentUserNotificationText.setText("ATIVAR");
        swVODComponentUserNotificationText.setGravity(Gravity.RIGHT);
        swVODComponentUserNotificationText.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        // Opens the system screen for this app's notification settings. The package name is passed
        // under both the app_package key and Settings.EXTRA_APP_PACKAGE, together with the app
        // uid.
        swVODComponentUserNotificationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", fragment.getContext().getPackageName());
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, fragment.getContext().getPackageName());
                intent.putExtra("app_uid", fragment.getContext().getApplicationInfo().uid);
                fragment.getContext().startActivity(intent);
            }
        });

        lnSwitchs.addView(textView);
        lnSwitchs.addView(swVODComponentUserNotificationText);

        return lnSwitchs;

    }


    /**
     * Sets the switch from the controller's stored state for the key, and only then attaches the
     * listener. This order keeps that first setChecked call from firing the listener and saving
     * the same value again. Each later toggle enables or disables notifications for the key.
     */
    private static void createFeaturedNotificationLayout(NotificationController notificationController, final View inflatedNotifications, int id, String TAG ) {



        SwitchCompat swVODComponentUserNotificationSwitch = (SwitchCompat) inflatedNotifications.findViewById(id);
        swVODComponentUserNotificationSwitch.setChecked(notificationController.isNotificationEnabled(TAG));
        swVODComponentUserNotificationSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            notificationController.enableNotification(TAG);
                        else
                            notificationController.disableNotification(TAG);
                    }
                });
    }



    /**
     * Inflates the exit section, styles its button with the font from the font_profile_button
     * asset path and appends the section to vgUserProfile. All click handling comes from the
     * caller's closeListener; a null listener leaves the button with no handler.
     */
    public static void buildExitButton(@NonNull Fragment fragment, @NonNull ViewGroup vgUserProfile,
                                       int paddingA, int paddingB, int paddingC, int paddingD,
                                       ColorDrawable backgroundColor, View.OnClickListener closeListener){
        if (fragment != null && vgUserProfile != null) {
            View inflatedExitButton = getInflatedView(fragment.getContext(), R.layout.vod_component_user_exit_button);
            inflatedExitButton.setPadding(paddingA,paddingB,paddingC,paddingD);


            if(backgroundColor!=null){
                LinearLayout ll=(LinearLayout) inflatedExitButton.findViewById(R.id.vod_component_exit_view);
                ll.setBackgroundColor(backgroundColor.getColor());
            }


            Button exitButton = (Button) inflatedExitButton.findViewById(R.id.exit_button);
            Typeface faceButtonCancelar = Typeface.createFromAsset(fragment.getContext().getAssets(),  fragment.getString(R.string.font_profile_button));
            exitButton.setTypeface(faceButtonCancelar);

            exitButton.setOnClickListener(closeListener);

            vgUserProfile.addView(inflatedExitButton);
        }
    }

}
