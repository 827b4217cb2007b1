/*
 * Binds the screen's views from the layout to the activity's fields by id. It also connects the
 * back button and the two selector rows to the activity's one onClick handler. inject has to run
 * after the content view is set, because every lookup is required. reset drops the field
 * references again.
 */
package dorvorix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class XuanZeYeWu$$ViewInjector<T extends XuanZeYeWu>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this one view is stored in a field
    // and also gets the click listener below. ButterKnife reports that text if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so the handler runs once for a rapid double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.BDCTYPE, "field 'BDCTYPE'");
    target.BDCTYPE = finder.castView(view, R.id.BDCTYPE, "field 'BDCTYPE'");
    view = finder.findRequiredView(source, R.id.BDCTYPE_iv, "field 'BDCTYPE_iv'");
    target.BDCTYPE_iv = finder.castView(view, R.id.BDCTYPE_iv, "field 'BDCTYPE_iv'");
    view = finder.findRequiredView(source, R.id.DJTYPE, "field 'DJTYPE'");
    target.DJTYPE = finder.castView(view, R.id.DJTYPE, "field 'DJTYPE'");
    view = finder.findRequiredView(source, R.id.DJTYPE_iv, "field 'DJTYPE_iv'");
    target.DJTYPE_iv = finder.castView(view, R.id.DJTYPE_iv, "field 'DJTYPE_iv'");
    view = finder.findRequiredView(source, R.id.YWTypeListView, "field 'YWTypeListView'");
    target.YWTypeListView = finder.castView(view, R.id.YWTypeListView, "field 'YWTypeListView'");
    // The two selector rows are found only to attach listeners. They are not kept in fields, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.BDCTYPERL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.DJTYPERL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject filled. The click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.BDCTYPE = null;
    target.BDCTYPE_iv = null;
    target.DJTYPE = null;
    target.DJTYPE_iv = null;
    target.YWTypeListView = null;
  }
}
