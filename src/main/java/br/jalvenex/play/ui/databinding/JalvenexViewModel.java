/*
 * Abstract base view model with no members of its own.
 */
package br.jalvenex.play.ui.databinding;

import axis.android.sdk.ui.viewmodels.AxisBaseViewModel;

public abstract class JalvenexViewModel extends AxisBaseViewModel {

}
