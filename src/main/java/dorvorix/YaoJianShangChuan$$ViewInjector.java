/*
 * Binds the upload activity's views by resource id and clears them again. inject finds each
 * required view in the source, casts it into the matching target field, and wires the back button
 * to the target's onClick through a debouncing listener. reset nulls the same six fields. inject
 * must run before the target reads any of those fields, and they are null again after reset.
 */
package dorvorix;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

import mimelin.MyGridView;

public class YaoJianShangChuan$$ViewInjector<T extends YaoJianShangChuan> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // each field set here is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // doClick hands the clicked view to target.onClick, so the activity's id switch decides what
    // the click does.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.YJMyGridView, "field 'MGridView'");
    target.MGridView = finder.castView(view, R.id.YJMyGridView, "field 'MGridView'");
    view = finder.findRequiredView(source, R.id.YJ_gridview, "field 'SB_gridview1'");
    target.SB_gridview1 = finder.castView(view, R.id.YJ_gridview, "field 'SB_gridview1'");
  }

  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.MGridView = null;
    target.SB_gridview1 = null;
  }
}
