/*
 * Looks up each of DorvoRix's widgets in an inflated layout by resource id, stores it in the
 * matching field of the target, and hooks five of them to the target's single onClick method.
 * ButterKnife runs inject once the source exists and reset when the bindings should be released;
 * reset clears the same fields inject fills, in the same order. Every lookup is required, so one
 * missing id stops binding with an error naming the field. Clicks pass through a debouncing
 * listener before reaching onClick, which gets the clicked View and must tell the views apart by
 * it.
 */
package dorvorix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

/**
 * Binds DorvoRix's views from its layout into its fields and connects the clickable ones to its
 * onClick. Field names, ids and view types have to agree with DorvoRix and the layout resource.
 */
public class DorvoRix$$ViewInjector<T extends DorvoRix>
    implements ButterKnife.Injector<T> {
  /**
   * The finder decides how a view is searched for in source, whether source is an Activity or a
   * View, so this method never touches source directly; target is final because the anonymous
   * click listeners below capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target,
      Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned to the next widget.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string goes into that error, which is why it names both the field and the onClick method
    // that depend on this view.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    // castView casts to the declared type of iv_title_back; if the layout holds a different widget
    // class under this id, binding fails here with an error naming the field instead of a later
    // ClassCastException.
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // Only five views get a listener: this one, QLR_QLRQKRL, QLR_SFZTYPERL, addFileType and
    // BDCSubmitBtn; every other binding in this method only stores the view.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener clears a flag on the first click, posts a task to set it
          // again and calls doClick; further clicks that arrive before that posted task runs are
          // ignored, so a double tap runs onClick once.
          @Override public void doClick(
            View p0
          ) {
            // All five listeners call the same target.onClick with the clicked view as p0, so
            // onClick must distinguish the five sources by that view.
            target.onClick(p0);
          }
        });
    // The layout id tv_Maintitle is spelled differently from the field tvMainTitle; the
    // description strings use the field name, so a failure here reports the Java field, not the
    // id.
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.QLR_QLRQK_iv, "field 'QLR_QLRQK_iv'");
    target.QLR_QLRQK_iv = finder.castView(view, R.id.QLR_QLRQK_iv, "field 'QLR_QLRQK_iv'");
    view = finder.findRequiredView(source, R.id.QLR_QLRQK, "field 'QLR_QLRQK'");
    target.QLR_QLRQK = finder.castView(view, R.id.QLR_QLRQK, "field 'QLR_QLRQK'");
    // QLR_QLRQKRL is both stored and made clickable, while the QLR_QLRQK, QLR_QLRQK_iv and
    // QLR_QLRQKTV views around it are only stored.
    view = finder.findRequiredView(source, R.id.QLR_QLRQKRL, "field 'QLR_QLRQKRL' and method 'onClick'");
    target.QLR_QLRQKRL = finder.castView(view, R.id.QLR_QLRQKRL, "field 'QLR_QLRQKRL'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.QLR_QLRQKTV, "field 'QLR_QLRQKTV'");
    target.QLR_QLRQKTV = finder.castView(view, R.id.QLR_QLRQKTV, "field 'QLR_QLRQKTV'");
    view = finder.findRequiredView(source, R.id.QLR_SFZTYPERL, "field 'QLR_SFZTYPERL' and method 'onClick'");
    target.QLR_SFZTYPERL = finder.castView(view, R.id.QLR_SFZTYPERL, "field 'QLR_SFZTYPERL'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.QLR_SFZTYPE, "field 'QLR_SFZTYPE'");
    target.QLR_SFZTYPE = finder.castView(view, R.id.QLR_SFZTYPE, "field 'QLR_SFZTYPE'");
    view = finder.findRequiredView(source, R.id.QLR_SFZTYPE_iv, "field 'QLR_SFZTYPE_iv'");
    target.QLR_SFZTYPE_iv = finder.castView(view, R.id.QLR_SFZTYPE_iv, "field 'QLR_SFZTYPE_iv'");
    view = finder.findRequiredView(source, R.id.QLR_SFZHME, "field 'QLR_SFZHME'");
    target.QLR_SFZHME = finder.castView(view, R.id.QLR_SFZHME, "field 'QLR_SFZHME'");
    view = finder.findRequiredView(source, R.id.QLR_TXDZ, "field 'QLR_TXDZ'");
    target.QLR_TXDZ = finder.castView(view, R.id.QLR_TXDZ, "field 'QLR_TXDZ'");
    view = finder.findRequiredView(source, R.id.QLR_Email, "field 'QLR_Email'");
    target.QLR_Email = finder.castView(view, R.id.QLR_Email, "field 'QLR_Email'");
    view = finder.findRequiredView(source, R.id.QLR_FDDBRFZR, "field 'QLR_FDDBRFZR'");
    target.QLR_FDDBRFZR = finder.castView(view, R.id.QLR_FDDBRFZR, "field 'QLR_FDDBRFZR'");
    view = finder.findRequiredView(source, R.id.QLR_FDDBRFZRLXDH, "field 'QLR_FDDBRFZRLXDH'");
    target.QLR_FDDBRFZRLXDH = finder.castView(view, R.id.QLR_FDDBRFZRLXDH, "field 'QLR_FDDBRFZRLXDH'");
    view = finder.findRequiredView(source, R.id.QLR_DLRQK, "field 'QLR_DLRQK'");
    target.QLR_DLRQK = finder.castView(view, R.id.QLR_DLRQK, "field 'QLR_DLRQK'");
    view = finder.findRequiredView(source, R.id.QLR_DLRQKLXDH, "field 'QLR_DLRQKLXDH'");
    target.QLR_DLRQKLXDH = finder.castView(view, R.id.QLR_DLRQKLXDH, "field 'QLR_DLRQKLXDH'");
    view = finder.findRequiredView(source, R.id.QLR_DLJGMC, "field 'QLR_DLJGMC'");
    target.QLR_DLJGMC = finder.castView(view, R.id.QLR_DLJGMC, "field 'QLR_DLJGMC'");
    view = finder.findRequiredView(source, R.id.YWR_YWRQK, "field 'YWR_YWRQK'");
    target.YWR_YWRQK = finder.castView(view, R.id.YWR_YWRQK, "field 'YWR_YWRQK'");
    // YWR_SFZTYPERL is bound as a field only, unlike QLR_SFZTYPERL, so a tap on it does not reach
    // onClick through this injector.
    view = finder.findRequiredView(source, R.id.YWR_SFZTYPERL, "field 'YWR_SFZTYPERL'");
    target.YWR_SFZTYPERL = finder.castView(view, R.id.YWR_SFZTYPERL, "field 'YWR_SFZTYPERL'");
    view = finder.findRequiredView(source, R.id.YWR_SFZTYPE, "field 'YWR_SFZTYPE'");
    target.YWR_SFZTYPE = finder.castView(view, R.id.YWR_SFZTYPE, "field 'YWR_SFZTYPE'");
    view = finder.findRequiredView(source, R.id.YWR_SFZHME, "field 'YWR_SFZHME'");
    target.YWR_SFZHME = finder.castView(view, R.id.YWR_SFZHME, "field 'YWR_SFZHME'");
    view = finder.findRequiredView(source, R.id.YWR_TXDZ, "field 'YWR_TXDZ'");
    target.YWR_TXDZ = finder.castView(view, R.id.YWR_TXDZ, "field 'YWR_TXDZ'");
    view = finder.findRequiredView(source, R.id.YWR_Email, "field 'YWR_Email'");
    target.YWR_Email = finder.castView(view, R.id.YWR_Email, "field 'YWR_Email'");
    view = finder.findRequiredView(source, R.id.YWR_FDDBRFZR, "field 'YWR_FDDBRFZR'");
    target.YWR_FDDBRFZR = finder.castView(view, R.id.YWR_FDDBRFZR, "field 'YWR_FDDBRFZR'");
    view = finder.findRequiredView(source, R.id.YWR_FDDBRFZRLXDH, "field 'YWR_FDDBRFZRLXDH'");
    target.YWR_FDDBRFZRLXDH = finder.castView(view, R.id.YWR_FDDBRFZRLXDH, "field 'YWR_FDDBRFZRLXDH'");
    view = finder.findRequiredView(source, R.id.YWR_DLRQK, "field 'YWR_DLRQK'");
    target.YWR_DLRQK = finder.castView(view, R.id.YWR_DLRQK, "field 'YWR_DLRQK'");
    view = finder.findRequiredView(source, R.id.YWR_DLRQKLXDH, "field 'YWR_DLRQKLXDH'");
    target.YWR_DLRQKLXDH = finder.castView(view, R.id.YWR_DLRQKLXDH, "field 'YWR_DLRQKLXDH'");
    view = finder.findRequiredView(source, R.id.YWR_DLJGMC, "field 'YWR_DLJGMC'");
    target.YWR_DLJGMC = finder.castView(view, R.id.YWR_DLJGMC, "field 'YWR_DLJGMC'");
    // The BDC_ group is bound the same way; because lookups run in order, a failure at any id
    // leaves every field before it set and every field after it unset.
    view = finder.findRequiredView(source, R.id.BDC_ZL, "field 'BDC_ZL'");
    target.BDC_ZL = finder.castView(view, R.id.BDC_ZL, "field 'BDC_ZL'");
    view = finder.findRequiredView(source, R.id.BDC_BDCDYH, "field 'BDC_BDCDYH'");
    target.BDC_BDCDYH = finder.castView(view, R.id.BDC_BDCDYH, "field 'BDC_BDCDYH'");
    view = finder.findRequiredView(source, R.id.BDC_BDCLX, "field 'BDC_BDCLX'");
    target.BDC_BDCLX = finder.castView(view, R.id.BDC_BDCLX, "field 'BDC_BDCLX'");
    view = finder.findRequiredView(source, R.id.BDC_BDCMJ, "field 'BDC_BDCMJ'");
    target.BDC_BDCMJ = finder.castView(view, R.id.BDC_BDCMJ, "field 'BDC_BDCMJ'");
    view = finder.findRequiredView(source, R.id.BDC_BDCYT, "field 'BDC_BDCYT'");
    target.BDC_BDCYT = finder.castView(view, R.id.BDC_BDCYT, "field 'BDC_BDCYT'");
    view = finder.findRequiredView(source, R.id.BDC_BDCZSH, "field 'BDC_BDCZSH'");
    target.BDC_BDCZSH = finder.castView(view, R.id.BDC_BDCZSH, "field 'BDC_BDCZSH'");
    view = finder.findRequiredView(source, R.id.BDC_BDCYHLX, "field 'BDC_BDCYHLX'");
    target.BDC_BDCYHLX = finder.castView(view, R.id.BDC_BDCYHLX, "field 'BDC_BDCYHLX'");
    view = finder.findRequiredView(source, R.id.BDC_BDCGZWLX, "field 'BDC_BDCGZWLX'");
    target.BDC_BDCGZWLX = finder.castView(view, R.id.BDC_BDCGZWLX, "field 'BDC_BDCGZWLX'");
    view = finder.findRequiredView(source, R.id.BDC_LinZhong, "field 'BDC_LinZhong'");
    target.BDC_LinZhong = finder.castView(view, R.id.BDC_LinZhong, "field 'BDC_LinZhong'");
    view = finder.findRequiredView(source, R.id.BDC_DYFS, "field 'BDC_DYFS'");
    target.BDC_DYFS = finder.castView(view, R.id.BDC_DYFS, "field 'BDC_DYFS'");
    view = finder.findRequiredView(source, R.id.BDC_DBZQ, "field 'BDC_DBZQ'");
    target.BDC_DBZQ = finder.castView(view, R.id.BDC_DBZQ, "field 'BDC_DBZQ'");
    view = finder.findRequiredView(source, R.id.BDC_LXQX, "field 'BDC_LXQX'");
    target.BDC_LXQX = finder.castView(view, R.id.BDC_LXQX, "field 'BDC_LXQX'");
    view = finder.findRequiredView(source, R.id.BDC_YDZL, "field 'BDC_YDZL'");
    target.BDC_YDZL = finder.castView(view, R.id.BDC_YDZL, "field 'BDC_YDZL'");
    view = finder.findRequiredView(source, R.id.BDC_YDBDCDYH, "field 'BDC_YDBDCDYH'");
    target.BDC_YDBDCDYH = finder.castView(view, R.id.BDC_YDBDCDYH, "field 'BDC_YDBDCDYH'");
    view = finder.findRequiredView(source, R.id.BDC_DJYY, "field 'BDC_DJYY'");
    target.BDC_DJYY = finder.castView(view, R.id.BDC_DJYY, "field 'BDC_DJYY'");
    // addFileType shares the debounced path; the flag behind the debounce is shared by all
    // DebouncingOnClickListener instances, so a tap here that lands in the same main-thread pass
    // as another bound click is dropped.
    view = finder.findRequiredView(source, R.id.addFileType, "field 'addFileType' and method 'onClick'");
    target.addFileType = finder.castView(view, R.id.addFileType, "field 'addFileType'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    // BDC_fileListView is only stored; nothing here gives it an adapter or item listener, so
    // DorvoRix has to set those after inject returns.
    view = finder.findRequiredView(source, R.id.BDC_fileListView, "field 'BDC_fileListView'");
    target.BDC_fileListView = finder.castView(view, R.id.BDC_fileListView, "field 'BDC_fileListView'");
    // Debouncing matters most on the submit button: a fast double tap produces one onClick call,
    // not two.
    view = finder.findRequiredView(source, R.id.BDCSubmitBtn, "field 'BDCSubmitBtn' and method 'onClick'");
    target.BDCSubmitBtn = finder.castView(view, R.id.BDCSubmitBtn, "field 'BDCSubmitBtn'");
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
   * reset nulls exactly the 48 fields that inject assigns, so DorvoRix no longer holds the views;
   * it does not detach the click listeners, which stay on the views and still reference the
   * target.
   */
  @Override public void reset(T target) {
    // After reset every bound field reads as null, so DorvoRix code that can run after reset must
    // check a field before using it.
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.QLR_QLRQK_iv = null;
    target.QLR_QLRQK = null;
    target.QLR_QLRQKRL = null;
    target.QLR_QLRQKTV = null;
    target.QLR_SFZTYPERL = null;
    target.QLR_SFZTYPE = null;
    target.QLR_SFZTYPE_iv = null;
    target.QLR_SFZHME = null;
    target.QLR_TXDZ = null;
    target.QLR_Email = null;
    target.QLR_FDDBRFZR = null;
    target.QLR_FDDBRFZRLXDH = null;
    target.QLR_DLRQK = null;
    target.QLR_DLRQKLXDH = null;
    target.QLR_DLJGMC = null;
    target.YWR_YWRQK = null;
    target.YWR_SFZTYPERL = null;
    target.YWR_SFZTYPE = null;
    target.YWR_SFZHME = null;
    target.YWR_TXDZ = null;
    target.YWR_Email = null;
    target.YWR_FDDBRFZR = null;
    target.YWR_FDDBRFZRLXDH = null;
    target.YWR_DLRQK = null;
    target.YWR_DLRQKLXDH = null;
    target.YWR_DLJGMC = null;
    target.BDC_ZL = null;
    target.BDC_BDCDYH = null;
    target.BDC_BDCLX = null;
    target.BDC_BDCMJ = null;
    target.BDC_BDCYT = null;
    target.BDC_BDCZSH = null;
    target.BDC_BDCYHLX = null;
    target.BDC_BDCGZWLX = null;
    target.BDC_LinZhong = null;
    target.BDC_DYFS = null;
    target.BDC_DBZQ = null;
    target.BDC_LXQX = null;
    target.BDC_YDZL = null;
    target.BDC_YDBDCDYH = null;
    target.BDC_DJYY = null;
    target.addFileType = null;
    target.BDC_fileListView = null;
    target.BDCSubmitBtn = null;
  }
}
