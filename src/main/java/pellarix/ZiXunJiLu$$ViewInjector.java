package pellarix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

/**
 * Binds the title bar and the list view of ZiXunJiLu. Every view is required, so a layout lacking
 * any of these ids throws during ButterKnife.inject.
 */
public class ZiXunJiLu$$ViewInjector<T extends ZiXunJiLu> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The back button's clicks go through a debouncing listener to onClick.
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
    // The list view field has a leading underscore, so the error description quotes '_mListView'
    // to match it.
    view = finder.findRequiredView(source, R.id.ZXHistory_mXListView, "field '_mListView'");
    target._mListView = finder.castView(view, R.id.ZXHistory_mXListView, "field '_mListView'");
  }

  /**
   * Nulls every view bound in inject().
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target._mListView = null;
  }
}
