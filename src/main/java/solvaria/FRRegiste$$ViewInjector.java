/*
 * Finds each view FRRegiste needs in the inflated source, casts it to the type of the matching
 * field and stores it on the target. It also attaches click handlers that forward to
 * target.onClick. inject must run after the layout is in place, because every lookup is required,
 * and reset later drops the field references. The clickable views are the title back button, the
 * submit button and the card-type row, the same ids listed in FRRegiste's @OnClick annotation.
 */
package solvaria;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class FRRegiste$$ViewInjector<T extends FRRegiste> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method, so the failure points at the binding that broke.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    // castView converts the generic View to the field's declared type, here a Button, so the
    // layout's view must be an instance of that type.
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The debouncing wrapper drops a click that follows too closely on an earlier one, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id and the field name differ here: the id is tv_Maintitle and the field is
    // tvMainTitle.
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.registe_UserName, "field 'registe_UserName'");
    target.registe_UserName = finder.castView(view, R.id.registe_UserName, "field 'registe_UserName'");
    view = finder.findRequiredView(source, R.id.registe_PWD, "field 'registe_PWD'");
    target.registe_PWD = finder.castView(view, R.id.registe_PWD, "field 'registe_PWD'");
    view = finder.findRequiredView(source, R.id.registe_TrueName, "field 'registe_TrueName'");
    target.registe_TrueName = finder.castView(view, R.id.registe_TrueName, "field 'registe_TrueName'");
    // registe_CardType is a TextView rather than an EditText; its text is filled in by the
    // card-type menu, not typed.
    view = finder.findRequiredView(source, R.id.registe_CardType, "field 'registe_CardType'");
    target.registe_CardType = finder.castView(view, R.id.registe_CardType, "field 'registe_CardType'");
    view = finder.findRequiredView(source, R.id.registe_IDNumber, "field 'registe_IDNumber'");
    target.registe_IDNumber = finder.castView(view, R.id.registe_IDNumber, "field 'registe_IDNumber'");
    view = finder.findRequiredView(source, R.id.registe_phone, "field 'registe_phone'");
    target.registe_phone = finder.castView(view, R.id.registe_phone, "field 'registe_phone'");
    view = finder.findRequiredView(source, R.id.registe_corpname, "field 'registe_corpname'");
    target.registe_corpname = finder.castView(view, R.id.registe_corpname, "field 'registe_corpname'");
    view = finder.findRequiredView(source, R.id.registe_agentphone, "field 'registe_agentphone'");
    target.registe_agentphone = finder.castView(view, R.id.registe_agentphone, "field 'registe_agentphone'");
    view = finder.findRequiredView(source, R.id.registe_agentcode, "field 'registe_agentcode'");
    target.registe_agentcode = finder.castView(view, R.id.registe_agentcode, "field 'registe_agentcode'");
    view = finder.findRequiredView(source, R.id.registe_relperson, "field 'registe_relperson'");
    target.registe_relperson = finder.castView(view, R.id.registe_relperson, "field 'registe_relperson'");
    view = finder.findRequiredView(source, R.id.registe_code, "field 'registe_code'");
    target.registe_code = finder.castView(view, R.id.registe_code, "field 'registe_code'");
    view = finder.findRequiredView(source, R.id.registe_SPWD, "field 'registe_SPWD'");
    target.registe_SPWD = finder.castView(view, R.id.registe_SPWD, "field 'registe_SPWD'");
    view = finder.findRequiredView(source, R.id.registe_CardType_iv, "field 'registe_CardType_iv'");
    target.registe_CardType_iv = finder.castView(view, R.id.registe_CardType_iv, "field 'registe_CardType_iv'");
    // registe_Btn and registe_CardTypeRL get no field, only a listener, so FRRegiste reaches them
    // only through view.getId() in onClick.
    view = finder.findRequiredView(source, R.id.registe_Btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registe_CardTypeRL, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that inject set; the click listeners stay attached to the views and are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.registe_UserName = null;
    target.registe_PWD = null;
    target.registe_TrueName = null;
    target.registe_CardType = null;
    target.registe_IDNumber = null;
    target.registe_phone = null;
    target.registe_corpname = null;
    target.registe_agentphone = null;
    target.registe_agentcode = null;
    target.registe_relperson = null;
    target.registe_code = null;
    target.registe_SPWD = null;
    target.registe_CardType_iv = null;
  }
}
