/*
 * Stand-in for BannerViewPager's ViewStyleSetter (com.zhpan.bannerview.provider): clips a view to a
 * rounded rectangle or an oval through its outline.
 */
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewStyleSetter {

    private final View mView;

    public ViewStyleSetter(View view) {
        mView = view;
    }

    /** radius in pixels */
    public void setRoundRect(final int radius) {
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mView.setClipToOutline(true);
        mView.invalidateOutline();
    }

    public void setOvalView() {
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        mView.setClipToOutline(true);
        mView.invalidateOutline();
    }
}
