/*
 * Adds no methods and only marks a FragmentHost for installment details.
 */
package app.view.contract;

import app.account.FragmentHost;

public interface InstallmentDetailView extends FragmentHost {
}
