/*
 * Connects the views that SwitchLocationActivity uses. bind looks up each required view by id,
 * stores it in the matching target field and routes clicks on the submit view to target.onClick.
 * unbind clears the same three fields.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class SwitchLocationActivity$$ViewBinder <T extends SwitchLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method that need this id, so a missing view can be
        // reported in terms of the target class.
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'okSubmit' and method 'onClick'");
        target.okSubmit = view;
        // The debouncing listener swallows a click that follows too quickly on one it already
        // handled, so a double tap cannot submit twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'listViewLeft'"), R.id.gridView, "field 'listViewLeft'");
        target.listViewLeft = (GridView) view;
        view = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
        target.view_status_bar = view;
    }

    @Override
    public void unbind(T target) {
        target.okSubmit = null;
        target.listViewLeft= null;
        target.view_status_bar= null;
    }
}
