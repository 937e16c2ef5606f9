package c.f.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for a progress dialog library (not the real library): a small Dialog with a spinner,
 * a label and details.
 */
public class e_2 {
    /** The dialog's style. */
    public enum c_2 {
        SPIN_INDETERMINATE
    }

    public final Dialog a;
    public c_2 style;
    public final TextView label, details;
    /** Animation speed. */
    public int f = 1;
    /** Dim amount behind the dialog. */
    public float b = 0f;

    public e_2(Context context) {
        a = new Dialog(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        label = new TextView(context);
        details = new TextView(context);
        layout.addView(label);
        layout.addView(details);
        a.setContentView(layout);
    }

    /**
     * Only stores the style, and the spinner built in the constructor looks the same whatever
     * style is chosen, unlike the real library, which picks its indicator by style.
     */
    public e_2 a(c_2 style) {
        this.style = style;
        return this;
    }

    public e_2 b(String text) {
        label.setText(text);
        return this;
    }

    public e_2 a(String text) {
        details.setText(text);
        return this;
    }

    public e_2 b() {
        a.getWindow().setDimAmount(b);
        a.show();
        return this;
    }

    public void a() {
        if (a.isShowing()) {
            a.dismiss();
        }
    }
}
