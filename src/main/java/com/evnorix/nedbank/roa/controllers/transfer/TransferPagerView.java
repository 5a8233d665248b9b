/*
 * Pager view for the transfer screens, built from the given TransferPagerAdapter. Its pager is an
 * InterceptingViewPager whose offscreen page limit equals the host's page count, so every page
 * stays created while the user moves between pages.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import androidx.viewpager.widget.ViewPager;
import com.evnorix.nedbank.roa.views.PagerHostView;
import app.config.SessionViewFactory;

public final class TransferPagerView extends PagerHostView {
    public final TransferPagerHost.PagerController controller;

    public TransferPagerView(TransferPagerHost.PagerController pagerController, SessionViewFactory sessionViewFactory, TransferPagerAdapter transferPagerAdapter) {
        this.controller = pagerController;
        super(sessionViewFactory, transferPagerAdapter);
    }

    @Override
    public final ViewPager createPager(SessionViewFactory sessionViewFactory) {
        return new PagerHostView.InterceptingViewPager(sessionViewFactory.androidContext) {
            {
                setOffscreenPageLimit(TransferPagerView.this.controller.host.getPages().size());
            }
        };
    }
}
