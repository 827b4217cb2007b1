/*
 * Binds the attachment form's views to the fields of a TianJiaFujian, or a subclass, and connects
 * three clickable views to its single onClick. inject fills eight fields: the title bar views, two
 * text inputs, and the type label with its icon. It attaches debounced listeners to the back
 * button, the add_data view and the registe_FileTypeRL view. reset nulls the eight fields.
 */
package dorvorix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class TianJiaFujian$$ViewInjector<T extends TianJiaFujian> implements ButterKnife.Injector<T>
{

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The debounced listener sends the click to the shared onClick, which tells the sources apart
    // by view id.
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
    // These four views hold the name, count and chosen type that onClick validates and returns,
    // and the icon the type popup is anchored to.
    view = finder.findRequiredView(source, R.id.registe_FileName, "field 'registe_FileName'");
    target.registe_FileName = finder.castView(view, R.id.registe_FileName, "field 'registe_FileName'");
    view = finder.findRequiredView(source, R.id.registe_FileNum, "field 'registe_FileNum'");
    target.registe_FileNum = finder.castView(view, R.id.registe_FileNum, "field 'registe_FileNum'");
    view = finder.findRequiredView(source, R.id.registe_FileTypeme, "field 'registe_FileTypeme'");
    target.registe_FileTypeme = finder.castView(view, R.id.registe_FileTypeme, "field 'registe_FileTypeme'");
    view = finder.findRequiredView(source, R.id.registe_FileTypemeIV, "field 'registe_FileTypemeIV'");
    target.registe_FileTypemeIV = finder.castView(view, R.id.registe_FileTypemeIV, "field 'registe_FileTypemeIV'");
    // add_data and registe_FileTypeRL are looked up only to attach listeners. No field stores
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.add_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {

      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }

    });
    // Each click source gets its own listener instance, but all of them call the same
    // target.onClick.
    view = finder.findRequiredView(source, R.id.registe_FileTypeRL, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {

      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }

    });
  }

  @Override
  public void reset(T target)
  {
    // Nulls exactly the eight fields that inject assigned.
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.registe_FileName = null;
    target.registe_FileNum = null;
    target.registe_FileTypeme = null;
    target.registe_FileTypemeIV = null;
  }

}
