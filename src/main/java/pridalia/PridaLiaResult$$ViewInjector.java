/*
 * Pairs each @InjectView field of PridaLiaResult with the view of the same ID through
 * ButterKnife's Injector contract. inject looks up and casts sixteen views and attaches a click
 * listener to the back button that forwards to target.onClick. reset clears the same sixteen
 * fields. The IDs and field types here must match the target's annotations and the layout, or the
 * required-view lookups fail.
 */
package pridalia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

/**
 * Binds every annotated view of PridaLiaResult and the back button's click handler; reset()
 * releases them again.
 */
public class PridaLiaResult$$ViewInjector<T extends PridaLiaResult> implements ButterKnife.Injector<T> {
  /**
   * A single local view is reused for each lookup. castView converts it to the field's declared
   * type, and the ID and description are used in error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, so a missing view is reported against both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The click goes through ButterKnife's debouncing wrapper, so rapid repeated taps do not each
    // reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view, so the switch in onClick sees R.id.iv_title_back.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Maintitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_Maintitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    target.btn_add_HuaXiao = finder.castView(view, R.id.btn_add_HuaXiao, "field 'btn_add_HuaXiao'");
    // iv_title_back_ is a separate view from iv_title_back and must also exist in the layout. It
    // gets no listener.
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_SLBH, "field 'JDCXDetails_SLBH'");
    target.JDCXDetails_SLBH = finder.castView(view, R.id.JDCXDetails_SLBH, "field 'JDCXDetails_SLBH'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_YWMC, "field 'JDCXDetails_YWMC'");
    target.JDCXDetails_YWMC = finder.castView(view, R.id.JDCXDetails_YWMC, "field 'JDCXDetails_YWMC'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_SLSJ, "field 'JDCXDetails_SLSJ'");
    target.JDCXDetails_SLSJ = finder.castView(view, R.id.JDCXDetails_SLSJ, "field 'JDCXDetails_SLSJ'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_DQHJ, "field 'JDCXDetails_DQHJ'");
    target.JDCXDetails_DQHJ = finder.castView(view, R.id.JDCXDetails_DQHJ, "field 'JDCXDetails_DQHJ'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_BLGZRY, "field 'JDCXDetails_BLGZRY'");
    target.JDCXDetails_BLGZRY = finder.castView(view, R.id.JDCXDetails_BLGZRY, "field 'JDCXDetails_BLGZRY'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_BJSJ, "field 'JDCXDetails_BJSJ'");
    target.JDCXDetails_BJSJ = finder.castView(view, R.id.JDCXDetails_BJSJ, "field 'JDCXDetails_BJSJ'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_ZL, "field 'JDCXDetails_ZL'");
    target.JDCXDetails_ZL = finder.castView(view, R.id.JDCXDetails_ZL, "field 'JDCXDetails_ZL'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_BDCDYH, "field 'JDCXDetails_BDCDYH'");
    target.JDCXDetails_BDCDYH = finder.castView(view, R.id.JDCXDetails_BDCDYH, "field 'JDCXDetails_BDCDYH'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_qlr, "field 'JDCXDetails_qlr'");
    target.JDCXDetails_qlr = finder.castView(view, R.id.JDCXDetails_qlr, "field 'JDCXDetails_qlr'");
    // BHYYRL and BHYYRL_tv are looked up even though the target shows them only for some results,
    // so they must always be present in the layout.
    view = finder.findRequiredView(source, R.id.BHYYRL, "field 'BHYYRL'");
    target.BHYYRL = finder.castView(view, R.id.BHYYRL, "field 'BHYYRL'");
    view = finder.findRequiredView(source, R.id.BHYYRL_tv, "field 'BHYYRL_tv'");
    target.BHYYRL_tv = finder.castView(view, R.id.BHYYRL_tv, "field 'BHYYRL_tv'");
    view = finder.findRequiredView(source, R.id.JDCXDetails_JYYY, "field 'JDCXDetails_JYYY'");
    target.JDCXDetails_JYYY = finder.castView(view, R.id.JDCXDetails_JYYY, "field 'JDCXDetails_JYYY'");
  }

  /**
   * Nulls exactly the sixteen fields set in inject. It does not remove the click listener already
   * set on the back button view.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.JDCXDetails_SLBH = null;
    target.JDCXDetails_YWMC = null;
    target.JDCXDetails_SLSJ = null;
    target.JDCXDetails_DQHJ = null;
    target.JDCXDetails_BLGZRY = null;
    target.JDCXDetails_BJSJ = null;
    target.JDCXDetails_ZL = null;
    target.JDCXDetails_BDCDYH = null;
    target.JDCXDetails_qlr = null;
    target.BHYYRL = null;
    target.BHYYRL_tv = null;
    target.JDCXDetails_JYYY = null;
  }
}
