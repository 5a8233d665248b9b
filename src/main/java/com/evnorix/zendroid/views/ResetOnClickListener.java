/*
 * Click handler that writes the value returned by ResetDefaults.value() into the view model's
 * resetValue, so observers of that value react to the click.
 */
package com.evnorix.zendroid.views;

import android.view.View;

import controllers.ResetDefaults;

public final class ResetOnClickListener implements View.OnClickListener {

  public final ScreenViewModel viewModel;

  public ResetOnClickListener(ScreenViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onClick(View view) {
    viewModel.resetValue.setValue(ResetDefaults.value());
  }
}
