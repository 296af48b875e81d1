package com.brivitia.app.main.live.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

/**
 * Binds the grid RecyclerView; the lookup is required, so the fragment layout must contain this
 * id.
 */
public class DialogFragment_live_symbol_ViewBinding implements Unbinder {
  private DialogFragment_live_symbol target;

  @UiThread
  public DialogFragment_live_symbol_ViewBinding(DialogFragment_live_symbol target, View source) {
    this.target = target;

    target.recyclerLiveSymbol = Utils.findRequiredViewAsType(source, R.id.recycler_live_symbol, "field 'recyclerLiveSymbol'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_live_symbol target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLiveSymbol = null;
  }
}
