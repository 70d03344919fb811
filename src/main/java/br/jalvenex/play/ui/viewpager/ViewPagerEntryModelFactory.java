/*
 * Builds one ViewPagerEntryViewModel per ItemSummary. Every model gets the same config, navigator
 * and connection flag captured when the factory was made.
 */
package br.jalvenex.play.ui.viewpager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.ItemSummary;

import jalvenex.widget.viewpager.ViewPagerViewModelFactory;

public class ViewPagerEntryModelFactory
        implements ViewPagerViewModelFactory<ViewPagerEntryViewModel, ItemSummary> {

    @Nullable
    private final ConfigModel configModel;
    @Nullable
    private final Navigator navigator;
    /**
     * Fixed at construction, so a change in sign-in state needs a new factory to reach new models.
     */
    private final boolean isUserConnected;

    public ViewPagerEntryModelFactory(@Nullable ConfigModel configModel, @Nullable Navigator navigator, @NonNull boolean isConnected) {
        this.configModel = configModel;
        this.isUserConnected = isConnected;
        this.navigator = navigator;
    }

    @Override
    public ViewPagerEntryViewModel build(ItemSummary entry) {
        // Each call returns a fresh model; nothing is cached between entries.
        return new ViewPagerEntryViewModel(configModel, navigator, entry, isUserConnected);
    }
}
