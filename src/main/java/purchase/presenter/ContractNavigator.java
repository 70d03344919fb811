/*
 * Opens the contract screen, given the next step as a string.
 */
package purchase.presenter;

public interface ContractNavigator {
    void initContractActivity(String nextStep);
}
