/*
 * Binds the widgets of the owner-verification screen to the activity's fields and routes taps to
 * its single onClick handler. ButterKnife runs inject after the activity has set its layout. For
 * each binding it looks up a required view by id in source, casts it to the field's declared type
 * and stores it on target. The back button, three tappable rows and the verify button each get a
 * debouncing listener that forwards the tapped view. reset later nulls every field that inject
 * assigned. The rows and the verify button are never stored, so reset has nothing to clear for
 * them.
 */
package dorvorix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

/**
 * T is bounded by the activity, so every field write and every onClick call is checked against
 * that class's members at compile time.
 */
public class XuanZeYeWuYanZheng$$ViewInjector<T extends XuanZeYeWuYanZheng> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that includes the description string when the
        // layout lacks the id. A renamed or removed id therefore stops the screen when binding
        // runs instead of leaving a null field.
        View view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
        target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        // The same view gets both the field and a listener. DebouncingOnClickListener drops a
        // click that follows the previous one too closely, so a double tap on back reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Every remaining field follows one pattern: find, then castView. castView fails if the
        // view does not match the field's type, for example a layout TextView bound to a field
        // declared as EditText.
        view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
        target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
        view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
        target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
        view = finder.findRequiredView(source, R.id.YWLX_TYPE, "field 'YWLX_TYPE'");
        target.YWLX_TYPE = finder.castView(view, R.id.YWLX_TYPE, "field 'YWLX_TYPE'");
        view = finder.findRequiredView(source, R.id.YWLX_XingMing, "field 'YWLX_XingMing'");
        target.YWLX_XingMing = finder.castView(view, R.id.YWLX_XingMing, "field 'YWLX_XingMing'");
        view = finder.findRequiredView(source, R.id.YWLX_ZJH, "field 'YWLX_ZJH'");
        target.YWLX_ZJH = finder.castView(view, R.id.YWLX_ZJH, "field 'YWLX_ZJH'");
        view = finder.findRequiredView(source, R.id.YWLX_BDCDYH, "field 'YWLX_BDCDYH'");
        target.YWLX_BDCDYH = finder.castView(view, R.id.YWLX_BDCDYH, "field 'YWLX_BDCDYH'");
        view = finder.findRequiredView(source, R.id.YWLX_ZMHXXRL, "field 'YWLX_ZMHXXRL'");
        target.YWLX_ZMHXXRL = finder.castView(view, R.id.YWLX_ZMHXXRL, "field 'YWLX_ZMHXXRL'");
        view = finder.findRequiredView(source, R.id.YWLX_zmh, "field 'YWLX_zmh'");
        target.YWLX_zmh = finder.castView(view, R.id.YWLX_zmh, "field 'YWLX_zmh'");
        view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_year, "field 'YWLX_ZMHXX_year'");
        target.YWLX_ZMHXX_year = finder.castView(view, R.id.YWLX_ZMHXX_year, "field 'YWLX_ZMHXX_year'");
        view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_num, "field 'YWLX_ZMHXX_num'");
        target.YWLX_ZMHXX_num = finder.castView(view, R.id.YWLX_ZMHXX_num, "field 'YWLX_ZMHXX_num'");
        view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_OLD, "field 'YWLX_ZMHXX_OLD'");
        target.YWLX_ZMHXX_OLD = finder.castView(view, R.id.YWLX_ZMHXX_OLD, "field 'YWLX_ZMHXX_OLD'");
        view = finder.findRequiredView(source, R.id.YWLX_zmh_iv, "field 'YWLX_zmh_iv'");
        target.YWLX_zmh_iv = finder.castView(view, R.id.YWLX_zmh_iv, "field 'YWLX_zmh_iv'");
        view = finder.findRequiredView(source, R.id.YWLX_zmhLL, "field 'YWLX_zmhLL'");
        target.YWLX_zmhLL = finder.castView(view, R.id.YWLX_zmhLL, "field 'YWLX_zmhLL'");
        view = finder.findRequiredView(source, R.id.CQZHXXLL, "field 'CQZHXXLL'");
        target.CQZHXXLL = finder.castView(view, R.id.CQZHXXLL, "field 'CQZHXXLL'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZH_iv, "field 'YWLX_CQZH_iv'");
        target.YWLX_CQZH_iv = finder.castView(view, R.id.YWLX_CQZH_iv, "field 'YWLX_CQZH_iv'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZH, "field 'YWLX_CQZH'");
        target.YWLX_CQZH = finder.castView(view, R.id.YWLX_CQZH, "field 'YWLX_CQZH'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZHXXRL, "field 'YWLX_CQZHXXRL'");
        target.YWLX_CQZHXXRL = finder.castView(view, R.id.YWLX_CQZHXXRL, "field 'YWLX_CQZHXXRL'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZHXX_year, "field 'YWLX_CQZHXX_year'");
        target.YWLX_CQZHXX_year = finder.castView(view, R.id.YWLX_CQZHXX_year, "field 'YWLX_CQZHXX_year'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZHXX_num, "field 'YWLX_CQZHXX_num'");
        target.YWLX_CQZHXX_num = finder.castView(view, R.id.YWLX_CQZHXX_num, "field 'YWLX_CQZHXX_num'");
        view = finder.findRequiredView(source, R.id.YWLX_CQZHXX_OLD, "field 'YWLX_CQZHXX_OLD'");
        target.YWLX_CQZHXX_OLD = finder.castView(view, R.id.YWLX_CQZHXX_OLD, "field 'YWLX_CQZHXX_OLD'");
        view = finder.findRequiredView(source, R.id.YWLX_ZJLX_iv, "field 'YWLX_ZJLX_iv'");
        target.YWLX_ZJLX_iv = finder.castView(view, R.id.YWLX_ZJLX_iv, "field 'YWLX_ZJLX_iv'");
        view = finder.findRequiredView(source, R.id.YWLX_ZJLX, "field 'YWLX_ZJLX'");
        target.YWLX_ZJLX = finder.castView(view, R.id.YWLX_ZJLX, "field 'YWLX_ZJLX'");
        view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_tv1, "field 'YWLX_ZMHXX_tv1'");
        target.YWLX_ZMHXX_tv1 = finder.castView(view, R.id.YWLX_ZMHXX_tv1, "field 'YWLX_ZMHXX_tv1'");
        // These rows are looked up only to attach a listener and no field holds them. onClick
        // tells them apart solely by view id.
        view = finder.findRequiredView(source, R.id.YWLX_ZJLXRL, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.YWLX_zmhRL, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The verify button goes to the same handler, which can start a network request. The
        // debounce keeps a fast double tap from entering it twice.
        view = finder.findRequiredView(source, R.id.yanzhengBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.YWLX_CQZHRL, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Must mirror inject. A field assigned there but not nulled here keeps its view, and with
        // it the old layout, reachable after reset.
        target.iv_title_back = null;
        target.tvMainTitle = null;
        target.btn_add_HuaXiao = null;
        target.iv_title_back_ = null;
        target.YWLX_TYPE = null;
        target.YWLX_XingMing = null;
        target.YWLX_ZJH = null;
        target.YWLX_BDCDYH = null;
        target.YWLX_ZMHXXRL = null;
        target.YWLX_zmh = null;
        target.YWLX_ZMHXX_year = null;
        target.YWLX_ZMHXX_num = null;
        target.YWLX_ZMHXX_OLD = null;
        target.YWLX_zmh_iv = null;
        target.YWLX_zmhLL = null;
        target.CQZHXXLL = null;
        target.YWLX_CQZH_iv = null;
        target.YWLX_CQZH = null;
        target.YWLX_CQZHXXRL = null;
        target.YWLX_CQZHXX_year = null;
        target.YWLX_CQZHXX_num = null;
        target.YWLX_CQZHXX_OLD = null;
        target.YWLX_ZJLX_iv = null;
        target.YWLX_ZJLX = null;
        target.YWLX_ZMHXX_tv1 = null;
    }
}
