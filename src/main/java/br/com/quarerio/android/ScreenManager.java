/*
 * Static navigation helpers that swap the screen shown in the activity's fl_fragment_main
 * container, or start LoginActivity. Most methods replace the current fragment and push a
 * back-stack entry named after the fragment, so Back returns to the previous screen. gotoHome
 * instead clears the whole back stack and installs MainFragment with no entry. gotoSpecial adds
 * rather than replaces, which leaves the previous fragment underneath. Screen parameters travel to
 * the fragments as Bundle arguments.
 */
package br.com.quarerio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.entity.Category;
import br.com.alsavel.vodapiclient.entity.SpecialItem;
import br.com.quarerio.android.activities.LoginActivity;
import br.com.quarerio.android.fragments.CategoryFragment;
import br.com.quarerio.android.fragments.ErrorFragment;
import br.com.quarerio.android.fragments.KnowFragment;
import br.com.quarerio.android.fragments.MainFragment;
import br.com.quarerio.android.fragments.OpenFragment;
import br.com.quarerio.android.fragments.ProfileFragment;
import br.com.quarerio.android.fragments.ReleasesFragment;
import br.com.quarerio.android.fragments.SpecialFragment;
import br.com.quarerio.android.fragments.SpecialsFragment;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

@SuppressWarnings("unused")
public class ScreenManager {

    /**
     * Single container id used by every fragment transaction in this class.
     */
    private static final int fl_fragment_main = R.id.fl_fragment_main;

    public static void gotoKnowFragment(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new KnowFragment(), "KnowFragment")
                .addToBackStack("KnowFragment")
                .commit();
    }

    /**
     * The slug comes from the caller rather than from the SpecialItem, and only title and slug are
     * set on the GenericVO passed under the "special" key.
     */
    public static void gotoSpecial(AppCompatActivity activity, SpecialItem special, String slug) {
        GenericVO gvo = new GenericVO();
        gvo.setTitle(special.getTitle());
        gvo.setSlug(slug);

        final Bundle b = new Bundle();
        b.putSerializable("special", gvo);
        SpecialFragment specialFragment = new SpecialFragment();
        specialFragment.setArguments(b);
        // add keeps the current fragment in the container below the special one. If the
        // transaction throws, for example when commit runs after the state has been saved,
        // navigation silently does nothing apart from a debug log.
        try {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fl_fragment_main, specialFragment, "SpecialFragment")
                    .addToBackStack("SpecialFragment")
                    .commit();
        } catch (Exception ex) {
            Log.d("ScreenManager", "Erro ao add fragmento de especial");
        }
    }

    public static void gotoHome(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The count is re-read on every pass. The first popBackStackImmediate with a null name and
        // INCLUSIVE pops every entry at once. For example, with 3 entries the first pass empties
        // the stack, the count becomes 0, and the loop ends after i=0.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // No addToBackStack here, so home becomes the root screen with nothing left to pop back
        // to.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new MainFragment(), "MainFragment")
                .commit();
    }

    public static void gotoOpen(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new OpenFragment(), "OpenFragment")
                .addToBackStack("OpenFragment")
                .commit();
    }

    public static void gotoReleases(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new ReleasesFragment(), "ReleasesFragment")
                .addToBackStack("ReleasesFragment")
                .commit();
    }

    public static void gotoSpecials(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new SpecialsFragment(), "SpecialsFragment")
                .addToBackStack("SpecialsFragment")
                .commit();
    }

    public static void gotoProfile(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new ProfileFragment(), "ProfileFragment")
                .addToBackStack("ProfileFragment")
                .commit();
    }

    /**
     * The int is stored under "startPage" for ProfileFragment to read; a failed commit is caught
     * and only logged.
     */
    public static void gotoProfile(AppCompatActivity activity, int aba) {
        ProfileFragment profileFragment = new ProfileFragment();

        Bundle b = new Bundle();
        b.putInt("startPage", aba);
        profileFragment.setArguments(b);

        try {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(fl_fragment_main, profileFragment, "ProfileFragment")
                    .addToBackStack("ProfileFragment")
                    .commit();
        } catch (Exception e) {
            Log.e("ScreenManager", "Erro ao chamar o fragmento ProfileFragment");
        }
    }

    /**
     * Opens a separate activity instead of a fragment, so the current fragment stack is left
     * untouched.
     */
    public static void gotoLogin(AppCompatActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * cat must be non-null; its id and title go to CategoryFragment as "categoryId" and
     * "categoryTitle". commitAllowingStateLoss avoids the exception after onSaveInstanceState, at
     * the cost that the transaction may be lost if the activity is recreated.
     */
    public static void gotoCategory(AppCompatActivity activity, Category cat) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", cat.getId());
        bundle.putString("categoryTitle", cat.getTitle());
        CategoryFragment catFragment = new CategoryFragment();
        catFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(fl_fragment_main, catFragment, "CategoryFragment").addToBackStack("CategoryFragment").commitAllowingStateLoss();
    }

    public static void gotoError(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fl_fragment_main, new ErrorFragment(), "ErrorFragment")
                .addToBackStack("ErrorFragment")
                .commit();
    }
}
