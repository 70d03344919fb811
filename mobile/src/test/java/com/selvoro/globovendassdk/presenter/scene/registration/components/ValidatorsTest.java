/*
 * Checks the registration form's CPF validator, including its check digits, and its minimum-age
 * validator fed a hyphen-separated date.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {

    @Test
    public void cpfCheckDigitsAreVerified() {
        // Worked check: the digits 5,2,9,9,8,2,2,4,7 weighted 10 down to 2 sum to 295, and 2950
        // mod 11 is 2. Appending that 2 and weighting 11 down to 2 gives 347, and 3470 mod 11 is
        // 5, hence 25 and not 26.
        assertTrue(ValidatorsKt.getValidCPF().invoke("529.982.247-25"));
        assertFalse(ValidatorsKt.getValidCPF().invoke("529.982.247-26"));
        // Nine 1s give check digits 1 and 1, so this rejection does not come from the digit sums.
        assertFalse(ValidatorsKt.getValidCPF().invoke("111.111.111-11"));
    }

    @Test
    public void anAdultsBirthDateWithHyphensPassesTheAgeCheck() {
        assertTrue(ValidatorsKt.validAge(18, null).invoke("20-05-1990"));
    }
}
