/*
 * Connects ChaXunXinXi's fields to the views of its inflated layout and wires its click handler.
 * inject looks up each view by resource id in source, casts it to the field's type and stores it.
 * The back button and the ZJCX_SUB view also get a listener that forwards to the target's single
 * onClick, which tells them apart by id. reset sets the same eleven fields back to null; ZJCX_SUB
 * has no field, so nothing of it is cleared.
 */
package pellarix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

/**
 * Binds ChaXunXinXi's annotated fields and click handlers; each field must stay non-private, with
 * a type its view has.
 */
public class ChaXunXinXi$$ViewInjector<T extends pellarix.ChaXunXinXi> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source, with the quoted description in its
   * message, so a layout lacking any of these views fails here rather than later through a null
   * field. The local view is reused, so each listener must be attached before the next lookup
   * overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.ZSCX_QLR, "field 'ZSCX_QLR'");
    target.ZSCX_QLR = finder.castView(view, R.id.ZSCX_QLR, "field 'ZSCX_QLR'");
    view = finder.findRequiredView(source, R.id.ZSCX_ZJH, "field 'ZSCX_ZJH'");
    target.ZSCX_ZJH = finder.castView(view, R.id.ZSCX_ZJH, "field 'ZSCX_ZJH'");
    view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_tv, "field 'YWLX_ZMHXX_tv'");
    target.YWLX_ZMHXX_tv = finder.castView(view, R.id.YWLX_ZMHXX_tv, "field 'YWLX_ZMHXX_tv'");
    view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_year, "field 'YWLX_ZMHXX_year'");
    target.YWLX_ZMHXX_year = finder.castView(view, R.id.YWLX_ZMHXX_year, "field 'YWLX_ZMHXX_year'");
    view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_num, "field 'YWLX_ZMHXX_num'");
    target.YWLX_ZMHXX_num = finder.castView(view, R.id.YWLX_ZMHXX_num, "field 'YWLX_ZMHXX_num'");
    view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_tv1, "field 'YWLX_ZMHXX_tv1'");
    target.YWLX_ZMHXX_tv1 = finder.castView(view, R.id.YWLX_ZMHXX_tv1, "field 'YWLX_ZMHXX_tv1'");
    view = finder.findRequiredView(source, R.id.YWLX_ZMHXX_tv2, "field 'YWLX_ZMHXX_tv2'");
    target.YWLX_ZMHXX_tv2 = finder.castView(view, R.id.YWLX_ZMHXX_tv2, "field 'YWLX_ZMHXX_tv2'");
    // ZJCX_SUB is looked up only to attach the listener; no field holds it, which is why the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.ZJCX_SUB, "method 'onClick'");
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
   * Clears exactly the fields inject assigned, so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.ZSCX_QLR = null;
    target.ZSCX_ZJH = null;
    target.YWLX_ZMHXX_tv = null;
    target.YWLX_ZMHXX_year = null;
    target.YWLX_ZMHXX_num = null;
    target.YWLX_ZMHXX_tv1 = null;
    target.YWLX_ZMHXX_tv2 = null;
  }
}
