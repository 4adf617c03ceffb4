/*
 * Binds JoinActivity's views by resource id and clears them again. bind looks up each required
 * view, casts it and stores it in the matching JoinActivity field. For blank_view, view_btn_left,
 * cancel and ok it also sets a debouncing click listener that forwards to JoinActivity.onClick.
 * unbind sets the six fields back to null.
 */
package com.galvovex.liangshanfabu.campaign.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class JoinActivity$$ViewBinder<T extends com.galvovex.liangshanfabu.campaign.ui.JoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'etname'");
        target.etname = finder.castView(view, R.id.name, "field 'etname'");
        view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
        target.phonenum = finder.castView(view, R.id.phonenum, "field 'phonenum'");
        // blank_view is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.blank_view, "field 'blank_view' and method 'onClick'");
        target.blank_view = view;
        // DebouncingOnClickListener ignores a click that arrives right after another click handled
        // by such a listener, so a fast double tap on ok submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.view_btn_left, "field 'btLeft' and method 'onClick'");
        target.btLeft = finder.castView(view, R.id.view_btn_left, "field 'btLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "field 'btCancel' and method 'onClick'");
        target.btCancel = finder.castView(view, R.id.cancel, "field 'btCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ok, "field 'ibok' and method 'onClick'");
        target.ibok = finder.castView(view, R.id.ok, "field 'ibok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etname = null;
        target.phonenum = null;
        target.blank_view = null;
        target.btLeft = null;
        target.btCancel = null;
        target.ibok = null;
    }
}
