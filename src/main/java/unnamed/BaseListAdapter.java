/*
 * Base for simple list adapters that hold a list and inflate layouts for rows. getCount treats a
 * null list as empty, and subclasses build each row in getView by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<T> {
	protected List<T> items;
	public final Context context;
	private LayoutInflater inflater;
	
	public BaseListAdapter(Context context, List<T> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	protected View inflateView(int resId) {
		return inflater.inflate(resId, null);
	}
	
	public abstract View getView(int position);
}
