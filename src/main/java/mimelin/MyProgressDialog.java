/*
 * Shows a wait dialog with a transparent background as soon as it is constructed, cancelable only
 * when iscan is true. The ProgressDialog base is not shown here, and dismiss closes the inner
 * Dialog instead.
 */
package mimelin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import esri.com.fangchan.R;

public class MyProgressDialog extends ProgressDialog {
	private Dialog progressDialog = null;
	private TextView msg;

	public MyProgressDialog(Context context ,boolean iscan) {
		super(context);
		try {
			progressDialog = new Dialog(context, R.style.progress_dialog);
			progressDialog.setContentView(R.layout.wait_dialog);
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			progressDialog.setCancelable(iscan);
			progressDialog.show();
		} catch (Exception e) {
			// If setup throws after the Dialog exists, it is dismissed so no half-built dialog
			// stays on screen.
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}


	@Override
	public void dismiss() {
		try {
			// Any exception is swallowed, so a failed dismiss never reaches the caller.
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

}
