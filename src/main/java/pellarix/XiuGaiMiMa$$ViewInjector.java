/*
 * Binds the password-change screen's views. inject finds each required view by id in source,
 * stores it, cast, in target's field, and sends clicks on the back and save buttons to
 * target.onClick. reset sets those fields back to null.
 */
package pellarix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class XiuGaiMiMa$$ViewInjector<T extends XiuGaiMiMa> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, so the layout must carry every id listed here.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    // The save button shares onClick with the back button; the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao' and method 'onClick'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    // The two password inputs get no listener; the activity reads their text when saving.
    view = finder.findRequiredView(source, R.id.X_PASSWORD, "field 'X_PASSWORD'");
    target.X_PASSWORD = finder.castView(view, R.id.X_PASSWORD, "field 'X_PASSWORD'");
    view = finder.findRequiredView(source, R.id.Sure_PASSWORD, "field 'Sure_PASSWORD'");
    target.Sure_PASSWORD = finder.castView(view, R.id.Sure_PASSWORD, "field 'Sure_PASSWORD'");
  }

  /**
   * Afterwards the view fields stay null until inject runs again, so nothing may touch them in
   * between.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.X_PASSWORD = null;
    target.Sure_PASSWORD = null;
  }
}
