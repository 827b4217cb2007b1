/*
 * Binds PridaLia's views from its layout. inject looks up each required view by ID, casts it into
 * the matching target field, and routes clicks on the back button and the submit view to
 * target.onClick through a debouncing listener. reset nulls the six bound fields.
 */
package pridalia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class PridaLia$$ViewInjector<T extends PridaLia> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string feeds only the error message that findRequiredView raises when
        // the ID is missing from the source.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
        target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
        target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
        // iv_title_back_, with the trailing underscore, is an ImageView separate from the
        // iv_title_back button.
        view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
        target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
        view = finder.findRequiredView(source, R.id.JDCX_ZJH, "field 'JDCX_ZJH'");
        target.JDCX_ZJH = finder.castView(view, R.id.JDCX_ZJH, "field 'JDCX_ZJH'");
        view = finder.findRequiredView(source, R.id.JDCX_SLBH, "field 'JDCX_SLBH'");
        target.JDCX_SLBH = finder.castView(view, R.id.JDCX_SLBH, "field 'JDCX_SLBH'");
        // JDCX_SUB has no field on PridaLia, so only its click listener is wired.
        view = finder.findRequiredView(source, R.id.JDCX_SUB, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only fields are cleared; the click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.iv_title_back = null;
        target.tvMainTitle = null;
        target.btn_add_HuaXiao = null;
        target.iv_title_back_ = null;
        target.JDCX_ZJH = null;
        target.JDCX_SLBH = null;
    }
}
