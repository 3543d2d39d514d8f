/*
 * Connects NewChoose's @BindView fields to views in the inflated layout. The constructor looks up
 * each ID under a root view, checks its class and assigns it to the matching field, and unbind
 * sets all those fields back to null. ButterKnife.bind(this) in onCreate reaches this class, so it
 * runs right after setContentView and needs every ID to be present in both the phone and the TV
 * layout. A missing ID or a view of the wrong class makes the lookup throw, with the field named
 * in the message.
 */
package app.quamedex.com.ui.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewChoose_ViewBinding implements Unbinder {
  private NewChoose target;

  public NewChoose_ViewBinding(NewChoose target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NewChoose_ViewBinding(NewChoose target, View source) {
    this.target = target;

    // Each lookup fails at once instead of leaving a null field; the quoted string names the field
    // in that failure message.
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.liveLayout, "field 'liveLayout'", ConstraintLayout.class);
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.liveImg, "field 'liveImg'", ImageView.class);
    target.liveText = Utils.findRequiredViewAsType(source, R.id.liveText, "field 'liveText'", TextView.class);
    target.vodLayout = Utils.findRequiredViewAsType(source, R.id.vodLayout, "field 'vodLayout'", ConstraintLayout.class);
    target.vodImg = Utils.findRequiredViewAsType(source, R.id.vodImg, "field 'vodImg'", ImageView.class);
    target.vodText = Utils.findRequiredViewAsType(source, R.id.vodText, "field 'vodText'", TextView.class);
    target.seriesLayout = Utils.findRequiredViewAsType(source, R.id.seriesLayout, "field 'seriesLayout'", ConstraintLayout.class);
    target.seriesImg = Utils.findRequiredViewAsType(source, R.id.seriesImg, "field 'seriesImg'", ImageView.class);
    target.seriesText = Utils.findRequiredViewAsType(source, R.id.seriesText, "field 'seriesText'", TextView.class);
    target.lastUpdateLayout = Utils.findRequiredViewAsType(source, R.id.lastUpdateLayout, "field 'lastUpdateLayout'", ConstraintLayout.class);
    target.lastUpdateImg = Utils.findRequiredViewAsType(source, R.id.lastUpdateImg, "field 'lastUpdateImg'", ImageView.class);
    target.lastUpdateText = Utils.findRequiredViewAsType(source, R.id.lastUpdateText, "field 'lastUpdateText'", TextView.class);
    target.liveLine = Utils.findRequiredViewAsType(source, R.id.liveLine, "field 'liveLine'", ImageView.class);
    target.vodLine = Utils.findRequiredViewAsType(source, R.id.vodLine, "field 'vodLine'", ImageView.class);
    target.seriesLine = Utils.findRequiredViewAsType(source, R.id.seriesLine, "field 'seriesLine'", ImageView.class);
    target.lastUpdateLine = Utils.findRequiredViewAsType(source, R.id.lastUpdateLine, "field 'lastUpdateLine'", ImageView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSettings'", ImageView.class);
    target.expireDateTv = Utils.findRequiredViewAsType(source, R.id.expireDateTv, "field 'expireDateTv'", TextView.class);
    target.chooseVp = Utils.findRequiredViewAsType(source, R.id.chooseVp, "field 'chooseVp'", ViewPager.class);
    target.chooseHeader = Utils.findRequiredViewAsType(source, R.id.chooseHeader, "field 'chooseHeader'", ConstraintLayout.class);
    target.chooseBody = Utils.findRequiredViewAsType(source, R.id.chooseBody, "field 'chooseBody'", ConstraintLayout.class);
    target.chooseFooter = Utils.findRequiredViewAsType(source, R.id.chooseFooter, "field 'chooseFooter'", ConstraintLayout.class);
    target.currentDateTv = Utils.findRequiredViewAsType(source, R.id.currentDateTv, "field 'currentDateTv'", TextView.class);
    target.currentTimeTv = Utils.findRequiredViewAsType(source, R.id.currentTimeTv, "field 'currentTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewChoose target = this.target;
    // A second unbind throws, because target is cleared here before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object lives on; any
    // later use of these fields in NewChoose sees null.
    target.liveLayout = null;
    target.liveImg = null;
    target.liveText = null;
    target.vodLayout = null;
    target.vodImg = null;
    target.vodText = null;
    target.seriesLayout = null;
    target.seriesImg = null;
    target.seriesText = null;
    target.lastUpdateLayout = null;
    target.lastUpdateImg = null;
    target.lastUpdateText = null;
    target.liveLine = null;
    target.vodLine = null;
    target.seriesLine = null;
    target.lastUpdateLine = null;
    target.imgSettings = null;
    target.expireDateTv = null;
    target.chooseVp = null;
    target.chooseHeader = null;
    target.chooseBody = null;
    target.chooseFooter = null;
    target.currentDateTv = null;
    target.currentTimeTv = null;
  }
}
