/*
 * Abstract editable view model base with no members of its own.
 */
package br.jalvenex.play.ui.databinding;

import axis.android.sdk.ui.viewmodels.AxisEditableViewModel;

public abstract class JalvenexEditableViewModel extends AxisEditableViewModel {

}
