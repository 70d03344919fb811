/*
 * Lookup table from an AccountStatus ordinal to a switch case number: SUSPENDED gives 1,
 * SCHEDULED_CANCELLATION 2, PAYMENT_ISSUES 3, and every other status 0.
 */
package app.ui.banner;

import br.com.jalvenex.data.model.AccountStatus;

public final class AccountStatusMapping {
    public static final int[] $SwitchMap$br$com$jalvenex$data$model$AccountStatus;

    static {
        AccountStatus.values();
        int[] mapping = new int[12];
        mapping[AccountStatus.SUSPENDED.ordinal()] = 1;
        mapping[AccountStatus.SCHEDULED_CANCELLATION.ordinal()] = 2;
        mapping[AccountStatus.PAYMENT_ISSUES.ordinal()] = 3;
        $SwitchMap$br$com$jalvenex$data$model$AccountStatus = mapping;
    }
}
