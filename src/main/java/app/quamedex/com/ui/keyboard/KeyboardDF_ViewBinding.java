/*
 * Binds each key view of KeyboardDF by id from the inflated keyboard layout and clears them all on
 * unbind. KeyboardDF creates it through ButterKnife.bind with its root view, and the only
 * constructor takes that view as the place to search. Each lookup checks that the view is present
 * and has the right type, so a layout missing one of these ids fails when the dialog's view is
 * built, not on the first key press. unbind may run once; a second call throws.
 */
package app.quamedex.com.ui.keyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KeyboardDF_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private KeyboardDF target;

  @UiThread
  public KeyboardDF_ViewBinding(KeyboardDF target, View source) {
    this.target = target;

    // Space and delete are looked up as ImageView and all other keys as TextView. A view of
    // another type under the same id makes the lookup throw.
    target.space = Utils.findRequiredViewAsType(source, R.id.btnSpace, "field 'space'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'delete'", ImageView.class);
    target.A = Utils.findRequiredViewAsType(source, R.id.btnA, "field 'A'", TextView.class);
    target.B = Utils.findRequiredViewAsType(source, R.id.btnB, "field 'B'", TextView.class);
    target.C = Utils.findRequiredViewAsType(source, R.id.btnC, "field 'C'", TextView.class);
    target.D = Utils.findRequiredViewAsType(source, R.id.btnD, "field 'D'", TextView.class);
    target.E = Utils.findRequiredViewAsType(source, R.id.btnE, "field 'E'", TextView.class);
    target.F = Utils.findRequiredViewAsType(source, R.id.btnF, "field 'F'", TextView.class);
    target.G = Utils.findRequiredViewAsType(source, R.id.btnG, "field 'G'", TextView.class);
    target.H = Utils.findRequiredViewAsType(source, R.id.btnH, "field 'H'", TextView.class);
    target.I = Utils.findRequiredViewAsType(source, R.id.btnI, "field 'I'", TextView.class);
    target.J = Utils.findRequiredViewAsType(source, R.id.btnJ, "field 'J'", TextView.class);
    target.K = Utils.findRequiredViewAsType(source, R.id.btnK, "field 'K'", TextView.class);
    target.L = Utils.findRequiredViewAsType(source, R.id.btnL, "field 'L'", TextView.class);
    target.M = Utils.findRequiredViewAsType(source, R.id.btnM, "field 'M'", TextView.class);
    target.N = Utils.findRequiredViewAsType(source, R.id.btnN, "field 'N'", TextView.class);
    target.O = Utils.findRequiredViewAsType(source, R.id.btnO, "field 'O'", TextView.class);
    target.P = Utils.findRequiredViewAsType(source, R.id.btnP, "field 'P'", TextView.class);
    target.Q = Utils.findRequiredViewAsType(source, R.id.btnQ, "field 'Q'", TextView.class);
    // The quoted names only label the field in the error message when a lookup fails, so they need
    // not match the field name.
    target.btnR = Utils.findRequiredViewAsType(source, R.id.btnR, "field 'r'", TextView.class);
    target.S = Utils.findRequiredViewAsType(source, R.id.btnS, "field 'S'", TextView.class);
    target.T = Utils.findRequiredViewAsType(source, R.id.btnT, "field 'T'", TextView.class);
    target.U = Utils.findRequiredViewAsType(source, R.id.btnU, "field 'U'", TextView.class);
    target.V = Utils.findRequiredViewAsType(source, R.id.btnV, "field 'V'", TextView.class);
    target.W = Utils.findRequiredViewAsType(source, R.id.btnW, "field 'W'", TextView.class);
    target.X = Utils.findRequiredViewAsType(source, R.id.btnX, "field 'X'", TextView.class);
    target.Y = Utils.findRequiredViewAsType(source, R.id.btnY, "field 'Y'", TextView.class);
    target.Z = Utils.findRequiredViewAsType(source, R.id.btnZ, "field 'Z'", TextView.class);
    // Binds the ten digit keys in the order 1 to 9 and then 0, matching the order of the fields in
    // KeyboardDF.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'b1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'b2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'b3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'b4'", TextView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'b5'", TextView.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'b6'", TextView.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'b7'", TextView.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'b8'", TextView.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn9, "field 'b9'", TextView.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn0, "field 'b0'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled, so any later call
    // hits the check above and throws.
    KeyboardDF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old views. After this, any key
    // field used is null.
    target.space = null;
    target.delete = null;
    target.A = null;
    target.B = null;
    target.C = null;
    target.D = null;
    target.E = null;
    target.F = null;
    target.G = null;
    target.H = null;
    target.I = null;
    target.J = null;
    target.K = null;
    target.L = null;
    target.M = null;
    target.N = null;
    target.O = null;
    target.P = null;
    target.Q = null;
    target.btnR = null;
    target.S = null;
    target.T = null;
    target.U = null;
    target.V = null;
    target.W = null;
    target.X = null;
    target.Y = null;
    target.Z = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn0 = null;
  }
}
