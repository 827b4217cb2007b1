/*
 * Binds the views of the certificate-check details screen into the fields of a
 * ZhengShuChaYanDetails. inject looks up each id in the source, casts the view to the field's type
 * and assigns it. It also forwards back-button clicks to target.onClick. reset sets the same
 * sixteen fields back to null. inject needs the layout already in place, which is why the activity
 * calls it only after setContentView.
 */
package pellarix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class ZhengShuChaYanDetails$$ViewInjector<T extends ZhengShuChaYanDetails> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup is the text the finder puts in its error when
   * the id is absent from the layout or the view has the wrong type. Every lookup here is
   * required, so one missing view stops the whole binding.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // The listener must be attached here, while view still holds the back button: the next
    // statement reuses view for the title. A debounced listener ignores a second click that
    // arrives before the first has been handled, so one tap cannot call onClick twice.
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
    // iv_title_back_, with the trailing underscore, is a different view from iv_title_back. The
    // target declares it as an ImageView, and the back button as a Button.
    view = finder.findRequiredView(source, R.id.iv_title_back_, "field 'iv_title_back_'");
    target.iv_title_back_ = finder.castView(view, R.id.iv_title_back_, "field 'iv_title_back_'");
    view = finder.findRequiredView(source, R.id.ZSCY_QLR, "field 'ZSCY_QLR'");
    target.ZSCY_QLR = finder.castView(view, R.id.ZSCY_QLR, "field 'ZSCY_QLR'");
    view = finder.findRequiredView(source, R.id.ZSCY_BDCQZH, "field 'ZSCY_BDCQZH'");
    target.ZSCY_BDCQZH = finder.castView(view, R.id.ZSCY_BDCQZH, "field 'ZSCY_BDCQZH'");
    view = finder.findRequiredView(source, R.id.ZSCY_Adress, "field 'ZSCY_Adress'");
    target.ZSCY_Adress = finder.castView(view, R.id.ZSCY_Adress, "field 'ZSCY_Adress'");
    view = finder.findRequiredView(source, R.id.ZSCY_Area, "field 'ZSCY_Area'");
    target.ZSCY_Area = finder.castView(view, R.id.ZSCY_Area, "field 'ZSCY_Area'");
    view = finder.findRequiredView(source, R.id.ZSCY_SFDY, "field 'ZSCY_SFDY'");
    target.ZSCY_SFDY = finder.castView(view, R.id.ZSCY_SFDY, "field 'ZSCY_SFDY'");
    view = finder.findRequiredView(source, R.id.ZSCY_SFCF, "field 'ZSCY_SFCF'");
    target.ZSCY_SFCF = finder.castView(view, R.id.ZSCY_SFCF, "field 'ZSCY_SFCF'");
    view = finder.findRequiredView(source, R.id.ZSCY_FWZL, "field 'ZSCY_FWZL'");
    target.ZSCY_FWZL = finder.castView(view, R.id.ZSCY_FWZL, "field 'ZSCY_FWZL'");
    view = finder.findRequiredView(source, R.id.ZSCY_BDCDYH, "field 'ZSCY_BDCDYH'");
    target.ZSCY_BDCDYH = finder.castView(view, R.id.ZSCY_BDCDYH, "field 'ZSCY_BDCDYH'");
    // XXCX_LL is the container for the holder, id-number and id-type rows bound below. The
    // activity only makes it visible in one of its two modes.
    view = finder.findRequiredView(source, R.id.XXCX_LL, "field 'XXCX_LL'");
    target.XXCX_LL = finder.castView(view, R.id.XXCX_LL, "field 'XXCX_LL'");
    view = finder.findRequiredView(source, R.id.ZSCY_GYR, "field 'ZSCY_GYR'");
    target.ZSCY_GYR = finder.castView(view, R.id.ZSCY_GYR, "field 'ZSCY_GYR'");
    view = finder.findRequiredView(source, R.id.ZSCY_ZJH, "field 'ZSCY_ZJH'");
    target.ZSCY_ZJH = finder.castView(view, R.id.ZSCY_ZJH, "field 'ZSCY_ZJH'");
    view = finder.findRequiredView(source, R.id.ZSCY_ZJLX, "field 'ZSCY_ZJLX'");
    target.ZSCY_ZJLX = finder.castView(view, R.id.ZSCY_ZJLX, "field 'ZSCY_ZJLX'");
  }

  /**
   * Only the fields are cleared here. The click listener stays on the back-button view itself.
   */
  @Override public void reset(T target) {
    target.iv_title_back = null;
    target.tvMainTitle = null;
    target.btn_add_HuaXiao = null;
    target.iv_title_back_ = null;
    target.ZSCY_QLR = null;
    target.ZSCY_BDCQZH = null;
    target.ZSCY_Adress = null;
    target.ZSCY_Area = null;
    target.ZSCY_SFDY = null;
    target.ZSCY_SFCF = null;
    target.ZSCY_FWZL = null;
    target.ZSCY_BDCDYH = null;
    target.XXCX_LL = null;
    target.ZSCY_GYR = null;
    target.ZSCY_ZJH = null;
    target.ZSCY_ZJLX = null;
  }
}
