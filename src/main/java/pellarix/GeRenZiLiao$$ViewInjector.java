/*
 * Binds the GeRenZiLiao activity's views to its fields by resource id and routes clicks on four of
 * them to the activity's single onClick method, which tells them apart by view id. inject must run
 * after the activity's layout is set, because each lookup goes through the finder against that
 * content. The order of lookups does not matter, but every id must exist. reset clears the same
 * nine fields, so the two methods must be kept in step when a field is added or removed.
 */
package pellarix;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class GeRenZiLiao$$ViewInjector<T extends GeRenZiLiao> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field and method in that error, so a layout change surfaces here rather than as a
    // later null.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back or the
    // action button reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao' and method 'onClick'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The ImageView back icon and the labels below get no listener; only the back button, action
    // button, sex and birth date views are wired to onClick.
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.GRZL_Name, "field 'GRZL_Name'");
    target.GRZL_Name = finder.castView(view, R.id.GRZL_Name, "field 'GRZL_Name'");
    view = finder.findRequiredView(source, R.id.GRZL_sex_, "field 'GRZL_sex_'");
    target.GRZL_sex_ = finder.castView(view, R.id.GRZL_sex_, "field 'GRZL_sex_'");
    view = finder.findRequiredView(source, R.id.GRZL_sex, "field 'GRZL_sex' and method 'onClick'");
    target.GRZL_sex = finder.castView(view, R.id.GRZL_sex, "field 'GRZL_sex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.GRZL_BirthDate, "field 'GRZL_BirthDate' and method 'onClick'");
    target.GRZL_BirthDate = finder.castView(view, R.id.GRZL_BirthDate, "field 'GRZL_BirthDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.GRZL_PhoneNumber, "field 'GRZL_PhoneNumber'");
    target.GRZL_PhoneNumber = finder.castView(view, R.id.GRZL_PhoneNumber, "field 'GRZL_PhoneNumber'");
  }

  /**
   * Drops the references to the views so the target no longer holds them after its views go away.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.GRZL_Name = null;
    target.GRZL_sex_ = null;
    target.GRZL_sex = null;
    target.GRZL_BirthDate = null;
    target.GRZL_PhoneNumber = null;
  }
}
