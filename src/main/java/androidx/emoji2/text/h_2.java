package androidx.emoji2.text;

import android.widget.ListView;

import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.ListWidget;

/**
 * The app's merged tasks of this name, one per kind: kind 3 brings the ATM list back to its first
 * row once it shows newly filtered ATMs.
 */
public final class h_2 implements Runnable {
	public final ListWidget list;
	public final int kind;

	/**
	 * target and data are the list's data observer and the ATM data just shown; the list is all
	 * that is moved.
	 */
	public h_2(final Object target, final AtmMapPresenter data, final ListWidget list, final int kind) {
		this.list = list;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// list.view must be a ListView. Any other kind throws.
		switch (kind) {
			case 3:
				((ListView) list.view).setSelection(0);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
