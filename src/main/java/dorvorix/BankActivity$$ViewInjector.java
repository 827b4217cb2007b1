/*
 * Binds the bank list screen's views to the matching fields of a BankActivity, or a subclass, and
 * sends back-button clicks to its onClick. inject looks up five views by id, casts each one to its
 * field's type, and attaches a click listener to the first view only. reset nulls the same five
 * fields.
 */
package dorvorix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class BankActivity$$ViewInjector<T extends BankActivity> implements ButterKnife.Injector<T>
{

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, and the
    // description string is quoted in that error.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // A DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {

      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }

    });
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.bankListView, "field 'bankListView'");
    target.bankListView = finder.castView(view, R.id.bankListView, "field 'bankListView'");
  }

  @Override
  public void reset(T target)
  {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.bankListView = null;
  }

}
