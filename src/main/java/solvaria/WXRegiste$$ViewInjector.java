/*
 * Wires the registration screen's views into a WXRegiste instance. inject looks up each view id in
 * the source, casts it to the type of the matching target field and stores it. It also attaches
 * debounced click listeners that all forward to the single target.onClick. Seven views get
 * listeners: two of them are also stored as fields, and the other five are never stored. reset
 * clears the same twenty fields that inject fills, so the target drops its view references, but
 * the listeners stay on the views.
 */
package solvaria;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class WXRegiste$$ViewInjector<T extends solvaria.WXRegiste> implements ButterKnife.Injector<T> {
  /**
   * Every id is looked up with findRequiredView, so a layout missing any of them stops injection
   * with an error that quotes the description string; nothing here is optional. The one local view
   * is reused for each lookup, so each listener must be attached right after its own find and
   * before the next find overwrites view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    // castView converts to the declared field type, a Button here; a layout that puts another
    // widget class under this id fails at this cast.
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // Every listener in this method hands the clicked view to the same target.onClick, which tells
    // the views apart by id; the debouncing wrapper drops rapid repeat clicks before they reach
    // it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field name tvMainTitle differs from the id tv_Maintitle, which is why the description
    // string names the field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    // iv_title_back_ is a separate id from iv_title_back, and it is cast to an ImageView field
    // while the other is a Button.
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.registe_UserName, "field 'registe_UserName'");
    target.registe_UserName = finder.castView(view, R.id.registe_UserName, "field 'registe_UserName'");
    view = finder.findRequiredView(source, R.id.registe_PWD, "field 'registe_PWD'");
    target.registe_PWD = finder.castView(view, R.id.registe_PWD, "field 'registe_PWD'");
    view = finder.findRequiredView(source, R.id.registe_TrueName, "field 'registe_TrueName'");
    target.registe_TrueName = finder.castView(view, R.id.registe_TrueName, "field 'registe_TrueName'");
    view = finder.findRequiredView(source, R.id.registe_CardType, "field 'registe_CardType'");
    target.registe_CardType = finder.castView(view, R.id.registe_CardType, "field 'registe_CardType'");
    view = finder.findRequiredView(source, R.id.registe_IDNumber, "field 'registe_IDNumber'");
    target.registe_IDNumber = finder.castView(view, R.id.registe_IDNumber, "field 'registe_IDNumber'");
    view = finder.findRequiredView(source, R.id.registe_phone, "field 'registe_phone'");
    target.registe_phone = finder.castView(view, R.id.registe_phone, "field 'registe_phone'");
    view = finder.findRequiredView(source, R.id.registe_BirthDate, "field 'registe_BirthDate'");
    target.registe_BirthDate = finder.castView(view, R.id.registe_BirthDate, "field 'registe_BirthDate'");
    view = finder.findRequiredView(source, R.id.registe_StartDate, "field 'registe_StartDate'");
    target.registe_StartDate = finder.castView(view, R.id.registe_StartDate, "field 'registe_StartDate'");
    // registe_endDate is both stored and clickable, so tapping the end date text itself goes
    // through onClick to the shared date dialog.
    view = finder.findRequiredView(source, R.id.registe_endDate, "field 'registe_endDate' and method 'onClick'");
    target.registe_endDate = finder.castView(view, R.id.registe_endDate, "field 'registe_endDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registe_Email, "field 'registe_Email'");
    target.registe_Email = finder.castView(view, R.id.registe_Email, "field 'registe_Email'");
    view = finder.findRequiredView(source, R.id.registe_tel, "field 'registe_tel'");
    target.registe_tel = finder.castView(view, R.id.registe_tel, "field 'registe_tel'");
    view = finder.findRequiredView(source, R.id.registe_SPWD, "field 'registe_SPWD'");
    target.registe_SPWD = finder.castView(view, R.id.registe_SPWD, "field 'registe_SPWD'");
    view = finder.findRequiredView(source, R.id.CQ_ck, "field 'CQ_ck'");
    target.CQ_ck = finder.castView(view, R.id.CQ_ck, "field 'CQ_ck'");
    view = finder.findRequiredView(source, R.id.registe_ZRRSMRZState, "field 'registe_ZRRSMRZState'");
    target.registe_ZRRSMRZState = finder.castView(view, R.id.registe_ZRRSMRZState, "field 'registe_ZRRSMRZState'");
    view = finder.findRequiredView(source, R.id.registe_ZRRSMRZState_iv, "field 'registe_ZRRSMRZState_iv'");
    target.registe_ZRRSMRZState_iv = finder.castView(view, R.id.registe_ZRRSMRZState_iv, "field 'registe_ZRRSMRZState_iv'");
    view = finder.findRequiredView(source, R.id.registe_CardType_iv, "field 'registe_CardType_iv'");
    target.registe_CardType_iv = finder.castView(view, R.id.registe_CardType_iv, "field 'registe_CardType_iv'");
    // From here on the ids are only click targets: nothing is cast or stored, so each of these
    // views may be any View subclass.
    view = finder.findRequiredView(source, R.id.registe_Btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registe_CardTypeRL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registe_BirthDateRL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registe_StartDateRL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registe_ZRRSMRZStateRL, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the twenty fields set in inject; the click listeners are left on the views, so a
   * click after reset would still reach target.onClick.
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
    target.registe_BirthDate = null;
    target.registe_StartDate = null;
    target.registe_endDate = null;
    target.registe_Email = null;
    target.registe_tel = null;
    target.registe_SPWD = null;
    target.CQ_ck = null;
    target.registe_ZRRSMRZState = null;
    target.registe_ZRRSMRZState_iv = null;
    target.registe_CardType_iv = null;
  }
}
